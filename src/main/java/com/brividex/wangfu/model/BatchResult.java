/*
 * Carries one account-binding data body: the user's card number, user number, name, two
 * service-fee strings, and a raw list of records that getRecords and getList expose.
 */
package com.brividex.wangfu.model;

import java.util.List;

/**
 * qryBindAccInfo dataBody: cardNo, userNo, userName, dsServiceFee, dfServiceFee; records holds
 * the OrderDetail accounts (raw-typed).
 */
public final class BatchResult {
	private String cardNo;
	private String userNo;
	private String userName;
	private String dsServiceFee;
	private String dfServiceFee;
	/**
	 * records is a raw List, so nothing checks the element type. Callers that cast elements must
	 * know what was put in through setRecords.
	 */
	private List records;
	
	public final List getRecords() {
		return records;
	}
	
    public final void setCardNo(String cardNo) {
            this.cardNo = cardNo;
    }

    public final void setRecords(List records) {
            this.records = records;
    }

    public final void setUserNo(String userNo) {
            this.userNo = userNo;
    }

    public final void setUserName(String userName) {
            this.userName = userName;
    }

    public final void setDsServiceFee(String dsServiceFee) {
            this.dsServiceFee = dsServiceFee;
    }

    public final void setDfServiceFee(String dfServiceFee) {
            this.dfServiceFee = dfServiceFee;
    }

	/**
	 * getList returns the same list object as getRecords, so a change made through either one is
	 * seen through the other.
	 */
	public final List getList() { return records; }
}
