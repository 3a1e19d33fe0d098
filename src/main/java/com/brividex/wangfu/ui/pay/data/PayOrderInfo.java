package com.brividex.wangfu.ui.pay.data;

/**
 * Plain holder for one order's details. Several fields are write-only here.
 */
public final class PayOrderInfo {
	private String cardNo;

	private String payTime;

	private String payAmount;

	private String orderNo;

	private String serverName;

	public final String getChannel() {
		return channel;
	}

	public final void setOrderNo(String orderNo) {
		this.orderNo = orderNo;
	}

	public final String getOrderNo() {
		return orderNo;
	}

	private String gameName;

	public final void setCardNo(String cardNo) {
		this.cardNo = cardNo;
	}

	public final String getCardNo() {
		return cardNo;
	}

	public final void setPayAmount(String payAmount) {
		this.payAmount = payAmount;
	}

	public final String getPayAmount() {
		return payAmount;
	}

	public final void setPayTime(String payTime) {
		this.payTime = payTime;
	}

	public final String getTradeNo() {
		return tradeNo;
	}

	private String remark;

	public final void setRemark(String remark) {
		this.remark = remark;
	}

	public final String getSign() {
		return sign;
	}

	private String channel;
	private String tradeNo;
	private String sign;

	public final void setGameName(String gameName) {
		this.gameName = gameName;
	}

	public final void setTradeNo(String tradeNo) {
		this.tradeNo = tradeNo;
	}

	public final void setServerName(String serverName) {
		this.serverName = serverName;
	}

	public final void setSign(String sign) {
		this.sign = sign;
	}
}
