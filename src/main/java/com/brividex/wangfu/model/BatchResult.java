package com.brividex.wangfu.model;

import java.util.List;

/**
 * Batch result whose only readable part is records. value1 to value5 have setters only. The list
 * is raw-typed, so its element type is not checked at compile time.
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

}
