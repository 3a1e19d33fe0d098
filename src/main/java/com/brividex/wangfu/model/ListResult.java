package com.brividex.wangfu.model;

import java.util.List;

/**
 * EpayBankAccInfo reply: value1 = PackId, status = Result, value3 = ErrMsg, value4 = RespTime;
 * records holds the SignInfo accounts (raw-typed).
 */
public final class ListResult {

	private String value1;
	private String status;
	private String value3;
	private String value4;
	private List records;
	
    public final String getStatus() {
            return status;
    }

    public final void setValue1(String value1) {
            this.value1 = value1;
    }

    /**
     * Keeps the caller's list object, so changes made to it afterwards are visible through
     * getRecords. Null is accepted.
     */
    public final void setRecords(List records) {
            this.records = records;
    }

    public final List getRecords() {
            return records;
    }

    public final void setStatus(String status) {
            this.status = status;
    }

    public final void setValue3(String value3) {
            this.value3 = value3;
    }

    public final void setValue4(String value4) {
            this.value4 = value4;
    }

	public final void setPackId(String v) { value1 = v; }
	public final void setResult(String v) { status = v; }
	public final void setErrMsg(String v) { value3 = v; }
	public final void setRespTime(String v) { value4 = v; }
}
