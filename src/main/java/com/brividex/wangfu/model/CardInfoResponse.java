/*
 * Holds the user information query reply as flat String fields, one per reply item, running from
 * identity and certificate data through contact details to card numbers and validity. Setters fill
 * the fields one by one, in any order. Four getters read them back, covering the result code, the
 * error text and the mobile number, and each returns null until its field is set.
 */
package com.brividex.wangfu.model;

/** InfoQuery reply (UserInfoParser); kept as ServiceUrls.loginSession. */
public class CardInfoResponse {
	/**
	 * Every field is a String, dates, years and months included, so no value is parsed or
	 * range-checked here; an empty or malformed reply item is kept exactly as given.
	 */
	private String packId, result, errMsg, cardNo, acctId, userName, userType, legalPersonName, certType, certId,
		certEndDate, realnameStatus, sex, birthDay, nativePlace, nationality, profession, position, hobby, addr,
		zipCode, contactMan, telNo, mobileNo, email, faxNo, creCardNo, bankCardNo, creCardType, validYear,
		validMonth, cvv, mac;

	public void setPackId(String v) { packId = v; }
	public void setResult(String v) { result = v; }
	public void setErrMsg(String v) { errMsg = v; }
	public void setCardNo(String v) { cardNo = v; }
	public void setAcctId(String v) { acctId = v; }
	public void setUserName(String v) { userName = v; }
	public void setUserType(String v) { userType = v; }
	public void setLegalPersonName(String v) { legalPersonName = v; }
	public void setCertType(String v) { certType = v; }
	public void setCertId(String v) { certId = v; }
	public void setCertEndDate(String v) { certEndDate = v; }
	public void setRealnameStatus(String v) { realnameStatus = v; }
	public void setSex(String v) { sex = v; }
	public void setBirthDay(String v) { birthDay = v; }
	public void setNativePlace(String v) { nativePlace = v; }
	public void setNationality(String v) { nationality = v; }
	public void setProfession(String v) { profession = v; }
	public void setPosition(String v) { position = v; }
	public void setHobby(String v) { hobby = v; }
	public void setAddr(String v) { addr = v; }
	public void setZipCode(String v) { zipCode = v; }
	public void setContactMan(String v) { contactMan = v; }
	public void setTelNo(String v) { telNo = v; }
	public void setMobileNo(String v) { mobileNo = v; }
	public void setEmail(String v) { email = v; }
	public void setFaxNo(String v) { faxNo = v; }
	public void setCreCardNo(String v) { creCardNo = v; }
	public void setBankCardNo(String v) { bankCardNo = v; }
	public void setCreCardType(String v) { creCardType = v; }
	public void setValidYear(String v) { validYear = v; }
	public void setValidMonth(String v) { validMonth = v; }
	public void setCvv(String v) { cvv = v; }
	public void setMac(String v) { mac = v; }
	/**
	 * getCode returns Result and getMessage returns ErrMsg; these two carry the reply status.
	 */
	public String getCode() { return result; }
	public String getMessage() { return errMsg; }
	/**
	 * getData and getPhoneNum are two names for MobileNo, not for CardNo or any other card data.
	 */
	public String getData() { return mobileNo; }
	public String getPhoneNum() { return mobileNo; }
}
