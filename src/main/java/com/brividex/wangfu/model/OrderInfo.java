/*
 * Holds the custom SMS send reply as Strings under several alias getter names.
 */
package com.brividex.wangfu.model;

/** sendCustomSmsResp reply (SendCustomSmsParser). */
public class OrderInfo {
	private String respCode, respDisc, storeNo, terminalNo, responseTime, sign;

	public void setRespCode(String v) { respCode = v; }
	public void setRespDisc(String v) { respDisc = v; }
	public void setStoreNo(String v) { storeNo = v; }
	public void setTerminalNo(String v) { terminalNo = v; }
	public void setResponseTime(String v) { responseTime = v; }
	public void setSign(String v) { sign = v; }
	/**
	 * getCode, getRespCode and getResultCode all return RespCode; getMessage and getRespDisc
	 * return RespDisc.
	 */
	public String getCode() { return respCode; }
	public String getRespCode() { return respCode; }
	public String getResultCode() { return respCode; }
	public String getMessage() { return respDisc; }
	public String getRespDisc() { return respDisc; }
	/**
	 * getOrderNo returns StoreNo, the store number field, as there is no order number field here.
	 */
	public String getOrderNo() { return storeNo; }
}
