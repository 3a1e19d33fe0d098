/*
 * Holds an order reply's fields as text: status code and description, order and terminal numbers,
 * amount, mobile number, channel, response time, store sequence and sign.
 */
package com.brividex.wangfu.ui.pay.data;

public final class PayOrderInfo {
	private String respDisc;

	private String terminalNo;

	private String orderNo;

	private String respCode;

	private String sign;

	public final String getChannel() {
		return channel;
	}

	public final void setRespCode(String respCode) {
		this.respCode = respCode;
	}

	/**
	 * Read by callers to judge the reply; it is null until setRespCode is called.
	 */
	public final String getRespCode() {
		return respCode;
	}

	/**
	 * The amount is kept as text, so any arithmetic has to parse it first.
	 */
	private String amount;

	public final void setRespDisc(String respDisc) {
		this.respDisc = respDisc;
	}

	public final String getRespDisc() {
		return respDisc;
	}

	public final void setOrderNo(String orderNo) {
		this.orderNo = orderNo;
	}

	public final String getOrderNo() {
		return orderNo;
	}

	public final void setTerminalNo(String terminalNo) {
		this.terminalNo = terminalNo;
	}

	public final String getResponseTime() {
		return responseTime;
	}

	private String mobileNum;

	public final void setMobileNum(String mobileNum) {
		this.mobileNum = mobileNum;
	}

	/**
	 * Store sequence as received, returned unchanged.
	 */
	public final String getStoreSeq() {
		return storeSeq;
	}

	private String channel;
	private String responseTime;
	private String storeSeq;

	public final void setAmount(String amount) {
		this.amount = amount;
	}

	public final void setResponseTime(String responseTime) {
		this.responseTime = responseTime;
	}

	public final void setSign(String sign) {
		this.sign = sign;
	}

	public final void setStoreSeq(String storeSeq) {
		this.storeSeq = storeSeq;
	}
}
