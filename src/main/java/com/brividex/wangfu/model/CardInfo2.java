package com.brividex.wangfu.model;

/**
 * payTo dataBody: each field holds the tag of its name (orderNo, finishTime, retCode, retMsg,
 * busiRefNo, amount, balance, serviceFee, summary, payRefNo).
 */
public final class CardInfo2 {

	private String orderNo;
	private String finishTime;
	private String retCode;
	private String retMsg;
	private String busiRefNo;
	private String amount;
	private String balance;
	private String serviceFee;
	private String summary;
	private String payRefNo;
	
    /**
     * orderNo is kept as text, so no digit, length or checksum test is made here.
     */
    public final String getOrderNo() {
            return orderNo;
    }

    public final void setOrderNo(String orderNo) {
            this.orderNo = orderNo;
    }

    /**
     * finishTime is stored as text with no format check. Parsing it, if needed, is up to the caller.
     */
    public final String getFinishTime() {
            return finishTime;
    }

    public final void setFinishTime(String finishTime) {
            this.finishTime = finishTime;
    }

    public final String getRetMsg() {
            return retMsg;
    }

    public final void setRetCode(String retCode) {
            this.retCode = retCode;
    }

    public final String getAmount() {
            return amount;
    }

    public final void setRetMsg(String retMsg) {
            this.retMsg = retMsg;
    }

    public final String getBalance() {
            return balance;
    }

    public final void setBusiRefNo(String busiRefNo) {
            this.busiRefNo = busiRefNo;
    }

    public final void setAmount(String amount) {
            this.amount = amount;
    }

    public final void setBalance(String balance) {
            this.balance = balance;
    }

    public final void setServiceFee(String serviceFee) {
            this.serviceFee = serviceFee;
    }

    public final void setSummary(String summary) {
            this.summary = summary;
    }

    public final String getPayRefNo() {
            return payRefNo;
    }

    public final void setPayRefNo(String payRefNo) {
            this.payRefNo = payRefNo;
    }

	public final String getTradeNo() { return orderNo; }
	public final String getTradeTime() { return finishTime; }
	public final String getDescription() { return retMsg; }
	public final String getErrorMsg() { return retMsg; }
	public final String getWaterNo() { return payRefNo; }
}
