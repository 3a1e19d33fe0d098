/*
 * Pairs a ResponseHeader with a CardInfo2 data body, so one object carries both parts of a reply.
 */
package com.brividex.wangfu.model;

public final class CardBundle {
	private ResponseHeader card;
	private CardInfo2 cardInfo;
	
	public final ResponseHeader getCard() {
		return card;
	}
	
    public final void setCardInfo(CardInfo2 cardInfo) {
            this.cardInfo = cardInfo;
    }

    public final void setCard(ResponseHeader card) {
            this.card = card;
    }

    public final CardInfo2 getCardInfo() {
            return cardInfo;
    }

	/**
	 * setHeader writes the same card field as setCard. Whichever runs last decides what getCard
	 * returns.
	 */
	public final void setHeader(ResponseHeader v) { card = v; }
}
