package com.brividex.wangfu.model;

/**
 * Payment record keyed by paymentId. Only paymentId, value6 and value16 can be read; the other
 * numbered fields have setters only. There is no value2 field, so the numbering jumps from value1
 * to value3.
 */
public final class PaymentInfo {
	
	/**
	 * paymentId starts null. Nothing here requires it to be set before the other fields.
	 */
	private String paymentId;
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
	private String value14;
	private String value15;
	private String value16;
	
	public final String getPaymentId() {
		return paymentId;
	}
	
    public final String getValue6() {
            return value6;
    }

    public final void setPaymentId(String paymentId) {
            this.paymentId = paymentId;
    }

    public final String getValue16() {
            return value16;
    }

    public final void setValue1(String value1) {
            this.value1 = value1;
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

}
