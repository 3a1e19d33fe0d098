package com.brividex.wangfu.model;

/**
 * transExchangeSignup reply: value1 = PackId, orderNo = Result, currency = ErrMsg,
 * value4 = TermNo, value5 = Mac.
 */
public final class UserInfo {
	private String orderNo;
	private String currency;
	private String value1;
	private String value4;
	private String value5;
	
	public final String getOrderNo() {
		return orderNo;
	}
	
    public final void setValue4(String value4) {
            this.value4 = value4;
    }

    public final String getCurrency() {
            return currency;
    }
    public final void setValue5(String value5) {
            this.value5 = value5;
    }

    public final void setValue1(String value1) {
            this.value1 = value1;
    }

    public final void setOrderNo(String orderNo) {
            this.orderNo = orderNo;
    }

    public final void setCurrency(String currency) {
            this.currency = currency;
    }

	public final void setPackId(String v) { value1 = v; }
	public final void setResult(String v) { orderNo = v; }
	public final void setErrMsg(String v) { currency = v; }
	public final void setTermNo(String v) { value4 = v; }
	public final void setMac(String v) { value5 = v; }
	public final String getResult() { return orderNo; }
	public final String getErrMsg() { return currency; }
}
