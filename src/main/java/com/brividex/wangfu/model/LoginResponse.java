/*
 * Holds the login reply as String fields and maps them onto many caller-facing getter names, so
 * one field often answers to two names. Only getMobileNo derives its value; every other getter
 * returns the stored String as is, null until its setter runs.
 */
package com.brividex.wangfu.model;

/** loginIn reply (LoginParser). ReturnCode "0000" is success; StoreID and TerminalPassword are the
 * merchant number and secret a merchant account (AccType "3") works with. */
public class LoginResponse {
	private String cardNo, accType, interfaceCode, respTime, returnDesc, storeId, userNo, terminalPassword,
		terminaNo, userName, checkState, realnameStatus, returnCode, mobNo;

	public void setCardNo(String v) { cardNo = v; }
	public void setAccType(String v) { accType = v; }
	public void setInterfaceCode(String v) { interfaceCode = v; }
	public void setRespTime(String v) { respTime = v; }
	public void setReturnDesc(String v) { returnDesc = v; }
	public void setStoreId(String v) { storeId = v; }
	public void setUserNo(String v) { userNo = v; }
	public void setTerminalPassword(String v) { terminalPassword = v; }
	public void setTerminaNo(String v) { terminaNo = v; }
	public void setUserName(String v) { userName = v; }
	public void setCheckState(String v) { checkState = v; }
	public void setRealnameStatus(String v) { realnameStatus = v; }
	public void setReturnCode(String v) { returnCode = v; }
	public void setMobNo(String v) { mobNo = v; }
	/**
	 * getCode and getResultCode return ReturnCode; getMessage returns ReturnDesc.
	 */
	public String getCode() { return returnCode; }
	public String getResultCode() { return returnCode; }
	public String getMessage() { return returnDesc; }
	/**
	 * getAccountNo and getAgreementNo both return CardNo.
	 */
	public String getAccountNo() { return cardNo; }
	public String getAgreementNo() { return cardNo; }
	/**
	 * getUserType and getAccountType both return AccType, and getProductCode returns
	 * InterfaceCode.
	 */
	public String getUserType() { return accType; }
	public String getAccountType() { return accType; }
	public String getProductCode() { return interfaceCode; }
	public String getMerchantNo() { return storeId; }
	public String getMerchantSecret() { return terminalPassword; }
	/**
	 * getCustomerId and getUserId return UserNo; getCustomerName and getLoginName return UserName.
	 */
	public String getCustomerId() { return userNo; }
	public String getUserId() { return userNo; }
	public String getCustomerName() { return userName; }
	public String getLoginName() { return userName; }
	/**
	 * getSessionId and getToken both return TerminaNo, so the session id and the token are the
	 * same value.
	 */
	public String getSessionId() { return terminaNo; }
	public String getToken() { return terminaNo; }
	/** The bound phone (MobNo); null when none is bound (saved-account rows keep " " for it). */
	public String getMobileNo() { return mobNo == null || mobNo.trim().isEmpty() ? null : mobNo; }
}
