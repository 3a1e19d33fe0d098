package com.brividex.wangfu.model;

import java.util.Date;

/**
 * Order record mixing string fields with two boolean flags and a creation time. Java lets fields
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

    /**
     * value4 and value10 have setters only. Nothing in this class reads them back.
     */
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

}
