/*
 * Holds one transaction record as Strings and maps each to a caller-facing getter name.
 */
package com.brividex.wangfu.model;

/** One record of the VcnQueryTran reply: orgDealFee is the trade amount, dealFee the settled one. */
public class RecordItem {
	private String appTime, orgDealFee, currName, dealFee, tradeName, balance, tradeStatus, merchantInfo;

	public void setAppTime(String v) { appTime = v; }
	public void setOrgDealFee(String v) { orgDealFee = v; }
	public void setCurrName(String v) { currName = v; }
	public void setDealFee(String v) { dealFee = v; }
	public void setTradeName(String v) { tradeName = v; }
	public void setBalance(String v) { balance = v; }
	public void setTradeStatus(String v) { tradeStatus = v; }
	public void setMerchantInfo(String v) { merchantInfo = v; }
	/**
	 * getTransTime returns AppTime, getTransAmount returns OrgDealFee and getSettlementAmount
	 * returns DealFee, so the two amounts can differ within one record.
	 */
	public String getTransTime() { return appTime; }
	public String getTransAmount() { return orgDealFee; }
	public String getSettlementAmount() { return dealFee; }
	/**
	 * getTransType returns TradeName and getBalanceAmount returns Balance, both as Strings with no
	 * number parsing.
	 */
	public String getTransType() { return tradeName; }
	public String getBalanceAmount() { return balance; }
	public String getMerchantInfo() { return merchantInfo; }
}
