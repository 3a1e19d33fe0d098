/*
 * Holds the account query reply as String fields, one setter per field, and exposes some of them
 * under several getter names; each getter returns null until its setter has run.
 */
package com.brividex.wangfu.model;

/** QryAcct reply (AccountQueryParser). */
public class AccountInfo {
	private String packId, result, account, acctId, userName, userNo, email, mobile, qq, errMsg, respTime;

	public void setPackId(String v) { packId = v; }
	public void setResult(String v) { result = v; }
	public void setAccount(String v) { account = v; }
	public void setAcctId(String v) { acctId = v; }
	public void setUserName(String v) { userName = v; }
	public void setUserNo(String v) { userNo = v; }
	public void setEmail(String v) { email = v; }
	public void setMobile(String v) { mobile = v; }
	public void setQq(String v) { qq = v; }
	public void setErrMsg(String v) { errMsg = v; }
	public void setRespTime(String v) { respTime = v; }
	public String getCode() { return result; }
	public String getResultCode() { return result; }
	/**
	 * getCardNo and getCardNum both return Account.
	 */
	public String getCardNo() { return account; }
	public String getCardNum() { return account; }
	/**
	 * getAccountNo returns AcctId, not the Account value behind getCardNo; getName and
	 * getAccountName both return UserName, and getPhone returns Mobile.
	 */
	public String getAccountNo() { return acctId; }
	public String getName() { return userName; }
	public String getAccountName() { return userName; }
	public String getPhone() { return mobile; }
}
