package com.brividex.wangfu.model;

import java.util.Date;

/**
 * The logged-in account (GlobalApplication.getUserInfo, BaseActivity.account); signed = logged in,
 * createTime = request time of the login. Mixes string fields with two boolean flags. Java lets fields
 * be declared after the methods that use them, so value7 and value11 work even though their
 * declarations come later.
 */
public final class OrderInfo2 {

    public final void setValue11(String value11) {
            this.value11 = value11;
    }

    public final String getValue11() {
            return value11;
    }

    /**
     * Both boolean flags default to false, so an order is non-refundable and unsigned until the
     * setters say otherwise.
     */
    private boolean refundable;
	private String accountNo;
	private String amount;
	private String value3;
	private String value4;
	private String value5;
	private String value6;
	
    public final void setValue7(String value7) {
            this.value7 = value7;
    }

    public final String getValue7() {
            return value7;
    }
	private String value7;
	private String value8;
	private boolean signed;
	/**
	 * createTime is null until set, so callers reading it must handle null.
	 */
	private Date createTime;
	private String value10;
	private String value11;
	private String value13;
	private String value14;
	private String value15;
	private String value16;
	private String value17;
	private String value19;
	private String value20;
	private String value21;
	private String value22;
	private String value23;
	
    public final boolean isRefundable() {
            return refundable;
    }
    public final String getValue16() {
        return value16;
    }
    public final void setValue15(String value15) {
        this.value15 = value15;
    }

    public final String getValue15() {
        return value15;
    }
    public final void setValue14(String value14) {
        this.value14 = value14;
    }

    public final String getValue14() {
        return value14;
    }
    public final void setValue13(String value13) {
        this.value13 = value13;
    }

    public final String getValue13() {
        return value13;
    }

    public final boolean isSigned() {
            return signed;
    }

    public final void setValue3(String value3) {
            this.value3 = value3;
    }

    public final String getValue3() {
            return value3;
    }

    public final void setValue5(String value5) {
            this.value5 = value5;
    }

    public final String getValue5() {
            return value5;
    }

    public final void setSigned(boolean signed) {
            this.signed = signed;
    }

    public final String getValue6() {
            return value6;
    }
	
    public final void setValue10(String value10) {
            this.value10 = value10;
    }

    public final void setAccountNo(String accountNo) {
            this.accountNo = accountNo;
    }

    public final String getAccountNo() {
            return accountNo;
    }

    /**
     * amount is stored as text with no parsing or rounding. "10.0" and "10.00" therefore stay
     * different strings and compare unequal.
     */
    public final void setAmount(String amount) {
            this.amount = amount;
    }

    public final String getAmount() {
            return amount;
    }
	
	public final String getValue8() {
		return value8;
	}
	
    public final void setValue6(String value6) {
            this.value6 = value6;
    }

    /**
     * Returns the same Date object that was stored, not a copy. Changing it through setTime also
     * changes this order's creation time.
     */
    public final Date getCreateTime() {
            return createTime;
    }

    public final void setRefundable(boolean refundable) {
            this.refundable = refundable;
    }

    public final void setValue4(String value4) {
            this.value4 = value4;
    }

    public final void setValue8(String value8) {
            this.value8 = value8;
    }

    /**
     * Keeps the caller's Date reference, so later changes the caller makes to that Date show up
     * here.
     */
    public final void setCreateTime(Date createTime) {
            this.createTime = createTime;
    }
	
    public final void setValue16(String value16) {
        this.value16 = value16;
	}
    public final void setValue17(String value17) {
        this.value17 = value17;
	}
    public final String getValue17() {
        return value17;
	}
    public final void setValue19(String value19) {
        this.value19 = value19;
	}
    public final String getValue19() {
        return value19;
	}
    public final void setValue20(String value20) {
        this.value20 = value20;
	}
    public final String getValue20() {
        return value20;
	}

    public final void setValue21(String value21) {
        this.value21 = value21;
	}

    public final String getValue21() {
        return value21;
	}

    public final void setValue22(String value22) {
        this.value22 = value22;
	}

    public final String getValue22() {
        return value22;
	}

    public final void setValue23(String value23) {
        this.value23 = value23;
	}

    public final String getValue23() {
        return value23;
	}

