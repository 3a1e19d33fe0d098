/*
 * Pairs the parsed reply header with the raw dataBody text.
 */
package com.brividex.wangfu.model;

/** bindBankAccResp reply (BindBankAccParser): header and the dataBody text. */
public class ApiResult {
	private String dataBody;
	private ResponseHeader header;

	public void setDataBody(String v) { dataBody = v; }
	public void setHeader(ResponseHeader v) { header = v; }
	/**
	 * getHeader, getSession and getStatus all return the same ResponseHeader object; none of them
	 * reads dataBody.
	 */
	public ResponseHeader getHeader() { return header; }
	public ResponseHeader getSession() { return header; }
	public ResponseHeader getStatus() { return header; }
}
