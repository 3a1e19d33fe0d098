package com.brividex.wangfu.model;

/** One rsd entry of the balance detail reply (BalanceDetailParser fills the fields directly). */
public class CardItem {
	public String appTime, balance, cardNo, currencyType, intervalTime, monthFee, monthQuota,
			principalCardNo, principalCustomerInfo, principalUserName, userName;
}
