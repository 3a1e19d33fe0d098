/*
 * Holds the space business reply as five Strings, with several getter names sharing one field.
 */
package com.brividex.wangfu.model;

/** spaceBusiness reply (SpaceBusinessParser). */
public class CardInfo {
	private String respCode, respDesc, respTime, orderNo, payNo;

	public void setRespCode(String v) { respCode = v; }
	public void setRespDesc(String v) { respDesc = v; }
	public void setRespTime(String v) { respTime = v; }
	public void setOrderNo(String v) { orderNo = v; }
	public void setPayNo(String v) { payNo = v; }
	public String getCode() { return respCode; }
	public String getRespCode() { return respCode; }
	public String getMessage() { return respDesc; }
	public String getRespDisc() { return respDesc; }
	public String getOrderNo() { return orderNo; }
	/**
	 * getData, getAmount and getTranType all return PayNo, so they give the same value;
	 * getRespDisc and getMessage both return RespDesc.
	 */
	public String getData() { return payNo; }
	public String getAmount() { return payNo; }
	public String getTranType() { return payNo; }
}
