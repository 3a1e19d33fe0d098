/*
 * Holds a qryServiceFee reply as a parsed response header plus its fee details, each set by a
 * parser and returned unchanged.
 */
package com.brividex.wangfu.model;

/** qryServiceFee reply (PayResponseParser). */
public class ServiceFeeResponse {
	private ResponseHeader header;
	private FeeInfo feeInfo;

	public void setHeader(ResponseHeader v) { header = v; }
	public void setFeeInfo(FeeInfo v) { feeInfo = v; }
	public ResponseHeader getHeader() { return header; }
	public FeeInfo getFeeInfo() { return feeInfo; }
}
