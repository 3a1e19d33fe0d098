/*
 * Holds the strings of an exchange-query reply: status, error text, result code, pack id, terminal
 * number and mac, set one at a time. Only the error text, status and result code can be read back.
 */
package com.brividex.wangfu.model;

/**
 * transExchangeQuery reply: each field holds the tag of its name capitalised (result holds Result).
 */
public final class MerchantInfo {

	private String errMsg;
	/**
	 * status and result are separate fields with separate setters, so setting one never changes
	 * the other.
	 */
	private String status;
	private String packId;
	private String result;
	private String termNo;
	private String mac;
	
	public final String getErrMsg() {
		return errMsg;
	}
	
    public final void setTermNo(String termNo) {
            this.termNo = termNo;
    }

    public final String getStatus() {
            return status;
    }
    public final void setMac(String mac) {
            this.mac = mac;
    }

    public final void setErrMsg(String errMsg) {
            this.errMsg = errMsg;
    }

    public final void setPackId(String packId) {
            this.packId = packId;
    }

    public final void setResult(String result) {
            this.result = result;
    }

    public final void setStatus(String status) {
            this.status = status;
    }

	/**
	 * Returns the string passed to setResult unchanged, or null before that call.
	 */
	public final String getResult() { return result; }
}
