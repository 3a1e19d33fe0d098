package com.brividex.wangfu.model;

/**
 * refundNo and value3 can be read; value1 and value4 have setters only. There is no value2 field.
 * All fields start null.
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

}
