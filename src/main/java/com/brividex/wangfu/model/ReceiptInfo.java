/*
 * Holds a payment reply: result and error text, card number, application time, sequence and
 * reference numbers, frozen total, balance, deposit, credit quota and response time. Values are
 * strings set one by one. The result, error text, time, sequence number and system reference can
 * be read back, and all but the result also have an alias getter.
 */
package com.brividex.wangfu.model;

/**
 * AppsEasyPay reply: each field holds the tag of its name capitalised (result holds Result).
 */
public final class ReceiptInfo {

	private String result;
	private String packId;
	private String errMsg;
	private String cardNo;
	private String appTime;
	private String seqNo;
	private String retrievalRef;
	/**
	 * sysRef and retrievalRef are separate fields, each written only by its own setter.
	 */
	private String sysRef;
	private String totalFreeze;
	private String balance;
	private String earnestMoney;
	private String creditCardQuota;
	private String respTime;
	
	public final String getResult() {
		return result;
	}
	
    public final void setEarnestMoney(String earnestMoney) {
            this.earnestMoney = earnestMoney;
    }

    public final String getErrMsg() {
            return errMsg;
    }

    public final void setCreditCardQuota(String creditCardQuota) {
            this.creditCardQuota = creditCardQuota;
    }
    public final String getAppTime() {
            return appTime;
    }

    public final void setRespTime(String respTime) {
            this.respTime = respTime;
    }

    public final String getSeqNo() {
            return seqNo;
    }

    public final void setPackId(String packId) {
            this.packId = packId;
    }

    public final String getSysRef() {
            return sysRef;
    }

    public final void setResult(String result) {
            this.result = result;
    }

	public final void setErrMsg(String errMsg) {
		this.errMsg = errMsg;
	}

	public final void setCardNo(String cardNo) {
		this.cardNo = cardNo;
	}

	public final void setAppTime(String appTime) {
		this.appTime = appTime;
	}

	public final void setSeqNo(String seqNo) {
		this.seqNo = seqNo;
	}

	public final void setRetrievalRef(String retrievalRef) {
		this.retrievalRef = retrievalRef;
	}

	public final void setSysRef(String sysRef) {
		this.sysRef = sysRef;
	}

	public final void setTotalFreeze(String totalFreeze) {
		this.totalFreeze = totalFreeze;
	}

	public final void setBalance(String balance) {
		this.balance = balance;
	}

	/**
	 * getDescription returns errMsg, the same value as getErrMsg.
	 */
	public final String getDescription() { return errMsg; }
	/**
	 * getTradeTime returns appTime, so it reports the application time and not respTime, which is
	 * a separate field.
	 */
	public final String getTradeTime() { return appTime; }
	/**
	 * getWaterNo returns seqNo and getTradeNo returns sysRef. retrievalRef is a different field
	 * and neither of them returns it.
	 */
	public final String getWaterNo() { return seqNo; }
	public final String getTradeNo() { return sysRef; }
}
