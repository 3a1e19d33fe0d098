/*
 * Holds an exchange-apply reply of result, error text, pack id, terminal number and mac as
 * strings. Only the result and error text can be read back.
 */
package com.brividex.wangfu.model;

/**
 * TransExchangeApply reply: PackId, Result, ErrMsg, TermNo, Mac.
 */
public final class ProductInfo {
	private String result;
	private String errMsg;
	private String packId;
	private String termNo;
	private String mac;
	
	/**
	 * Returns whatever setResult stored, or null if it was never called. No success value is
	 * checked here.
	 */
	public final String getResult() {
		return result;
	}
	
    public final void setTermNo(String termNo) {
            this.termNo = termNo;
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

    public final void setErrMsg(String errMsg) {
            this.errMsg = errMsg;
    }

}
