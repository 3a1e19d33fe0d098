/*
 * Joins the reply header with its parsed body; getResponse returns the BalanceDetail, and both
 * getters return null until the matching setter is called.
 */
package com.brividex.wangfu.model;

/** Balance detail reply: header and BalanceDetail. */
public class BalanceDetailResult {
	private ResponseHeader header;
	private BalanceDetail balanceDetail;

	public void setHeader(ResponseHeader v) { header = v; }
	public void setBalanceDetail(BalanceDetail v) { balanceDetail = v; }
	public ResponseHeader getHeader() { return header; }
	public BalanceDetail getResponse() { return balanceDetail; }
}
