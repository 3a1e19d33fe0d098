package com.brividex.wangfu.model;

/**
 * Only referenceNo and voucherNo can be read back. The four numbered fields have setters alone. No
 * setter checks its argument, so null is stored as given, and every field starts out null.
 */
public final class MerchantInfo {

	private String referenceNo;
	private String voucherNo;
	private String value1;
	private String value2;
	private String value4;
	private String value6;
	
	public final String getReferenceNo() {
		return referenceNo;
	}
	
    public final void setValue4(String value4) {
            this.value4 = value4;
    }

    public final String getVoucherNo() {
            return voucherNo;
    }
    public final void setValue6(String value6) {
            this.value6 = value6;
    }

    public final void setReferenceNo(String referenceNo) {
            this.referenceNo = referenceNo;
    }

    public final void setValue1(String value1) {
            this.value1 = value1;
    }

    public final void setValue2(String value2) {
            this.value2 = value2;
    }

    public final void setVoucherNo(String voucherNo) {
            this.voucherNo = voucherNo;
    }

}
