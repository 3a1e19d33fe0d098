/*
 * Holds the dataBody of a queryDetail reply: totals kept as text, the paging value nextId, and the
 * transaction list.
 */
package com.brividex.wangfu.model;

import java.util.List;

/** dataBody of the queryDetail reply. */
public class TranListResult {
	private String totalNum, totalFee, nextId;
	private List<PayRequestInfo> trans;

	public void setTotalNum(String v) { totalNum = v; }
	public void setTotalFee(String v) { totalFee = v; }
	public void setNextId(String v) { nextId = v; }
	public void setTrans(List<PayRequestInfo> v) { trans = v; }
	public String getTotalCount() { return totalNum; }
	/**
	 * Returns the stored list itself, so changes made by the caller show up in this object.
	 */
	public List<PayRequestInfo> getTranList() { return trans; }
}
