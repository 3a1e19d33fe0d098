package com.brividex.wangfu.model;

/**
 * transRateQuery reply: value1 = PackId, terminalId = Result, batchNo = ErrMsg, value4 = TermNo,
 * merchantId = RateFee, value6 = Mac.
 */
public final class TransferInfo {

	private String terminalId;
	private String batchNo;
	private String value1;
	private String value4;
	private String merchantId;
	private String value6;
	
	public final String getMerchantId() {
		return merchantId;
	}
	
    public final void setValue4(String value4) {
            this.value4 = value4;
    }

    public final String getTerminalId() {
            return terminalId;
    }
    public final void setValue6(String value6) {
            this.value6 = value6;
    }

    public final void setMerchantId(String merchantId) {
            this.merchantId = merchantId;
    }
    public final String getBatchNo() {
    	return batchNo;
	}
    public final void setValue1(String value1) {
            this.value1 = value1;
    }

    public final void setTerminalId(String terminalId) {
            this.terminalId = terminalId;
    }

    public final void setBatchNo(String batchNo) {
            this.batchNo = batchNo;
    }

	public final void setPackId(String v) { value1 = v; }
	public final void setResult(String v) { terminalId = v; }
	public final void setErrMsg(String v) { batchNo = v; }
	public final void setTermNo(String v) { value4 = v; }
	public final void setRateFee(String v) { merchantId = v; }
	public final void setMac(String v) { value6 = v; }
}
