/*
 * Holds the direct charge reply as Strings and exposes its fields under several alias getter
 * names.
 */
package com.brividex.wangfu.model;

/** directCharge reply (DirectChargeParser). */
public class DirectChargeResponse {
	private String respCode, respDisc, orderNo, depositId, terminalNo, account, amount, responseTime, server,
		area;

	public void setRespCode(String v) { respCode = v; }
	public void setRespDisc(String v) { respDisc = v; }
	public void setOrderNo(String v) { orderNo = v; }
	public void setDepositId(String v) { depositId = v; }
	public void setTerminalNo(String v) { terminalNo = v; }
	public void setAccount(String v) { account = v; }
	public void setAmount(String v) { amount = v; }
	public void setResponseTime(String v) { responseTime = v; }
	public void setServer(String v) { server = v; }
	public void setArea(String v) { area = v; }
	/**
	 * getCode, getRespCode and getResultCode all return RespCode.
	 */
	public String getCode() { return respCode; }
	public String getRespCode() { return respCode; }
	public String getResultCode() { return respCode; }
	/**
	 * getMessage and getState both return RespDisc, the description text, not a separate state
	 * field.
	 */
	public String getMessage() { return respDisc; }
	public String getState() { return respDisc; }
	public String getArea() { return area; }
	/**
	 * getTradeNo returns OrderNo and getTradeTime returns ResponseTime; Amount stays a String.
	 */
	public String getTradeNo() { return orderNo; }
	public String getTradeTime() { return responseTime; }
}
