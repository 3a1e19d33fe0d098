package com.brividex.wangfu.model;

import java.util.List;

/**
 * EpayBankAccInfo reply: each field holds the tag of its name capitalised (result holds Result);
 * records holds the SignInfo accounts (raw-typed).
 */
public final class ListResult {

	private String packId;
	private String result;
	private String errMsg;
	private String respTime;
	private List records;
	
    public final String getResult() {
            return result;
    }

    public final void setPackId(String packId) {
            this.packId = packId;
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

    public final void setResult(String result) {
            this.result = result;
    }

    public final void setErrMsg(String errMsg) {
            this.errMsg = errMsg;
    }

    public final void setRespTime(String respTime) {
            this.respTime = respTime;
    }
}
