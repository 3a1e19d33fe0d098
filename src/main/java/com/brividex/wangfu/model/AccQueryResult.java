/*
 * A plain holder filled through setters by the reply parser. Only result and account can be read
 * back; getCode and getRespCode both return result, while packId, errMsg, certInfo and mac are
 * stored but have no getter.
 */
package com.brividex.wangfu.model;

/** AccQueryEx reply (AccQueryParser2): Account and Info sections. */
public class AccQueryResult {
	private String packId, result, errMsg, mac;
	private PaymentInfo account;
	private CertInfo certInfo;

	public void setPackId(String v) { packId = v; }
	public void setResult(String v) { result = v; }
	public void setErrMsg(String v) { errMsg = v; }
	public void setAccount(PaymentInfo v) { account = v; }
	public void setCertInfo(CertInfo v) { certInfo = v; }
	public void setMac(String v) { mac = v; }
	public String getCode() { return result; }
	public String getRespCode() { return result; }
	public PaymentInfo getAccountInfo() { return account; }
}
