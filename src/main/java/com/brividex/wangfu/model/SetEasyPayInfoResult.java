/*
 * Holder for a SetEasyPayInfo reply; the parser's result and errMsg are read back as getRespCode
 * and getRespMsg, under different names.
 */
package com.brividex.wangfu.model;

/** SetEasyPayInfo reply (SetEasyPayInfoParser). */
public class SetEasyPayInfoResult {
	private String packId, result, errMsg, mac;

	public void setPackId(String v) { packId = v; }
	public void setResult(String v) { result = v; }
	public void setErrMsg(String v) { errMsg = v; }
	public void setMac(String v) { mac = v; }
	public String getRespCode() { return result; }
	public String getRespMsg() { return errMsg; }
}
