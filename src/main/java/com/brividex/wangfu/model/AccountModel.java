/*
 * Holds the password change reply in five String fields; getCode returns Result and getMessage
 * returns ErrMsg, each null until its setter runs.
 */
package com.brividex.wangfu.model;

/** PwdMod reply (PwdModParser). */
public class AccountModel {
	private String busiRef, errMsg, mac, packId, result;

	public void setBusiRef(String v) { busiRef = v; }
	public void setErrMsg(String v) { errMsg = v; }
	public void setMac(String v) { mac = v; }
	public void setPackId(String v) { packId = v; }
	public void setResult(String v) { result = v; }
	public String getCode() { return result; }
	public String getMessage() { return errMsg; }
}
