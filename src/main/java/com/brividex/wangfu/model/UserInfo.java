package com.brividex.wangfu.model;

/**
 * orderNo and currency are the readable fields. currency is kept as an unparsed string, so any
 * code or format check is left to the caller. Fields start null.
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

}
