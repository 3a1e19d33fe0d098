/*
 * Holds one card record of a card-list reply: card and user numbers, contact details, names, a
 * verify code, an end time, a single-payment limit, currency, balance, a pay password, layout and
 * identity numbers, and two flags. All values are strings set by setters, with no parsing or
 * checks. Besides the plain getters, alias getters expose the same fields under other names, so
 * several names can read one field.
 */
package com.brividex.wangfu.model;

/**
 * One VcnMListQuery card: CardNo, UserNo, MobNo, Email, UserName, CardVerifyCode, EndTime,
 * SingleConLimit, CurrencyType, Balance, EngUserName, PayPasswd, LayoutId, IdentityCardNo,
 * GivenFlag, RealnameFlag.
 */
public final class ContractInfo {

	/**
	 * Every field starts as null, so a getter called before its setter returns null.
	 */
	private String cardNo;
	private String userNo;
	private String mobNo;
	private String email;
	private String userName;
	private String cardVerifyCode;
	private String endTime;
	private String singleConLimit;
	private String currencyType;
	private String balance;
	private String engUserName;
	private String payPasswd;
	private String layoutId;
	private String identityCardNo;
	private String givenFlag;
	
	/**
	 * realnameFlag is text with no check, so it is kept as written.
	 */
	private String realnameFlag;
	
	public final String getRealnameFlag() {
		return realnameFlag;
	}
	
    /**
     * Null is accepted and is returned as null by getRealnameFlag.
     */
    public final void setRealnameFlag(String realnameFlag) {
            this.realnameFlag = realnameFlag;
    }

    public final String getEngUserName() {
            return engUserName;
    }

    public final void setPayPasswd(String payPasswd) {
            this.payPasswd = payPasswd;
    }

    public final String getLayoutId() {
            return layoutId;
    }

    public final void setLayoutId(String layoutId) {
            this.layoutId = layoutId;
    }

    public final String getIdentityCardNo() {
            return identityCardNo;
    }

    public final void setIdentityCardNo(String identityCardNo) {
            this.identityCardNo = identityCardNo;
    }
	
    public final String getCardNo() {
            return cardNo;
    }

    public final void setGivenFlag(String givenFlag) {
            this.givenFlag = givenFlag;
    }
	
    public final String getMobNo() {
            return mobNo;
    }

    public final void setCardNo(String cardNo) {
            this.cardNo = cardNo;
    }
	
    public final String getUserName() {
            return userName;
    }

    public final void setUserNo(String userNo) {
            this.userNo = userNo;
    }
	
    public final String getCardVerifyCode() {
            return cardVerifyCode;
    }

    public final void setMobNo(String mobNo) {
            this.mobNo = mobNo;
    }
	
    public final String getEndTime() {
            return endTime;
    }

    public final void setEmail(String email) {
            this.email = email;
    }
	
    public final String getSingleConLimit() {
            return singleConLimit;
    }

    public final void setUserName(String userName) {
            this.userName = userName;
    }
	
    public final String getCurrencyType() {
            return currencyType;
    }

    public final void setCardVerifyCode(String cardVerifyCode) {
            this.cardVerifyCode = cardVerifyCode;
    }
	
    public final String getBalance() {
            return balance;
    }

    public final void setEndTime(String endTime) {
            this.endTime = endTime;
    }
	
	public final void setSingleConLimit(String singleConLimit) {
		this.singleConLimit = singleConLimit;
	}
	
	public final void setCurrencyType(String currencyType) {
		this.currencyType = currencyType;
	}
	
	public final void setBalance(String balance) {
		this.balance = balance;
	}
	
	public final void setEngUserName(String engUserName) {
		this.engUserName = engUserName;
	}

	/**
	 * getRegId returns userNo and getAccountName returns userName. They change only through
	 * setUserNo and setUserName.
	 */
	public final String getRegId() { return userNo; }
	public final String getAccountName() { return userName; }
	/**
	 * getCvc and getCvv both return cardVerifyCode, and getExpireDate and getExpiryDate both
	 * return endTime, so each pair always gives the same value.
	 */
	public final String getCvc() { return cardVerifyCode; }
	public final String getCvv() { return cardVerifyCode; }
	public final String getExpireDate() { return endTime; }
	public final String getExpiryDate() { return endTime; }
	/**
	 * Four getters read singleConLimit: getLimit, getPayLimit, getLimitAmount and getFrozenAmount.
	 * After setSingleConLimit("500"), for example, all four return "500".
	 */
	public final String getLimit() { return singleConLimit; }
	public final String getPayLimit() { return singleConLimit; }
	public final String getLimitAmount() { return singleConLimit; }
	public final String getCurrency() { return currencyType; }
	public final String getFrozenAmount() { return singleConLimit; }
	/**
	 * getBankName returns engUserName and getCardType returns layoutId, so they follow
	 * setEngUserName and setLayoutId.
	 */
	public final String getBankName() { return engUserName; }
	public final String getCardType() { return layoutId; }
}
