/*
 * Holds a modify-info reply of result, pack id, error text and mac as strings. Only the result and
 * error text can be read back.
 */
package com.brividex.wangfu.model;

/**
 * VcnModInfo reply: PackId, Result, ErrMsg, Mac.
 */
public final class RefundInfo {

	private String result;
	private String packId;
	private String errMsg;
	private String mac;
	
	public final String getResult() {
		return result;
	}
	
    public final void setErrMsg(String errMsg) {
            this.errMsg = errMsg;
    }

    public final String getErrMsg() {
            return errMsg;
    }
    public final void setMac(String mac) {
            this.mac = mac;
    }

    public final void setPackId(String packId) {
            this.packId = packId;
    }

    public final void setResult(String result) {
            this.result = result;
    }

	/**
	 * getMessage and getRetMsg both return errMsg, the same value as getErrMsg.
	 */
	public final String getMessage() { return errMsg; }
	public final String getRetMsg() { return errMsg; }
}
