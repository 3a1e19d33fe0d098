/*
 * Holds a rate-query reply as strings: result, error text, pack id, terminal number, the rate fee
 * and mac. The rate fee, result and error text can be read back.
 */
package com.brividex.wangfu.model;

/**
 * transRateQuery reply: PackId, Result, ErrMsg, TermNo, RateFee, Mac.
 */
public final class TransferInfo {

	private String result;
	private String errMsg;
	private String packId;
	private String termNo;
	private String rateFee;
	private String mac;
	
	/**
	 * rateFee is returned as stored text, not parsed into a number. Callers do any arithmetic
	 * themselves and get null before setRateFee runs.
	 */
	public final String getRateFee() {
		return rateFee;
	}
	
    public final void setTermNo(String termNo) {
            this.termNo = termNo;
    }

    public final String getResult() {
            return result;
    }
    public final void setMac(String mac) {
            this.mac = mac;
    }

    public final void setRateFee(String rateFee) {
            this.rateFee = rateFee;
    }
    public final String getErrMsg() {
    	return errMsg;
	}
    public final void setPackId(String packId) {
            this.packId = packId;
    }

    public final void setResult(String result) {
            this.result = result;
    }

    public final void setErrMsg(String errMsg) {
            this.errMsg = errMsg;
    }

}
