/*
 * Keeps a validation reply as strings filled one setter at a time. Only the status and error text
 * can be read back, and each is also offered under several alias getter names.
 */
package com.brividex.wangfu.model;

/**
 * ValidationCodeV reply: each field holds the tag of its name capitalised (result holds Result).
 */
public final class AccountInfo2 {
	
    private String packId;
    private String result;
    private String errMsg;
    private String termNo;
    private String mac;
	
    public final String getResult() {
            return result;
    }

    public final void setMac(String mac) {
            this.mac = mac;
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

    public final void setTermNo(String termNo) {
            this.termNo = termNo;
    }

	/**
	 * getCode, getResultCode, getRetCode and getRespCode all return the same result field. A
	 * single setResult call changes what all four give, and before that call they all return null.
	 */
	public final String getCode() { return result; }
	public final String getResultCode() { return result; }
	public final String getRetCode() { return result; }
	public final String getRespCode() { return result; }
	/**
	 * getMessage, getRespMsg and getRetMsg likewise all return errMsg, the same value as
	 * getErrMsg.
	 */
	public final String getMessage() { return errMsg; }
	public final String getRespMsg() { return errMsg; }
	public final String getRetMsg() { return errMsg; }
}
