/*
 * Holds one bank account record: account number and name, bank code and name, mobile number,
 * update time and a card type string. All values are strings set by setters. Every field except
 * the bank name and update time can be read back, several under alias names.
 */
package com.brividex.wangfu.model;

/**
 * One BankAccInfo: BankAccNo, BankAccName, BankCode, BankName, MobileNo, UpdateTime, and
 * cardType ("2" epay account, "3" wangfu account, else bank card).
 */
public final class SignInfo {
	/**
	 * cardType is stored as given, and nothing here maps it to a kind of account, so callers
	 * compare the raw string.
	 */
	private String cardType;
	private String bankAccNo;
	private String bankAccName;
	private String bankCode;
	private String bankName;
	private String updateTime;
	private String mobileNo;
	
	public final String getCardType() {
		return cardType;
	}
	
    public final void setCardType(String cardType) {
            this.cardType = cardType;
    }

    public final String getBankAccNo() {
            return bankAccNo;
    }

    public final void setBankAccNo(String bankAccNo) {
            this.bankAccNo = bankAccNo;
    }

    public final String getBankAccName() {
            return bankAccName;
    }

    public final void setBankAccName(String bankAccName) {
            this.bankAccName = bankAccName;
    }

    public final String getBankCode() {
            return bankCode;
    }

    public final void setBankCode(String bankCode) {
            this.bankCode = bankCode;
    }

    public final String getMobileNo() {
            return mobileNo;
    }

    public final void setBankName(String bankName) {
            this.bankName = bankName;
    }

    public final void setMobileNo(String mobileNo) {
            this.mobileNo = mobileNo;
    }

    public final void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
    }

	/**
	 * getAccNo and getAccountNo both return bankAccNo, and getAccName and getAccountName both
	 * return bankAccName.
	 */
	public final String getAccNo() { return bankAccNo; }
	public final String getAccountNo() { return bankAccNo; }
	public final String getAccName() { return bankAccName; }
	public final String getAccountName() { return bankAccName; }
	/**
	 * getPhoneNum returns mobileNo, the same value as getMobileNo.
	 */
	public final String getPhoneNum() { return mobileNo; }
}