	public final void setCardNumber(String v) { accountNo = v; }
	public final void setPassword(String v) { value3 = v; }
	public final void setMd5Key(String v) { value3 = v; }
	public final void setSessionId(String v) { value4 = v; }
	public final void setToken(String v) { value4 = v; }
	public final void setStatus(String v) { value5 = v; }
	public final void setAuthState(String v) { value5 = v; }
	public final void setUserState(String v) { value5 = v; }
	public final void setMobileNo(String v) { value8 = v; }
	public final void setMobileNumber(String v) { value8 = v; }
	public final void setPhone(String v) { value8 = v; }
	public final void setPhoneNum(String v) { value8 = v; }
	public final void setCustomerId(String v) { value10 = v; }
	public final void setUserId(String v) { value10 = v; }
	public final void setUserName(String v) { value11 = v; }
	public final void setCustomerName(String v) { value11 = v; }
	public final void setLoginName(String v) { value11 = v; }
	public final void setUserType(String v) { value13 = v; }
	public final void setAccountType(String v) { value13 = v; }
	public final void setCurrency(String v) { value14 = v; }
	public final void setRegId(String v) { value15 = v; }
	public final void setRequiredValue(String v) { value16 = v; }
	public final void setProductCode(String v) { value17 = v; }
	public final void setAgreementNo(String v) { value19 = v; }
	public final void setProtocolNo(String v) { value19 = v; }
	public final void setCertId(String v) { value20 = v; }
	public final void setPwdState(String v) { value16 = v; }
	public final void setCardStatus(String v) { value22 = v; }
	public final void setPayeeAccount(String v) { value23 = v; }
	public final void setLimitAmount(String v) { amount = v; }
	public final void setBankName(String v) { bankName = v; }
	public final void setCardType(String v) { cardType = v; }
	public final void setLoginTime(String v) { loginTime = v; }
	public final void setRequestTime(Date v) { createTime = v; }
	public final void setLoggedIn(boolean v) { signed = v; }
	public final String getCardNo() { return accountNo; }
	public final String getAcctId() { return accountNo; }
	public final String getAccountId() { return accountNo; }
	public final String getUserAccount() { return accountNo; }
	public final String getAccountNumber() { return accountNo; }
	public final String getTranAccount() { return accountNo; }
	public final String getMemberCardNo() { return accountNo; }
	public final String getCardInfo() { return accountNo; }
	public final String getAccountInfo() { return accountNo; }
	public final String getPwd() { return value3; }
	public final String getPassword() { return value3; }
	public final String getCardPassword() { return value3; }
	public final String getOperationPassword() { return value3; }
	public final String getQueryPwd() { return value4; }
	public final String getSessionKey() { return value4; }
	public final String getStatus() { return value5; }
	public final String getAuthStatus() { return value5; }
	public final String getRealNameStatus() { return value5; }
	public final String getRealLevel() { return value7; }
	public final String getMobileNo() { return value8; }
	public final String getMobile() { return value8; }
	public final String getMobNo() { return value8; }
	public final String getPhone() { return value8; }
	public final String getPhoneNum() { return value8; }
	public final String getUserNo() { return value10; }
	public final String getUserId() { return value10; }
	public final String getPriUserNo() { return value10; }
	public final String getUmpsUserNo() { return value10; }
	public final String getOperator() { return value10; }
	public final String getUserName() { return value11; }
	public final String getName() { return value11; }
	public final String getAccountName() { return value11; }
	public final String getLoginName() { return value11; }
	public final String getEnglishName() { return value11; }
	public final String getUserType() { return value13; }
	public final String getAccountType() { return value13; }
	public final String getLoginType() { return value13; }
	public final String getPayType() { return value13; }
	public final String getPasswordType() { return value16; }
	public final String getCurrency() { return value14; }
	public final String getCoinType() { return value14; }
	public final String getRegId() { return value15; }
	public final String getRequiredValue() { return value16; }
	public final String getVerifyFlag() { return value16; }
	public final String getIdNo() { return value20; }
	public final String getPasswordState() { return value16; }
	public final String getCardStatus() { return value22; }
	public final String getRecCardNo() { return value23; }
	public final boolean isLoggedIn() { return signed; }
	// The logged-in account: accountNo is the card number, value3 the password digest, value5 the
	// real-name status, value8 the phone, value10 the user number, value11 the name, value13 the
	// account type ("3" = merchant), value14 the currency, value16 the required/verify flag = the password state
	// (RequireModPwd: passwords still to set, 0 none, 1 pay, 2 login, 3 both).
	private String bankName, cardType, loginTime;
}
