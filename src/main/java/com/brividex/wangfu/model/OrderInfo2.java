/*
 * Holds the state of the logged-in account: account number, password, session id, name and user
 * number, mobile number, currency, account type, real-name and card status, several product and
 * agreement codes, a request time and two boolean flags. All values come in through setters. Many
 * fields are written and read under several alias names, so one setter call can change what up to
 * ten getters return. Nothing checks or converts the values: strings are stored as given and the
 * Date is kept by reference.
 */
package com.brividex.wangfu.model;

import java.util.Date;

/**
 * The logged-in account (GlobalApplication.getUserInfo, BaseActivity.account); requestTime is the
 * time of the login request. Mixes string fields with two boolean flags. Java lets fields
 * be declared after the methods that use them, so realLevel and userName work even though their
 * declarations come later.
 */
public final class OrderInfo2 {

    public final void setUserName(String userName) {
            this.userName = userName;
    }

    public final String getUserName() {
            return userName;
    }

    /**
     * Both boolean flags default to false, so an account is non-refundable and logged out until the
     * setters say otherwise.
     */
    private boolean refundable;
	/**
	 * accountNo is written by setAccountNo and setCardNumber, and read by getAccountNo and nine
	 * alias getters from getCardNo to getAccountInfo. For example, setCardNumber("A1") makes
	 * getTranAccount return "A1".
	 */
	private String accountNo;
	private String limitAmount;
	/**
	 * password is written by setPassword and setMd5Key. It is read by getPassword, getPwd,
	 * getCardPassword and getOperationPassword, which all return the same string.
	 */
	private String password;
	/**
	 * sessionId is written by setSessionId and setToken and read only through getSessionKey and
	 * getQueryPwd, since there is no getSessionId.
	 */
	private String sessionId;
	/**
	 * realNameStatus has four writers (setRealNameStatus, setStatus, setAuthState and
	 * setUserState) and three readers (getRealNameStatus, getStatus and getAuthStatus). The last
	 * call to any writer decides what all three readers return.
	 */
	private String realNameStatus;
	private String value6;
	
    public final void setRealLevel(String realLevel) {
            this.realLevel = realLevel;
    }

    public final String getRealLevel() {
            return realLevel;
    }
	private String realLevel;
	/**
	 * mobileNo is written by setMobileNo, setMobileNumber, setPhone and setPhoneNum. It is read by
	 * getMobileNo, getMobile, getMobNo, getPhone and getPhoneNum.
	 */
	private String mobileNo;
	private boolean loggedIn;
	/**
	 * requestTime is null until set, so callers reading it must handle null.
	 */
	private Date requestTime;
	/**
	 * userNo is written by setUserNo, setCustomerId and setUserId. It is read by getUserNo,
	 * getUserId, getPriUserNo, getUmpsUserNo and getOperator.
	 */
	private String userNo;
	/**
	 * userName is written by setUserName, setCustomerName and setLoginName. It is read by
	 * getUserName, getName, getAccountName, getLoginName and getEnglishName.
	 */
	private String userName;
	/**
	 * accountType is written by setAccountType and setUserType. It is read by getAccountType,
	 * getUserType, getLoginType and getPayType.
	 */
	private String accountType;
	/**
	 * currency is read by both getCurrency and getCoinType.
	 */
	private String currency;
	private String regId;
	/**
	 * requireModPwd is written by setRequireModPwd, setRequiredValue and setPwdState. It is read
	 * by five getters: getRequireModPwd, getPasswordType, getRequiredValue, getVerifyFlag and
	 * getPasswordState.
	 */
	private String requireModPwd;
	private String productCode;
	/**
	 * agreementNo is written by both setAgreementNo and setProtocolNo.
	 */
	private String agreementNo;
	/**
	 * certId is also returned by getIdNo.
	 */
	private String certId;
	private String value21;
	private String cardStatus;
	/**
	 * payeeAccount is also returned by getRecCardNo.
	 */
	private String payeeAccount;
	
    public final boolean isRefundable() {
            return refundable;
    }
    public final String getRequireModPwd() {
        return requireModPwd;
    }
    public final void setRegId(String regId) {
        this.regId = regId;
    }

    public final String getRegId() {
        return regId;
    }
    public final void setCurrency(String currency) {
        this.currency = currency;
    }

    public final String getCurrency() {
        return currency;
    }
    public final void setAccountType(String accountType) {
        this.accountType = accountType;
    }

    public final String getAccountType() {
        return accountType;
    }

    public final boolean isLoggedIn() {
            return loggedIn;
    }

    public final void setPassword(String password) {
            this.password = password;
    }

    public final String getPassword() {
            return password;
    }

    public final void setRealNameStatus(String realNameStatus) {
            this.realNameStatus = realNameStatus;
    }

    public final String getRealNameStatus() {
            return realNameStatus;
    }

    public final void setLoggedIn(boolean loggedIn) {
            this.loggedIn = loggedIn;
    }

    public final String getValue6() {
            return value6;
    }
	
    public final void setUserNo(String userNo) {
            this.userNo = userNo;
    }

    public final void setAccountNo(String accountNo) {
            this.accountNo = accountNo;
    }

    public final String getAccountNo() {
            return accountNo;
    }

    /**
     * limitAmount is stored as text with no parsing or rounding. "10.0" and "10.00" therefore stay
     * different strings and compare unequal.
     */
    public final void setLimitAmount(String limitAmount) {
            this.limitAmount = limitAmount;
    }

    public final String getLimitAmount() {
            return limitAmount;
    }
	
