/*
 * Holds the order result body shared by two replies as Strings; getBalance returns Balance and
 * getServiceCost returns ServiceFee.
 */
package com.brividex.wangfu.model;

/** dataBody of the epayDaiShou and payToBank replies. */
public class OrderDetail2 {
	/**
	 * Amount, Balance and ServiceFee are Strings, so any arithmetic on them needs parsing by the
	 * caller.
	 */
	private String orderNo, finishTime, retCode, retMsg, busiRefNo, amount, balance, serviceFee, summary;

	public void setOrderNo(String v) { orderNo = v; }
	public void setFinishTime(String v) { finishTime = v; }
	public void setRetCode(String v) { retCode = v; }
	public void setRetMsg(String v) { retMsg = v; }
	public void setBusiRefNo(String v) { busiRefNo = v; }
	public void setAmount(String v) { amount = v; }
	public void setBalance(String v) { balance = v; }
	public void setServiceFee(String v) { serviceFee = v; }
	public void setSummary(String v) { summary = v; }
	public String getBalance() { return balance; }
	public String getServiceCost() { return serviceFee; }
}
