package com.brividex.wangfu.model;

import java.util.List;

/**
 * qryBindAccInfo dataBody: value1..value5 = cardNo, userNo, userName, dsServiceFee,
 * dfServiceFee; records holds the OrderDetail accounts (raw-typed).
 */
public final class BatchResult {
	private String value1;
	private String value2;
	private String value3;
	private String value4;
	private String value5;
	private List records;
	
	public final List getRecords() {
		return records;
	}
	
    public final void setValue1(String value1) {
            this.value1 = value1;
    }

    /**
     * Stores the given list itself, so later changes the caller makes to it show up through
     * getRecords. Null is accepted.
     */
    public final void setRecords(List records) {
            this.records = records;
    }

    public final void setValue2(String value2) {
            this.value2 = value2;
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

	public final void setCardNo(String v) { value1 = v; }
	public final void setUserNo(String v) { value2 = v; }
	public final void setUserName(String v) { value3 = v; }
	public final void setDsServiceFee(String v) { value4 = v; }
	public final void setDfServiceFee(String v) { value5 = v; }
	public final List getList() { return records; }
}
