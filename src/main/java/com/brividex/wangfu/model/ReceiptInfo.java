package com.brividex.wangfu.model;

/**
 * AppsEasyPay reply: value1 = PackId, receiptNo = Result, value3..value13 = ErrMsg, CardNo,
 * AppTime, SeqNo, RetrievalRef, SysRef, TotalFreeze, Balance, EarnestMoney, CreditCardQuota, RespTime.
 */
public final class ReceiptInfo {

	private String receiptNo;
	private String value1;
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
	
	public final String getReceiptNo() {
		return receiptNo;
	}
	
    public final void setValue11(String value11) {
            this.value11 = value11;
    }

    public final String getValue3() {
            return value3;
    }

    public final void setValue12(String value12) {
            this.value12 = value12;
    }
    public final String getValue5() {
            return value5;
    }

    public final void setValue13(String value13) {
            this.value13 = value13;
    }

    public final String getValue6() {
            return value6;
    }

    public final void setValue1(String value1) {
            this.value1 = value1;
    }

    public final String getValue8() {
            return value8;
    }

    public final void setReceiptNo(String receiptNo) {
            this.receiptNo = receiptNo;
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

	public final void setValue8(String value8) {
		this.value8 = value8;
	}

	public final void setValue9(String value9) {
		this.value9 = value9;
	}

	public final void setValue10(String value10) {
		this.value10 = value10;
	}

	public final void setPackId(String v) { value1 = v; }
	public final void setResult(String v) { receiptNo = v; }
	public final void setErrMsg(String v) { value3 = v; }
	public final void setCardNo(String v) { value4 = v; }
	public final void setAppTime(String v) { value5 = v; }
	public final void setSeqNo(String v) { value6 = v; }
	public final void setRetrievalRef(String v) { value7 = v; }
	public final void setSysRef(String v) { value8 = v; }
	public final void setTotalFreeze(String v) { value9 = v; }
	public final void setBalance(String v) { value10 = v; }
	public final void setEarnestMoney(String v) { value11 = v; }
	public final void setCreditCardQuota(String v) { value12 = v; }
	public final void setRespTime(String v) { value13 = v; }
	public final String getDescription() { return value3; }
	public final String getTradeTime() { return value5; }
	public final String getWaterNo() { return value6; }
	public final String getTradeNo() { return value8; }
}
