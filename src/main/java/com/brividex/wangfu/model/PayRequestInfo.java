package com.brividex.wangfu.model;

/**
 * One queryDetail tran: value1..value19 = orderNo, sn, batchNo, busiRefNo, tradeDate, sysTime,
 * status, statusMemo, cardNo, tranAccNo, tranAccName, busiCode, payWay, amount, otherPayFee,
 * serviceFee, finishTime, summary, memo.
 */
public final class PayRequestInfo {

	private String value1;
	private String value2;
	private String value3;
	private String value4;
	private String value5;
	private String value6;
	private String value7;
	private String value8;
	private String value9;
	private String value10;
	private String value11;
	private String value12;
	private String value13;
	private String value14;
	private String value15;
	private String value16;
	private String value17;
	private String value18;
	private String value19;

    public final void setValue19(String value19) {
            this.value19 = value19;
    }

    public final void setValue1(String value1) {
            this.value1 = value1;
    }

    public final void setValue2(String value2) {
            this.value2 = value2;
    }

    public final void setValue3(String value3) {
            this.value3 = value3;
    }

    public final void setValue4(String value4) {
            this.value4 = value4;
    }

    public final void setValue5(String value5) {
            this.value5 = value5;
    }

    public final void setValue6(String value6) {
            this.value6 = value6;
    }

    public final void setValue7(String value7) {
            this.value7 = value7;
    }

    /**
     * Returns the stored reference, or null if setValue7 has not been called.
     */
    public final String getValue7() {
            return value7;
    }

    public final void setValue8(String value8) {
            this.value8 = value8;
    }

    public final void setValue9(String value9) {
            this.value9 = value9;
    }

    public final void setValue10(String value10) {
            this.value10 = value10;
    }

    public final void setValue11(String value11) {
            this.value11 = value11;
    }

    public final void setValue12(String value12) {
            this.value12 = value12;
    }

    public final void setValue13(String value13) {
            this.value13 = value13;
    }

    public final void setValue14(String value14) {
            this.value14 = value14;
    }

    public final void setValue15(String value15) {
            this.value15 = value15;
    }
    public final void setValue16(String value16) {
    	this.value16 = value16;
	}

    public final void setValue17(String value17) {
        this.value17 = value17;
	}

    public final void setValue18(String value18) {
        this.value18 = value18;
	}
    
    public final String getValue4() {
    	return value4;
	}

	public final void setOrderNo(String v) { value1 = v; }
	public final void setSn(String v) { value2 = v; }
	public final void setBatchNo(String v) { value3 = v; }
	public final void setBusiRefNo(String v) { value4 = v; }
	public final void setTradeDate(String v) { value5 = v; }
	public final void setSysTime(String v) { value6 = v; }
	public final void setStatus(String v) { value7 = v; }
	public final void setStatusMemo(String v) { value8 = v; }
	public final void setCardNo(String v) { value9 = v; }
	public final void setTranAccNo(String v) { value10 = v; }
	public final void setTranAccName(String v) { value11 = v; }
	public final void setBusiCode(String v) { value12 = v; }
	public final void setPayWay(String v) { value13 = v; }
	public final void setAmount(String v) { value14 = v; }
	public final void setOtherPayFee(String v) { value15 = v; }
	public final void setServiceFee(String v) { value16 = v; }
	public final void setFinishTime(String v) { value17 = v; }
	public final void setSummary(String v) { value18 = v; }
	public final void setMemo(String v) { value19 = v; }
	public final String getStatus() { return value7; }
	public final String getPayPassword() { return value4; }
}
