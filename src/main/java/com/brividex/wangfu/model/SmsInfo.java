/*
 * Holds a spaceOrderQuery reply: getCode and getMessage return the response code and description,
 * and getResult returns the order info text.
 */
package com.brividex.wangfu.model;

/** spaceOrderQuery reply (SpaceOrderQueryParser). */
public class SmsInfo {
	private String respCode, respDesc, respTime, orderInfo;

	public void setRespCode(String v) { respCode = v; }
	public void setRespDesc(String v) { respDesc = v; }
	public void setRespTime(String v) { respTime = v; }
	public void setOrderInfo(String v) { orderInfo = v; }
	public String getCode() { return respCode; }
	public String getMessage() { return respDesc; }
	public String getResult() { return orderInfo; }
}
