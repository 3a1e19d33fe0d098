package com.brividex.wangfu.model;

/**
 * VcnModInfo reply: value1 = PackId, refundNo = Result, value3 = ErrMsg, value4 = Mac.
 */
public final class RefundInfo {

	private String refundNo;
	private String value1;
	private String value3;
	private String value4;
	
	public final String getRefundNo() {
		return refundNo;
	}
	
    public final void setValue3(String value3) {
            this.value3 = value3;
    }

    public final String getValue3() {
            return value3;
    }
    public final void setValue4(String value4) {
            this.value4 = value4;
    }

    public final void setValue1(String value1) {
            this.value1 = value1;
    }

    public final void setRefundNo(String refundNo) {
            this.refundNo = refundNo;
    }

	public final void setPackId(String v) { value1 = v; }
	public final void setResult(String v) { refundNo = v; }
	public final void setErrMsg(String v) { value3 = v; }
	public final void setMac(String v) { value4 = v; }
	public final String getMessage() { return value3; }
	public final String getRetMsg() { return value3; }
}
