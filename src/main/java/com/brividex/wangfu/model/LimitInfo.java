/*
 * Holds the limit and fee body as Strings and exposes each field under one or more getter names,
 * so many names share a value.
 */
package com.brividex.wangfu.model;

/** dataBody of the qryAccCurrFee reply (LimitQueryParser). Handlers read the month quota as the
 * limit (feeRate, "月") and this month's spent amount as the used part; biQuota is the per-payment quota. */
public class LimitInfo {
	private String tcc, availableBalance, maxAmount, currdayFee, currmonthFee, biQuota, dayQuota, monthQuota;

	public void setTcc(String v) { tcc = v; }
	public void setAvailableBalance(String v) { availableBalance = v; }
	public void setMaxAmount(String v) { maxAmount = v; }
	public void setCurrdayFee(String v) { currdayFee = v; }
	public void setCurrmonthFee(String v) { currmonthFee = v; }
	public void setBiQuota(String v) { biQuota = v; }
	public void setDayQuota(String v) { dayQuota = v; }
	public void setMonthQuota(String v) { monthQuota = v; }
	/**
	 * getTransferType returns Tcc and getMinAmount returns AvailableBalance.
	 */
	public String getTransferType() { return tcc; }
	public String getMinAmount() { return availableBalance; }
	public String getMaxAmount() { return maxAmount; }
	/**
	 * getFee and getFeeValue both return CurrdayFee.
	 */
	public String getFee() { return currdayFee; }
	public String getFeeValue() { return currdayFee; }
	/**
	 * Five getters, getUsedAmount through getTotalLimit, return CurrmonthFee, so a total limit
	 * read here equals the used amount; for example CurrmonthFee "300" gives "300" from each of
	 * them.
	 */
	public String getUsedAmount() { return currmonthFee; }
	public String getFrozenAmount() { return currmonthFee; }
	public String getBaseAmount() { return currmonthFee; }
	public String getMonthUsed() { return currmonthFee; }
	public String getTotalLimit() { return currmonthFee; }
	public String getSingleLimit() { return biQuota; }
	/**
	 * getTotalTimesLimit returns DayQuota, while the five getters from getFeeRate to getTotalTimes
	 * all return MonthQuota.
	 */
	public String getTotalTimesLimit() { return dayQuota; }
	public String getFeeRate() { return monthQuota; }
	public String getDailyLimit() { return monthQuota; }
	public String getTotalAmount() { return monthQuota; }
	public String getMonthLimit() { return monthQuota; }
	public String getTotalTimes() { return monthQuota; }
}
