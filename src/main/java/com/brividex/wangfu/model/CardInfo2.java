package com.brividex.wangfu.model;

/**
 * payTo dataBody: cardNo = orderNo, expiry = finishTime, value3 = retCode, bankName = retMsg,
 * value5 = busiRefNo, holderName = amount, phone = balance, value8 = serviceFee, value9 = summary,
 * signKey = payRefNo.
 */
public final class CardInfo2 {

	private String cardNo;
	private String expiry;
	private String value3;
	private String bankName;
	private String value5;
	private String holderName;
	private String phone;
	private String value8;
	private String value9;
	private String signKey;
	
    /**
     * cardNo is kept as text, so no digit, length or checksum test is made here.
     */
    public final String getCardNo() {
            return cardNo;
    }

    public final void setCardNo(String cardNo) {
            this.cardNo = cardNo;
    }

    /**
     * expiry is stored as text with no format check. Parsing it, if needed, is up to the caller.
     */
    public final String getExpiry() {
            return expiry;
    }

    public final void setExpiry(String expiry) {
            this.expiry = expiry;
    }

    public final String getBankName() {
            return bankName;
    }

    public final void setValue3(String value3) {
            this.value3 = value3;
    }

    public final String getHolderName() {
            return holderName;
    }

    public final void setBankName(String bankName) {
            this.bankName = bankName;
    }

    public final String getPhone() {
            return phone;
    }

    public final void setValue5(String value5) {
            this.value5 = value5;
    }

    public final void setHolderName(String holderName) {
            this.holderName = holderName;
    }

    public final void setPhone(String phone) {
            this.phone = phone;
    }

    public final void setValue8(String value8) {
            this.value8 = value8;
    }

    public final void setValue9(String value9) {
            this.value9 = value9;
    }

    public final String getSignKey() {
            return signKey;
    }

    public final void setSignKey(String signKey) {
            this.signKey = signKey;
    }

	public final void setOrderNo(String v) { cardNo = v; }
	public final void setFinishTime(String v) { expiry = v; }
	public final void setRetCode(String v) { value3 = v; }
	public final void setRetMsg(String v) { bankName = v; }
	public final void setBusiRefNo(String v) { value5 = v; }
	public final void setAmount(String v) { holderName = v; }
	public final void setBalance(String v) { phone = v; }
	public final void setServiceFee(String v) { value8 = v; }
	public final void setSummary(String v) { value9 = v; }
	public final void setPayRefNo(String v) { signKey = v; }
	public final String getTradeNo() { return cardNo; }
	public final String getTradeTime() { return expiry; }
	public final String getDescription() { return bankName; }
	public final String getErrorMsg() { return bankName; }
	public final String getWaterNo() { return signKey; }
}
