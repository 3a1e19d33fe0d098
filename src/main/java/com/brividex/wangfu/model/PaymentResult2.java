/*
 * Holds the validation code reply; several getter names give back the same three fields.
 */
package com.brividex.wangfu.model;

/** SendValidationCode reply (SendValidationCodeParser). */
public class PaymentResult2 {
	private String packId, result, errMsg, termNo, validationCode, expirationTime, mac;

	public void setPackId(String v) { packId = v; }
	public void setResult(String v) { result = v; }
	public void setErrMsg(String v) { errMsg = v; }
	public void setTermNo(String v) { termNo = v; }
	public void setValidationCode(String v) { validationCode = v; }
	public void setExpirationTime(String v) { expirationTime = v; }
	public void setMac(String v) { mac = v; }
	/**
	 * getCode, getResultCode, getRespCode and getRetCode all return Result.
	 */
	public String getCode() { return result; }
	public String getResultCode() { return result; }
	public String getRespCode() { return result; }
	public String getRetCode() { return result; }
	/**
	 * getMessage, getRespMsg and getRetMsg all return ErrMsg.
	 */
	public String getMessage() { return errMsg; }
	public String getRespMsg() { return errMsg; }
	public String getRetMsg() { return errMsg; }
	/**
	 * getValidationCode and getVerifyCode both return ValidationCode; ExpirationTime stays an
	 * unparsed String.
	 */
	public String getValidationCode() { return validationCode; }
	public String getVerifyCode() { return validationCode; }
}
