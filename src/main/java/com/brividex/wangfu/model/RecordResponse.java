/*
 * Holds one page of the transaction query reply with its RecordItem list; TotalPages and
 * TotalRecords stay Strings.
 */
package com.brividex.wangfu.model;

import java.util.List;

/** VcnQueryTran reply (VcnTranQueryParser). */
public class RecordResponse {
	private String totalPages, errMsg, mac, packId, totalRecords, result;
	private List<RecordItem> records;

	public void setTotalPages(String v) { totalPages = v; }
	public void setErrMsg(String v) { errMsg = v; }
	public void setMac(String v) { mac = v; }
	public void setPackId(String v) { packId = v; }
	public void setTotalRecords(String v) { totalRecords = v; }
	public void setResult(String v) { result = v; }
	public void setRecords(List<RecordItem> v) { records = v; }
	/**
	 * getResultCode returns Result; getRecords returns the stored list itself, null until
	 * setRecords runs.
	 */
	public String getResultCode() { return result; }
	public List<RecordItem> getRecords() { return records; }
}