	public final String getMobileNo() {
		return mobileNo;
	}
	
    public final void setValue6(String value6) {
            this.value6 = value6;
    }

    /**
     * Returns the same Date object that was stored, not a copy. Changing it through setTime also
     * changes this account's request time.
     */
    public final Date getRequestTime() {
            return requestTime;
    }

    public final void setRefundable(boolean refundable) {
            this.refundable = refundable;
    }

    public final void setSessionId(String sessionId) {
            this.sessionId = sessionId;
    }

    public final void setMobileNo(String mobileNo) {
            this.mobileNo = mobileNo;
    }

    /**
     * The Date is stored by reference, so later changes the caller makes to that object also
     * appear through getRequestTime.
     */
    public final void setRequestTime(Date requestTime) {
            this.requestTime = requestTime;
    }
	
    public final void setRequireModPwd(String requireModPwd) {
        this.requireModPwd = requireModPwd;
	}
    public final void setProductCode(String productCode) {
        this.productCode = productCode;
	}
    public final String getProductCode() {
        return productCode;
	}
    public final void setAgreementNo(String agreementNo) {
        this.agreementNo = agreementNo;
	}
    public final String getAgreementNo() {
        return agreementNo;
	}
    public final void setCertId(String certId) {
        this.certId = certId;
	}
    public final String getCertId() {
        return certId;
	}

    public final void setValue21(String value21) {
        this.value21 = value21;
	}

    public final String getValue21() {
        return value21;
	}

    public final void setCardStatus(String cardStatus) {
        this.cardStatus = cardStatus;
	}

    public final String getCardStatus() {
        return cardStatus;
	}

    public final void setPayeeAccount(String payeeAccount) {
        this.payeeAccount = payeeAccount;
	}

    public final String getPayeeAccount() {
        return payeeAccount;
	}

	/**
	 * Each alias setter below writes one field and nothing else. None checks its argument, so
	 * passing null stores null.
	 */
	public final void setCardNumber(String v) { accountNo = v; }
	public final void setMd5Key(String v) { password = v; }
	public final void setToken(String v) { sessionId = v; }
	public final void setStatus(String v) { realNameStatus = v; }
	public final void setAuthState(String v) { realNameStatus = v; }
	public final void setUserState(String v) { realNameStatus = v; }
	public final void setMobileNumber(String v) { mobileNo = v; }
	public final void setPhone(String v) { mobileNo = v; }
	public final void setPhoneNum(String v) { mobileNo = v; }
	public final void setCustomerId(String v) { userNo = v; }
	public final void setUserId(String v) { userNo = v; }
	public final void setCustomerName(String v) { userName = v; }
	public final void setLoginName(String v) { userName = v; }
	public final void setUserType(String v) { accountType = v; }
	public final void setRequiredValue(String v) { requireModPwd = v; }
	public final void setProtocolNo(String v) { agreementNo = v; }
	public final void setPwdState(String v) { requireModPwd = v; }
	/**
	 * These three setters write bankName, cardType and loginTime, which are declared together on
	 * the class's last line; Java allows a field to be used before its declaration.
	 */
	public final void setBankName(String v) { bankName = v; }
	public final void setCardType(String v) { cardType = v; }
	public final void setLoginTime(String v) { loginTime = v; }
	/**
	 * The alias getters below read the same fields as the plain getters without copying or
	 * converting, so each pair always returns the identical reference.
	 */
	public final String getCardNo() { return accountNo; }
	public final String getAcctId() { return accountNo; }
	public final String getAccountId() { return accountNo; }
	public final String getUserAccount() { return accountNo; }
	public final String getAccountNumber() { return accountNo; }
	public final String getTranAccount() { return accountNo; }
	public final String getMemberCardNo() { return accountNo; }
	public final String getCardInfo() { return accountNo; }
	public final String getAccountInfo() { return accountNo; }
	public final String getPwd() { return password; }
	public final String getCardPassword() { return password; }
	public final String getOperationPassword() { return password; }
	public final String getQueryPwd() { return sessionId; }
	public final String getSessionKey() { return sessionId; }
	public final String getStatus() { return realNameStatus; }
	public final String getAuthStatus() { return realNameStatus; }
	public final String getMobile() { return mobileNo; }
	public final String getMobNo() { return mobileNo; }
	public final String getPhone() { return mobileNo; }
	public final String getPhoneNum() { return mobileNo; }
	public final String getUserNo() { return userNo; }
	public final String getUserId() { return userNo; }
	public final String getPriUserNo() { return userNo; }
	public final String getUmpsUserNo() { return userNo; }
	public final String getOperator() { return userNo; }
	public final String getName() { return userName; }
	public final String getAccountName() { return userName; }
	public final String getLoginName() { return userName; }
	public final String getEnglishName() { return userName; }
	public final String getUserType() { return accountType; }
	public final String getLoginType() { return accountType; }
	public final String getPayType() { return accountType; }
	public final String getPasswordType() { return requireModPwd; }
	public final String getCoinType() { return currency; }
	public final String getRequiredValue() { return requireModPwd; }
	public final String getVerifyFlag() { return requireModPwd; }
	public final String getIdNo() { return certId; }
	public final String getPasswordState() { return requireModPwd; }
	public final String getRecCardNo() { return payeeAccount; }
	// The logged-in account: accountNo is the card number, password the password digest, accountType
	// "3" = merchant, requireModPwd the required/verify flag = the password state
	// (RequireModPwd: passwords still to set, 0 none, 1 pay, 2 login, 3 both).
	private String bankName, cardType, loginTime;
}
