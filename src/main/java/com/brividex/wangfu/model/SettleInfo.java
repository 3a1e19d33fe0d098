package com.brividex.wangfu.model;

/**
 * Settlement record. settleDate is text with no date parsing, so its format is whatever the caller
 * supplied. Only settleDate, value3 and value4 can be read; value1 and value5 to value7 have
 * setters only.
 */
public final class SettleInfo {

	private String value1;
	private String settleDate;
	private String value3;
	private String value4;
	private String value5;
	private String value6;
	private String value7;
	
	public final String getSettleDate() {
		return settleDate;
	}
	
    public final String getValue3() {
            return value3;
    }

    public final void setSettleDate(String settleDate) {
            this.settleDate = settleDate;
    }

    public final String getValue4() {
            return value4;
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

    public final void setValue1(String value1) {
            this.value1 = value1;
    }

}
