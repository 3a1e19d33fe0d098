/*
 * Holds the password retrieval reply; getResultCode returns Result and getMessage returns ErrMsg,
 * each null until its setter is called.
 */
package com.brividex.wangfu.model;

/** SetRetrievePwd reply (SetRetrievePwdParser). */
public class ResetPasswordResult {
	private String packId, result, errMsg, mac;

	public void setPackId(String v) { packId = v; }
	public void setResult(String v) { result = v; }
	public void setErrMsg(String v) { errMsg = v; }
	public void setMac(String v) { mac = v; }
	public String getResultCode() { return result; }
	public String getMessage() { return errMsg; }
}
