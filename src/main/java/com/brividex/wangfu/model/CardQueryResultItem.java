/*
 * Holds one card entry of a card-query reply, a card number and a status string, and prints both
 * in a bracketed form.
 */
package com.brividex.wangfu.model;

public final class CardQueryResultItem {

	private String cardNo;
	private String status;
	
	public final String getCardNo() {
		return cardNo;
	}
	
    public final void setCardNo(String cardNo) {
            this.cardNo = cardNo;
    }

    public final String getStatus() {
            return status;
    }

    public final void setStatus(String status) {
            this.status = status;
    }

	@Override
	public final String toString() {
		// Null fields are appended as the text null; for example, an unset status prints as
		// status=null.
		StringBuilder sb = new StringBuilder("VcnQueryCardResultItem [cardNo=");
		sb.append(cardNo).append(", status=").append(status).append("]");
		return sb.toString();
	}
}
