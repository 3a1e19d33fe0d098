/*
 * Plain holder for a RetrievePwd reply, filled field by field through its setters by a parser.
 */
package com.brividex.wangfu.model;

/** RetrievePwd reply (RetrievePwdParser). */
public class RetrievePwdResult {
	private String packId, result, errMsg, resetQuestion, busiRefNo, mac;

	public void setPackId(String v) { packId = v; }
	public void setResult(String v) { result = v; }
	public void setErrMsg(String v) { errMsg = v; }
	public void setResetQuestion(String v) { resetQuestion = v; }
	public void setBusiRefNo(String v) { busiRefNo = v; }
	public void setMac(String v) { mac = v; }
	public String getResultCode() { return result; }
	public String getMessage() { return errMsg; }
	/**
	 * Returns busiRefNo under the request-reference name; step two of password retrieval sends
	 * such a value back as ReqRefNo.
	 */
	public String getReqRefNo() { return busiRefNo; }
}
