/*
 * Holds the common reply header as seven Strings; getCode and getRespCode both return RespCode,
 * and getMessage and getRespMsg both return RespMsg, each null until its setter runs.
 */
package com.brividex.wangfu.model;

/** header of the BANK replies; respCode "0000" is success. */
public class ResponseHeader {
	private String tranCode, termNo, merNo, trackNo, respCode, respMsg, sign;

	public void setTranCode(String v) { tranCode = v; }
	public void setTermNo(String v) { termNo = v; }
	public void setMerNo(String v) { merNo = v; }
	public void setTrackNo(String v) { trackNo = v; }
	public void setRespCode(String v) { respCode = v; }
	public void setRespMsg(String v) { respMsg = v; }
	public void setSign(String v) { sign = v; }
	public String getCode() { return respCode; }
	public String getRespCode() { return respCode; }
	public String getMessage() { return respMsg; }
	public String getRespMsg() { return respMsg; }
}
