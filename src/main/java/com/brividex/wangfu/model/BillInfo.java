/*
 * Holds a login reply as strings set one by one, covering status, error text, the password-change
 * field, remaining tries, login time, user and terminal data, two password fields and a mac. Only
 * the status, error text, password-change field and query password can be read back, and each has
 * an alias getter as well.
 */
package com.brividex.wangfu.model;

/**
 * VcnLogin reply: PackId, Result, ErrMsg, RequireModPwd, RemainTimes, ProLoginTime, UserNo,
 * UserName, TermNo, PayPassword, QueryPassword, Mac.
 */
public final class BillInfo {

	/**
	 * queryPassword is null until setQueryPassword is called. Nothing here requires that it is set
	 * or unique.
	 */
	private String queryPassword;
	private String packId;
	private String result;
	private String errMsg;
	private String requireModPwd;
	private String remainTimes;
	private String proLoginTime;
	private String userNo;
	private String userName;
	private String termNo;
	private String payPassword;
	private String mac;
	
	public final String getQueryPassword() {
		return queryPassword;
	}
	
    public final void setPayPassword(String payPassword) {
            this.payPassword = payPassword;
    }

    public final String getResult() {
            return result;
    }
    public final void setQueryPassword(String queryPassword) {
            this.queryPassword = queryPassword;
    }

    public final String getErrMsg() {
            return errMsg;
    }

    public final void setPackId(String packId) {
            this.packId = packId;
    }

    public final String getRequireModPwd() {
            return requireModPwd;
    }

    public final void setResult(String result) {
            this.result = result;
    }

    public final void setErrMsg(String errMsg) {
            this.errMsg = errMsg;
    }

    public final void setRequireModPwd(String requireModPwd) {
            this.requireModPwd = requireModPwd;
    }

    public final void setRemainTimes(String remainTimes) {
            this.remainTimes = remainTimes;
    }

    public final void setProLoginTime(String proLoginTime) {
            this.proLoginTime = proLoginTime;
    }

    public final void setUserNo(String userNo) {
            this.userNo = userNo;
    }

    public final void setUserName(String userName) {
            this.userName = userName;
    }

    public final void setTermNo(String termNo) {
            this.termNo = termNo;
    }

    public final void setMac(String mac) {
            this.mac = mac;
    }

	/**
	 * getCode and getMessage read the same fields as getResult and getErrMsg, so each pair always
	 * returns the same value.
	 */
	public final String getCode() { return result; }
	public final String getMessage() { return errMsg; }
	/**
	 * getRequiredValue returns the same requireModPwd string as getRequireModPwd, and getPassword
	 * the same queryPassword as getQueryPassword. Neither converts or checks the text, so a value
	 * that was never set comes back as null.
	 */
	public final String getRequiredValue() { return requireModPwd; }
	public final String getPassword() { return queryPassword; }
}
