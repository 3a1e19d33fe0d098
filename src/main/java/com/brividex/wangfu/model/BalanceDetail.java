/*
 * Holds the status fields and card list of the balance detail body; getResultCode returns
 * ReturnCode and getResultMsg returns ErrorMsg.
 */
package com.brividex.wangfu.model;

import java.util.ArrayList;

/** dataBody of the balance detail reply (BalanceDetailParser). */
public class BalanceDetail {
	private String errorMsg, interfaceCodeOut, returnCode;
	private ArrayList<CardItem> cardItems;

	public void setErrorMsg(String v) { errorMsg = v; }
	public void setInterfaceCodeOut(String v) { interfaceCodeOut = v; }
	public void setReturnCode(String v) { returnCode = v; }
	/**
	 * Stores the given list object itself, so later changes to that list show through
	 * getCardItems.
	 */
	public void setCardItems(ArrayList<CardItem> v) { cardItems = v; }
	public String getResultCode() { return returnCode; }
	public String getResultMsg() { return errorMsg; }
	public ArrayList<CardItem> getCardItems() { return cardItems; }
}
