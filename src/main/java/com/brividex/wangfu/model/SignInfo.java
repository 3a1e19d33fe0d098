package com.brividex.wangfu.model;

/**
 * One BankAccInfo: value1..value6 = BankAccNo, BankAccName, BankCode, BankName, MobileNo,
 * UpdateTime; signature = cardType ("2" epay account, "3" wangfu account, else bank card).
 */
public final class SignInfo {
	private String signature;
	private String value1;
	private String value2;
	private String value3;
	private String value4;
	private String value6;
	private String value5;
	
	public final String getSignature() {
		return signature;
	}
	
    public final void setSignature(String signature) {
            this.signature = signature;
    }

    public final String getValue1() {
            return value1;
    }

    public final void setValue1(String value1) {
            this.value1 = value1;
    }

    public final String getValue2() {
            return value2;
    }

    public final void setValue2(String value2) {
            this.value2 = value2;
    }

    public final String getValue3() {
            return value3;
    }

    public final void setValue3(String value3) {
            this.value3 = value3;
    }

    public final String getValue5() {
            return value5;
    }

    public final void setValue4(String value4) {
            this.value4 = value4;
    }

    public final void setValue5(String value5) {
            this.value5 = value5;
    }

    public final void setValue6(String value6) {
            this.value6 = value6;
    }

	public final void setBankAccNo(String v) { value1 = v; }
	public final void setBankAccName(String v) { value2 = v; }
	public final void setBankCode(String v) { value3 = v; }
	public final void setBankName(String v) { value4 = v; }
	public final void setMobileNo(String v) { value5 = v; }
	public final void setUpdateTime(String v) { value6 = v; }
	public final void setCardType(String v) { signature = v; }
	public final String getAccNo() { return value1; }
	public final String getAccountNo() { return value1; }
	public final String getAccName() { return value2; }
	public final String getAccountName() { return value2; }
	public final String getBankCode() { return value3; }
	public final String getPhoneNum() { return value5; }
}
