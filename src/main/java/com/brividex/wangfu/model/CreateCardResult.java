/*
 * Holds the credit card management reply; getCode returns Result and getMessage returns ErrMsg,
 * while AcctId and BusiNo are stored by their setters as plain Strings.
 */
package com.brividex.wangfu.model;

/** ManageCreCard reply (CreateCardParser). */
public class CreateCardResult {
	private String packId, result, errMsg, acctId, busiNo, mac;

	public void setPackId(String v) { packId = v; }
	public void setResult(String v) { result = v; }
	public void setErrMsg(String v) { errMsg = v; }
	public void setAcctId(String v) { acctId = v; }
	public void setBusiNo(String v) { busiNo = v; }
	public void setMac(String v) { mac = v; }
	public String getCode() { return result; }
	public String getMessage() { return errMsg; }
}
