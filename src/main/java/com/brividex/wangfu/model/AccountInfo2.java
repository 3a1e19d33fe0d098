package com.brividex.wangfu.model;

/**
 * ValidationCodeV reply: value1..value5 = PackId, Result, ErrMsg, TermNo, Mac.
 */
public final class AccountInfo2 {
	
    private String value1;
    private String value2;
    private String value3;
    private String value4;
    private String value5;
	
    public final String getValue2() {
            return value2;
    }

    public final void setValue5(String value5) {
            this.value5 = value5;
    }

    public final String getValue3() {
            return value3;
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

	public final void setPackId(String v) { value1 = v; }
	public final void setResult(String v) { value2 = v; }
	public final void setErrMsg(String v) { value3 = v; }
	public final void setTermNo(String v) { value4 = v; }
	public final void setMac(String v) { value5 = v; }
	public final String getCode() { return value2; }
	public final String getResultCode() { return value2; }
	public final String getRetCode() { return value2; }
	public final String getRespCode() { return value2; }
	public final String getMessage() { return value3; }
	public final String getRespMsg() { return value3; }
	public final String getRetMsg() { return value3; }
}
