/*
 * Pairs the reply header with its LimitInfo body.
 */
package com.brividex.wangfu.model;

/** qryAccCurrFee reply (LimitQueryParser). */
public class ResponseWrapper {
	private ResponseHeader header;
	private LimitInfo limitInfo;

	public void setHeader(ResponseHeader v) { header = v; }
	public void setLimitInfo(LimitInfo v) { limitInfo = v; }
	/**
	 * getHeader, getHead, getSession and getStatusInfo all return the same header; getLimitInfo
	 * and getBody both return the LimitInfo.
	 */
	public ResponseHeader getHeader() { return header; }
	public ResponseHeader getHead() { return header; }
	public ResponseHeader getSession() { return header; }
	public ResponseHeader getStatusInfo() { return header; }
	public LimitInfo getLimitInfo() { return limitInfo; }
	public LimitInfo getBody() { return limitInfo; }
}
