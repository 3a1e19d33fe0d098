/*
 * Pairs the reply header with the TranListResult body, returned by getTranListResult; both fields
 * stay null until their setters run.
 */
package com.brividex.wangfu.model;

import java.util.List;

/** queryDetail reply (TransactionListParser). */
public class RechargeModel {
	private ResponseHeader header;
	private TranListResult tranList;

	public void setHeader(ResponseHeader v) { header = v; }
	public void setTranList(TranListResult v) { tranList = v; }
	public ResponseHeader getHeader() { return header; }
	public TranListResult getTranListResult() { return tranList; }
}
