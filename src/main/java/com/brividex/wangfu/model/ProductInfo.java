package com.brividex.wangfu.model;

/**
 * TransExchangeApply reply: value1 = PackId, traceNo = Result, authCode = ErrMsg,
 * value4 = TermNo, value5 = Mac.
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

	public final void setPackId(String v) { value1 = v; }
	public final void setResult(String v) { traceNo = v; }
	public final void setErrMsg(String v) { authCode = v; }
	public final void setTermNo(String v) { value4 = v; }
	public final void setMac(String v) { value5 = v; }
}
