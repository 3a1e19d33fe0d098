package com.brividex.wangfu.ui.pay.data;

import java.util.ArrayList;

/** getTerminalCardType reply (TerminalCardTypeParser): header fields and the product list. */
public final class TerminalCardTypeInfo {
	private String respCode, respDisc, responseTime, storeNo, terminalNo;
	private ArrayList<CardTypeInfo> cardTypes;

	public void setRespCode(String v) { respCode = v; }
	public void setRespDisc(String v) { respDisc = v; }
	public void setResponseTime(String v) { responseTime = v; }
	public void setStoreNo(String v) { storeNo = v; }
	public void setTerminalNo(String v) { terminalNo = v; }
	public void setCardTypes(ArrayList<CardTypeInfo> v) { cardTypes = v; }
	public String getRespCode() { return respCode; }
	public String getRespDisc() { return respDisc; }
	/** The list is null when the reply had no terminalCardtypes element. */
	public ArrayList<CardTypeInfo> getCardTypes() { return cardTypes; }
}
