package com.brividex.wangfu.model;

/**
 * VcnLogin reply: value1..value10 and value12 = PackId, Result, ErrMsg, RequireModPwd,
 * RemainTimes, ProLoginTime, UserNo, UserName, TermNo, PayPassword, Mac; billNo = QueryPassword.
 */
public final class BillInfo {

	/**
	 * billNo is null until setBillNo is called. Nothing here requires that it is set or unique.
	 */
	private String billNo;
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
	private String value12;
	
	public final String getBillNo() {
		return billNo;
	}
	
    public final void setValue10(String value10) {
            this.value10 = value10;
    }

    public final String getValue2() {
            return value2;
    }
    public final void setBillNo(String billNo) {
            this.billNo = billNo;
    }

    public final String getValue3() {
            return value3;
    }

    public final void setValue1(String value1) {
            this.value1 = value1;
    }

    public final String getValue4() {
            return value4;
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

    public final void setValue8(String value8) {
            this.value8 = value8;
    }

    public final void setValue9(String value9) {
            this.value9 = value9;
    }

    public final void setValue12(String value12) {
            this.value12 = value12;
    }

	public final void setPackId(String v) { value1 = v; }
	public final void setResult(String v) { value2 = v; }
	public final void setErrMsg(String v) { value3 = v; }
	public final void setRequireModPwd(String v) { value4 = v; }
	public final void setRemainTimes(String v) { value5 = v; }
	public final void setProLoginTime(String v) { value6 = v; }
	public final void setUserNo(String v) { value7 = v; }
	public final void setUserName(String v) { value8 = v; }
	public final void setTermNo(String v) { value9 = v; }
	public final void setPayPassword(String v) { value10 = v; }
	public final void setQueryPassword(String v) { billNo = v; }
	public final void setMac(String v) { value12 = v; }
	public final String getCode() { return value2; }
	public final String getMessage() { return value3; }
	public final String getRequiredValue() { return value4; }
	public final String getPassword() { return billNo; }
}
