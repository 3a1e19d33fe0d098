package com.brividex.wangfu.model;

/**
 * Account section of the AccQueryEx reply: value1 = IssueName, paymentId = CardNo,
 * value3..value16 = UserNo, UserType, RealnameFlag, UserName, MobNo, Email, Qq, RegTime, Balance,
 * FreezeFeeAll, FreezeFeeWithdraw, CreditFee, JiFenBalance, CurrencyType.
 */
public final class PaymentInfo {
	
	/**
	 * paymentId starts null. Nothing here requires it to be set before the other fields.
	 */
	private String paymentId;
	private String value1;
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
	private String value16;
	
	public final String getPaymentId() {
		return paymentId;
	}
	
    public final String getValue6() {
            return value6;
    }

    public final void setPaymentId(String paymentId) {
            this.paymentId = paymentId;
    }

    public final String getValue16() {
            return value16;
    }

    public final void setValue1(String value1) {
            this.value1 = value1;
    }

    public final void setValue3(String value3) {
            this.value3 = value3;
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

    public final void setValue12(String value12) {
            this.value12 = value12;
    }
	
	public final void setValue13(String value13) {
		this.value13 = value13;
	}
	
	public final void setValue14(String value14) {
		this.value14 = value14;
	}
	
	public final void setValue15(String value15) {
		this.value15 = value15;
	}

	public final void setValue16(String value16) {
		this.value16 = value16;
	}

	public final void setIssueName(String v) { value1 = v; }
	public final void setCardNo(String v) { paymentId = v; }
	public final void setUserNo(String v) { value3 = v; }
	public final void setUserType(String v) { value4 = v; }
	public final void setRealnameFlag(String v) { value5 = v; }
	public final void setUserName(String v) { value6 = v; }
	public final void setMobNo(String v) { value7 = v; }
	public final void setEmail(String v) { value8 = v; }
	public final void setQq(String v) { value9 = v; }
	public final void setRegTime(String v) { value10 = v; }
	public final void setBalance(String v) { value11 = v; }
	public final void setFreezeFeeAll(String v) { value12 = v; }
	public final void setFreezeFeeWithdraw(String v) { value13 = v; }
	public final void setCreditFee(String v) { value14 = v; }
	public final void setJiFenBalance(String v) { value15 = v; }
	public final void setCurrencyType(String v) { value16 = v; }
	public final String getCardNo() { return paymentId; }
	public final String getCurrency() { return value16; }

	public final String getAccountName() { return value6; }
}
