package com.brividex.wangfu.model;

/**
 * One VcnMListQuery card: value1..value15 = CardNo, UserNo, MobNo, Email, UserName,
 * CardVerifyCode, EndTime, SingleConLimit, CurrencyType, Balance, EngUserName, PayPasswd, LayoutId,
 * IdentityCardNo, GivenFlag; payAmount = RealnameFlag.
 */
public final class ContractInfo {

	private String value1;
	private String value2;
	private String value3;
	private String value4;
	private String value5;
	private String value6;
	private String value7;
	private String value8;
	private String value9;
	private String value10;
	private String value11;
	private String value12;
	private String value13;
	private String value14;
	private String value15;
	
	/**
	 * payAmount is text with no numeric check, so "5" and "5.00" are kept as written. Parse it
	 * before comparing or adding amounts.
	 */
	private String payAmount;
	
	public final String getPayAmount() {
		return payAmount;
	}
	
    /**
     * Null is accepted and is returned as null by getPayAmount.
     */
    public final void setPayAmount(String payAmount) {
            this.payAmount = payAmount;
    }

    public final String getValue11() {
            return value11;
    }

    public final void setValue12(String value12) {
            this.value12 = value12;
    }

    public final String getValue13() {
            return value13;
    }

    public final void setValue13(String value13) {
            this.value13 = value13;
    }

    public final String getValue14() {
            return value14;
    }

    public final void setValue14(String value14) {
            this.value14 = value14;
    }
	
    public final String getValue1() {
            return value1;
    }

    public final void setValue15(String value15) {
            this.value15 = value15;
    }
	
    public final String getValue3() {
            return value3;
    }

    public final void setValue1(String value1) {
            this.value1 = value1;
    }
	
    public final String getValue5() {
            return value5;
    }

    public final void setValue2(String value2) {
            this.value2 = value2;
    }
	
    public final String getValue6() {
            return value6;
    }

    public final void setValue3(String value3) {
            this.value3 = value3;
    }
	
    public final String getValue7() {
            return value7;
    }

    public final void setValue4(String value4) {
            this.value4 = value4;
    }
	
    public final String getValue8() {
            return value8;
    }

    public final void setValue5(String value5) {
            this.value5 = value5;
    }
	
    public final String getValue9() {
            return value9;
    }

    public final void setValue6(String value6) {
            this.value6 = value6;
    }
	
    public final String getValue10() {
            return value10;
    }

    public final void setValue7(String value7) {
            this.value7 = value7;
    }
	
	public final void setValue8(String value8) {
		this.value8 = value8;
	}
	
	public final void setValue9(String value9) {
		this.value9 = value9;
	}
	
	public final void setValue10(String value10) {
		this.value10 = value10;
	}
	
	public final void setValue11(String value11) {
		this.value11 = value11;
	}

	public final void setCardNo(String v) { value1 = v; }
	public final void setUserNo(String v) { value2 = v; }
	public final void setMobNo(String v) { value3 = v; }
	public final void setEmail(String v) { value4 = v; }
	public final void setUserName(String v) { value5 = v; }
	public final void setCardVerifyCode(String v) { value6 = v; }
	public final void setEndTime(String v) { value7 = v; }
	public final void setSingleConLimit(String v) { value8 = v; }
	public final void setCurrencyType(String v) { value9 = v; }
	public final void setBalance(String v) { value10 = v; }
	public final void setEngUserName(String v) { value11 = v; }
	public final void setPayPasswd(String v) { value12 = v; }
	public final void setLayoutId(String v) { value13 = v; }
	public final void setIdentityCardNo(String v) { value14 = v; }
	public final void setGivenFlag(String v) { value15 = v; }
	public final void setRealnameFlag(String v) { payAmount = v; }
	public final String getCardNo() { return value1; }
	public final String getRegId() { return value2; }
	public final String getUserName() { return value5; }
	public final String getAccountName() { return value5; }
	public final String getCvc() { return value6; }
	public final String getCvv() { return value6; }
	public final String getExpireDate() { return value7; }
	public final String getExpiryDate() { return value7; }
	public final String getLimit() { return value8; }
	public final String getPayLimit() { return value8; }
	public final String getLimitAmount() { return value8; }
	public final String getCurrency() { return value9; }
	public final String getBalance() { return value10; }
	public final String getFrozenAmount() { return value8; }
	public final String getBankName() { return value11; }
	public final String getCardType() { return value13; }
}
