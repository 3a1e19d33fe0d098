package com.brividex.wangfu.model;

/**
 * VcnObtain reply: value1 = PackId, settleDate = Result, value3..value7 = ErrMsg, CardNo,
 * UserNo, Cvc2, Mac.
 */
public final class SettleInfo {

	private String value1;
	private String settleDate;
	private String value3;
	private String value4;
	private String value5;
	private String value6;
	private String value7;
	
	public final String getSettleDate() {
		return settleDate;
	}
	
    public final String getValue3() {
            return value3;
    }

    public final void setSettleDate(String settleDate) {
            this.settleDate = settleDate;
    }

    public final String getValue4() {
            return value4;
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

    public final void setValue1(String value1) {
            this.value1 = value1;
    }

	public final void setPackId(String v) { value1 = v; }
	public final void setResult(String v) { settleDate = v; }
	public final void setErrMsg(String v) { value3 = v; }
	public final void setCardNo(String v) { value4 = v; }
	public final void setUserNo(String v) { value5 = v; }
	public final void setCvc2(String v) { value6 = v; }
	public final void setMac(String v) { value7 = v; }
	public final String getResultCode() { return settleDate; }
	public final String getMessage() { return value3; }
	public final String getCardNo() { return value4; }
	public final String getPayUrl() { return value4; }
}
