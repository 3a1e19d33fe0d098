/*
 * Holds the credit card query reply with its list of CardInfo3 records.
 */
package com.brividex.wangfu.model;

import java.util.List;

/** CreCardQry reply (CreCardQueryParser). */
public class CardListResponse {
	private String packId, result, errMsg, acctId, mac;
	private List<CardInfo3> items;

	public void setPackId(String v) { packId = v; }
	public void setResult(String v) { result = v; }
	public void setErrMsg(String v) { errMsg = v; }
	public void setAcctId(String v) { acctId = v; }
	public void setMac(String v) { mac = v; }
	public void setItems(List<CardInfo3> v) { items = v; }
	/**
	 * getResultCode and getRespCode both return Result; getCardList returns the stored list object
	 * itself, null until setItems runs.
	 */
	public String getResultCode() { return result; }
	public String getRespCode() { return result; }
	public List<CardInfo3> getCardList() { return items; }
}
