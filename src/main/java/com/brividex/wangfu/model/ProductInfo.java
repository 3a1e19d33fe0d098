package com.brividex.wangfu.model;

/**
 * Five string fields with no validation. Only traceNo and authCode can be read back, and each
 * getter returns null until its setter runs.
 */
public final class ProductInfo {
	private String traceNo;
	private String authCode;
	private String value1;
	private String value4;
	private String value5;
	
	public final String getTraceNo() {
		return traceNo;
	}
	
    public final void setValue4(String value4) {
            this.value4 = value4;
    }

    public final String getAuthCode() {
            return authCode;
    }
    public final void setValue5(String value5) {
            this.value5 = value5;
    }

    public final void setValue1(String value1) {
            this.value1 = value1;
    }

    public final void setTraceNo(String traceNo) {
            this.traceNo = traceNo;
    }

    public final void setAuthCode(String authCode) {
            this.authCode = authCode;
    }

}
