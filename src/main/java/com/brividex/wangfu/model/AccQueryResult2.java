/*
 * Stores every AccQuery reply field through setters but exposes a few under other names: creditFee
 * as the credit amount, freezeFeeAll as the daily limit, freezeFeeWithdraw as the limit amount and
 * jiFenBalance as the unit count. result is returned as the code.
 */
package com.brividex.wangfu.model;

/** AccQuery reply (AccQueryParser). */
public class AccQueryResult2 {
	/**
	 * packId, errMsg, cardNo, acctId, regTime, userName, freezeFee, mobNo, email, qq and mac are
	 * stored but have no getter.
	 */
	private String packId, result, errMsg, cardNo, acctId, regTime, userName, balance, freezeFee, freezeFeeAll,
		freezeFeeWithdraw, creditFee, jiFenBalance, mobNo, email, qq, realnameFlag, mac;

	public void setPackId(String v) { packId = v; }
	public void setResult(String v) { result = v; }
	public void setErrMsg(String v) { errMsg = v; }
	public void setCardNo(String v) { cardNo = v; }
	public void setAcctId(String v) { acctId = v; }
	public void setRegTime(String v) { regTime = v; }
	public void setUserName(String v) { userName = v; }
	public void setBalance(String v) { balance = v; }
	public void setFreezeFee(String v) { freezeFee = v; }
	public void setFreezeFeeAll(String v) { freezeFeeAll = v; }
	public void setFreezeFeeWithdraw(String v) { freezeFeeWithdraw = v; }
	public void setCreditFee(String v) { creditFee = v; }
	public void setJiFenBalance(String v) { jiFenBalance = v; }
	public void setMobNo(String v) { mobNo = v; }
	public void setEmail(String v) { email = v; }
	public void setQq(String v) { qq = v; }
	public void setRealnameFlag(String v) { realnameFlag = v; }
	public void setMac(String v) { mac = v; }
	public String getCode() { return result; }
	public String getBalance() { return balance; }
	public String getCreditAmount() { return creditFee; }
	public String getDailyLimit() { return freezeFeeAll; }
	public String getLimitAmount() { return freezeFeeWithdraw; }
	public String getUnitCount() { return jiFenBalance; }
	/**
	 * getUserState and getAuthState both return realnameFlag, so they always agree.
	 */
	public String getUserState() { return realnameFlag; }
	public String getAuthState() { return realnameFlag; }
}
