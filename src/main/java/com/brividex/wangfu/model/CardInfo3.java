/*
 * Holds one card record of the credit card query: setters fill holder, certificate, contact and
 * card fields as Strings.
 */
package com.brividex.wangfu.model;

/** One credit card of the CreCardQry reply (CreCardQueryParser). */
public class CardInfo3 {
	private String userName, certType, certId, telNo, payChkCode, creCardType, cardClass, creCardNo, bankCode,
		validate, cvv;

	public void setUserName(String v) { userName = v; }
	public void setCertType(String v) { certType = v; }
	public void setCertId(String v) { certId = v; }
	public void setTelNo(String v) { telNo = v; }
	public void setPayChkCode(String v) { payChkCode = v; }
	public void setCreCardType(String v) { creCardType = v; }
	public void setCardClass(String v) { cardClass = v; }
	public void setCreCardNo(String v) { creCardNo = v; }
	public void setBankCode(String v) { bankCode = v; }
	public void setValidate(String v) { validate = v; }
	public void setCvv(String v) { cvv = v; }
	/**
	 * getCardNo returns CreCardNo and getCardType returns CreCardType; both stay null until those
	 * setters run.
	 */
	public String getCardNo() { return creCardNo; }
	public String getCardType() { return creCardType; }
}
