/*
 * Holds the card list query reply: status Strings plus the list of ContractInfo entries.
 */
package com.brividex.wangfu.model;

import java.util.List;

/** VcnMListQuery reply (VcnCardListParser): the card list. */
public class BaseResponse {
	private String packId, result, errMsg, mac;
	private List<ContractInfo> contracts;

	public void setPackId(String v) { packId = v; }
	public void setResult(String v) { result = v; }
	public void setErrMsg(String v) { errMsg = v; }
	public void setMac(String v) { mac = v; }
	public void setContracts(List<ContractInfo> v) { contracts = v; }
	public String getCode() { return result; }
	public String getMessage() { return errMsg; }
	/**
	 * getList and getData return the same stored list object, so a change made through one shows
	 * in the other.
	 */
	public List<ContractInfo> getList() { return contracts; }
	public List<ContractInfo> getData() { return contracts; }
}
