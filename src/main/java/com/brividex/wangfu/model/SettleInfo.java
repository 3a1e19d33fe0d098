/*
 * Holds a card-obtain reply as strings: result, error text, card and user numbers, a verification
 * code and mac. The result, error text and card number can be read back.
 */
package com.brividex.wangfu.model;

/**
 * VcnObtain reply: PackId, Result, ErrMsg, CardNo, UserNo, Cvc2, Mac.
 */
public final class SettleInfo {

	private String packId;
	private String result;
	private String errMsg;
	private String cardNo;
	private String userNo;
	/**
	 * cvc2 is stored as given, with no length or digit check.
	 */
	private String cvc2;
	private String mac;
	
	public final String getResult() {
		return result;
	}
	
    public final String getErrMsg() {
            return errMsg;
    }

    public final void setResult(String result) {
            this.result = result;
    }

    public final String getCardNo() {
            return cardNo;
    }
    public final void setErrMsg(String errMsg) {
            this.errMsg = errMsg;
    }

    public final void setCardNo(String cardNo) {
            this.cardNo = cardNo;
    }

    public final void setUserNo(String userNo) {
            this.userNo = userNo;
    }

    public final void setCvc2(String cvc2) {
            this.cvc2 = cvc2;
    }

    public final void setMac(String mac) {
            this.mac = mac;
    }

    public final void setPackId(String packId) {
            this.packId = packId;
    }

	/**
	 * getResultCode returns the same result string as getResult, and getMessage the same errMsg as
	 * getErrMsg, so each pair always agrees.
	 */
	public final String getResultCode() { return result; }
	public final String getMessage() { return errMsg; }
}
