/*
 * Holds the card download reply: status and merchant fields as Strings, the cards as one
 * TerminalCardTypes object and the print layout as a list of PrintFormatField entries. Several
 * getter names alias the same field, so code reading different names may be reading one value.
 */
package com.brividex.wangfu.model;

import com.brividex.wangfu.ui.pay.data.TerminalCardTypes;
import java.util.List;

/** getDownLoadCard reply (DownLoadCardParser); cardData holds the cards. */
public class DownLoadCardResponse {
	private String respCode, respDisc, amount, storeNo, terminalNo, cardId, priceId, downCount, storeBalance,
		responseTime, downBatchNo, todayBalance, systemId;
	/**
	 * One object for all downloaded cards; getBody, getPaymentInfo and getPaymentResult each
	 * return this same reference.
	 */
	private TerminalCardTypes cardData;
	/**
	 * Layout entries, stored as the very list given to setPrintFormat.
	 */
	private List<PrintFormatField> printFormat;

	public void setRespCode(String v) { respCode = v; }
	public void setRespDisc(String v) { respDisc = v; }
	public void setAmount(String v) { amount = v; }
	public void setStoreNo(String v) { storeNo = v; }
	public void setTerminalNo(String v) { terminalNo = v; }
	public void setCardId(String v) { cardId = v; }
	public void setPriceId(String v) { priceId = v; }
	public void setDownCount(String v) { downCount = v; }
	public void setStoreBalance(String v) { storeBalance = v; }
	public void setResponseTime(String v) { responseTime = v; }
	public void setDownBatchNo(String v) { downBatchNo = v; }
	public void setTodayBalance(String v) { todayBalance = v; }
	public void setSystemId(String v) { systemId = v; }
	public void setCardData(TerminalCardTypes v) { cardData = v; }
	public void setPrintFormat(List<PrintFormatField> v) { printFormat = v; }
	/**
	 * getCode and getResultCode return RespCode; getMessage and getState return RespDisc.
	 */
	public String getCode() { return respCode; }
	public String getResultCode() { return respCode; }
	public String getMessage() { return respDisc; }
	public String getState() { return respDisc; }
	/**
	 * getPayAmount returns Amount, getTradeNo returns DownBatchNo and getTradeTime returns
	 * ResponseTime; all are Strings, null until set.
	 */
	public String getPayAmount() { return amount; }
	public String getTradeNo() { return downBatchNo; }
	public String getTradeTime() { return responseTime; }
	public TerminalCardTypes getBody() { return cardData; }
	public TerminalCardTypes getPaymentInfo() { return cardData; }
	public TerminalCardTypes getPaymentResult() { return cardData; }
}
