/*
 * Holds the account section of an account query reply: card, user and issuer data, contact
 * details, registration time, and balance, frozen, credit and points amounts plus the currency.
 * All are strings filled by setters. Only the card number, user name and currency can be read
 * back, the last two also under alias names.
 */
package com.brividex.wangfu.model;

/**
 * Account section of the AccQueryEx reply: IssueName, CardNo, UserNo, UserType, RealnameFlag,
 * UserName, MobNo, Email, Qq, RegTime, Balance, FreezeFeeAll, FreezeFeeWithdraw, CreditFee,
 * JiFenBalance, CurrencyType.
 */
public final class PaymentInfo {
	
	/**
	 * cardNo starts null. Nothing here requires it to be set before the other fields.
	 */
	private String cardNo;
	/**
	 * The other fields also start as null, and each setter writes only its own field.
	 */
	private String issueName;
	private String userNo;
	private String userType;
	private String realnameFlag;
	private String userName;
	private String mobNo;
	private String email;
	private String qq;
	private String regTime;
	/**
	 * balance, freezeFeeAll, freezeFeeWithdraw, creditFee and jiFenBalance are kept as text with
	 * no parsing. No sum or comparison between them is made here.
	 */
	private String balance;
	private String freezeFeeAll;
	private String freezeFeeWithdraw;
	private String creditFee;
	private String jiFenBalance;
	private String currencyType;
	
	public final String getCardNo() {
		return cardNo;
	}
	
    public final String getUserName() {
            return userName;
    }

    public final void setCardNo(String cardNo) {
            this.cardNo = cardNo;
    }

    public final String getCurrencyType() {
            return currencyType;
    }

    public final void setIssueName(String issueName) {
            this.issueName = issueName;
    }

    public final void setUserNo(String userNo) {
            this.userNo = userNo;
    }

    public final void setUserType(String userType) {
            this.userType = userType;
    }

    public final void setRealnameFlag(String realnameFlag) {
            this.realnameFlag = realnameFlag;
    }

    public final void setUserName(String userName) {
            this.userName = userName;
    }

    public final void setMobNo(String mobNo) {
            this.mobNo = mobNo;
    }

    public final void setEmail(String email) {
            this.email = email;
    }

    public final void setQq(String qq) {
            this.qq = qq;
    }

    public final void setRegTime(String regTime) {
            this.regTime = regTime;
    }

    public final void setBalance(String balance) {
            this.balance = balance;
    }

    public final void setFreezeFeeAll(String freezeFeeAll) {
            this.freezeFeeAll = freezeFeeAll;
    }
	
	public final void setFreezeFeeWithdraw(String freezeFeeWithdraw) {
		this.freezeFeeWithdraw = freezeFeeWithdraw;
	}
	
	public final void setCreditFee(String creditFee) {
		this.creditFee = creditFee;
	}
	
	public final void setJiFenBalance(String jiFenBalance) {
		this.jiFenBalance = jiFenBalance;
	}

	public final void setCurrencyType(String currencyType) {
		this.currencyType = currencyType;
	}

	/**
	 * getCurrency returns the same currencyType string as getCurrencyType.
	 */
	public final String getCurrency() { return currencyType; }

	/**
	 * getAccountName returns userName, the value getUserName gives, so setUserName changes both.
	 */
	public final String getAccountName() { return userName; }
}
