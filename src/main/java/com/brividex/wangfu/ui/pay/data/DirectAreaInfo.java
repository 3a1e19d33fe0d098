/*
 * Result of a game-area query, filled by DirectAreaInfoParser. It holds the status code and
 * description, the card, price and response-time values and the list of areas. Callers read
 * respCode before using getGameAreas.
 */
package com.brividex.wangfu.ui.pay.data;

import java.util.ArrayList;

public final class DirectAreaInfo {
	private String cardId;
	private String priceId;
	private String responseTime;
	private String respCode;
	private String respDisc;

	/**
	 * Raw list of AreaEntry objects; it stays null when the reply has no gameArea element.
	 */
	private ArrayList gameAreas;

	public final String getRespCode() {
		return respCode;
	}

	public final void setGameAreas(ArrayList gameAreas) {
		this.gameAreas = gameAreas;
	}

	public final void setRespCode(java.lang.String respCode) {
		this.respCode = respCode;
	}

	public final String getRespDisc() {
		return respDisc;
	}

	public final void setRespDisc(java.lang.String respDisc) {
		this.respDisc = respDisc;
	}

	public final ArrayList getGameAreas() {
		return gameAreas;
	}

	public final void setCardId(String cardId) {
		this.cardId = cardId;
	}

	public final void setPriceId(String priceId) {
		this.priceId = priceId;
	}

	public final void setResponseTime(String responseTime) {
		this.responseTime = responseTime;
	}
}
