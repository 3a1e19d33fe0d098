/*
 * Holds the phone carrier lookup reply as nine Strings; Result and Carrier are read through
 * getResult and getCarrier, and each stays null until its setter is called.
 */
package com.brividex.wangfu.model;

/** QryCarrier reply (CarrierQueryParser). */
public class CarrierQueryResult {
	private String packId, result, errMsg, chargeSource, province, respTime, city, areaCode, carrier;

	public void setPackId(String v) { packId = v; }
	public void setResult(String v) { result = v; }
	public void setErrMsg(String v) { errMsg = v; }
	public void setChargeSource(String v) { chargeSource = v; }
	public void setProvince(String v) { province = v; }
	public void setRespTime(String v) { respTime = v; }
	public void setCity(String v) { city = v; }
	public void setAreaCode(String v) { areaCode = v; }
	public void setCarrier(String v) { carrier = v; }
	public String getResult() { return result; }
	public String getCarrier() { return carrier; }
}
