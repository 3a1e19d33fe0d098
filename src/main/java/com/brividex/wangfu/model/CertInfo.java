/*
 * Holds the certificate and contact section of the extended account query reply as String fields.
 * Values enter only through setters, one per field, and every field stays null until its setter
 * runs.
 */
package com.brividex.wangfu.model;

/** Info section of the AccQueryEx reply (AccQueryParser2). */
public class CertInfo {
	/**
	 * Dates such as CertBeginDate, CertEndDate and LicenseEndDate are kept as the given Strings,
	 * with no parsing or range check.
	 */
	private String certType, certId, certEndDate, licenseEndDate, legalPersonName, sex, certBeginDate,
		nativePlace, nationality, profession, position, hobby, addr, zipCode, contactMan, telNo, mobileNo, email,
		mobileNo2;

	public void setCertType(String v) { certType = v; }
	public void setCertId(String v) { certId = v; }
	public void setCertEndDate(String v) { certEndDate = v; }
	public void setLicenseEndDate(String v) { licenseEndDate = v; }
	public void setLegalPersonName(String v) { legalPersonName = v; }
	public void setSex(String v) { sex = v; }
	public void setCertBeginDate(String v) { certBeginDate = v; }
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
	/**
	 * MobileNo2 is a separate field from MobileNo, so setting one leaves the other unchanged.
	 */
	public void setMobileNo2(String v) { mobileNo2 = v; }
}
