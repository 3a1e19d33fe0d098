/*
 * Holds one direct-charge reply as strings. DirectChargeParser fills it, and PayVerifyHandler
 * reads it. The handler uses respCode to pick success or failure, passes area, orderNo and
 * respDisc on as screen extras, and turns responseTime into the trade time.
 */
package com.brividex.wangfu.ui.pay.data;

public final class DirectChargeResult {
	/**
	 * PayVerifyHandler drops its last three characters before date formatting when it is longer
	 * than three characters.
	 */
	private String responseTime;
	/**
	 * Compared as text against "0", "-1" and "1509"; it is null when parsing stopped before this
	 * field was set.
	 */
	private String respCode;
	private String respDisc;
	private String orderNo;
	private String depositId;
	private String terminalNo;
	private String account;
	private String amount;
	private String sign;
	private String serverName;
	/**
	 * Carries the area element's text and is shown on the success screen.
	 */
	private String area;

	public final String getArea() {
		return area;
	}

	public final void setServerName(String serverName) {
		this.serverName = serverName;
	}

	public final String getRespCode() {
		return respCode;
	}

	public final void setArea(String area) {
		this.area = area;
	}

	public final String getRespDisc() {
		return respDisc;
	}

	public final void setRespCode(java.lang.String respCode) {
		this.respCode = respCode;
	}

	public final String getOrderNo() {
		return orderNo;
	}

	public final void setRespDisc(java.lang.String respDisc) {
		this.respDisc = respDisc;
	}

	public final String getResponseTime() {
		return responseTime;
	}

	public final void setOrderNo(String orderNo) {
		this.orderNo = orderNo;
	}

	public final void setDepositId(String depositId) {
		this.depositId = depositId;
	}

	public final void setTerminalNo(String terminalNo) {
		this.terminalNo = terminalNo;
	}

	public final void setAccount(String account) {
		this.account = account;
	}

	public final void setAmount(String amount) {
		this.amount = amount;
	}

	public final void setResponseTime(String responseTime) {
		this.responseTime = responseTime;
	}

	public final void setSign(String sign) {
		this.sign = sign;
	}
}
