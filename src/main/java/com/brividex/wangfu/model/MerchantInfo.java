package com.brividex.wangfu.model;

/**
 * transExchangeQuery reply: value1 = PackId, value2 = Result, referenceNo = ErrMsg,
 * value4 = TermNo, voucherNo = Status, value6 = Mac.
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

	public final void setPackId(String v) { value1 = v; }
	public final void setResult(String v) { value2 = v; }
	public final void setErrMsg(String v) { referenceNo = v; }
	public final void setTermNo(String v) { value4 = v; }
	public final void setStatus(String v) { voucherNo = v; }
	public final void setMac(String v) { value6 = v; }
	public final String getResult() { return value2; }
	public final String getErrMsg() { return referenceNo; }
	public final String getStatus() { return voucherNo; }
}
