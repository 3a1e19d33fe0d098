/*
 * Result of a game-server query, filled by DirectSrvInfoParser. It holds the status code and
 * description, the card, price and response-time values and a list of server entries. Callers
 * check respCode before reading getSrvEntries.
 */
package com.brividex.wangfu.ui.pay.data;

import java.util.ArrayList;

public final class DirectSrvInfo {

	private String cardId;
	private String priceId;
	private String responseTime;
	private String respCode;
	private String respDisc;

	public final String getRespCode() {
		return respCode;
	}



	public final void setRespCode(String respCode) {
		this.respCode = respCode;
	}

	public final void setGameSrvs(ArrayList gameSrvs) {
		this.gameSrvs = gameSrvs;
	}

	public final String getRespDisc() {
		return respDisc;
	}

	public final void setRespDisc(String respDisc) {
		this.respDisc = respDisc;
	}

	/**
	 * Returns the list stored by setGameSrvs.
	 */
	public final ArrayList getSrvEntries() {
		return gameSrvs;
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

	/**
	 * Raw list of AreaEntry objects, one per server; it stays null when the reply has no gameSrv
	 * element.
	 */
	private ArrayList gameSrvs;

}
