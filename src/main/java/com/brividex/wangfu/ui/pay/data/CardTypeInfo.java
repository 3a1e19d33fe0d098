package com.brividex.wangfu.ui.pay.data;

/**
 * One product (CardType) of the getTerminalCardType reply. The pay screens read it with the
 * getters named after the order fields they were first written for; each says which tag it gives.
 */
public final class CardTypeInfo {
	private String cardName, cardId, helpInfo, priceId, priceName, printName, statPrice, typeId, typeName;

	public void setCardName(String v) { cardName = v; }
	public void setCardId(String v) { cardId = v; }
	public void setHelpInfo(String v) { helpInfo = v; }
	public void setPriceId(String v) { priceId = v; }
	public void setPriceName(String v) { priceName = v; }
	public void setPrintName(String v) { printName = v; }
	public void setStatPrice(String v) { statPrice = v; }
	public void setTypeId(String v) { typeId = v; }
	public void setTypeName(String v) { typeName = v; }
	/** typeId: the product type, compared with EnvConfig.payMode. */
	public String getOrderNo() { return typeId; }
	/** cardId. */
	public String getPayAmount() { return cardId; }
	/** priceId. */
	public String getTradeTime() { return priceId; }
	/** statPrice. */
	public String getMerchantNo() { return statPrice; }
	/** priceName. */
	public String getMerchantName() { return priceName; }
	/** cardName: the game's name. */
	public String getPayCardNo() { return cardName; }
	/** helpInfo: "1" marks a product the game screen may offer. */
	public String getRemark() { return helpInfo; }
}
