/*
 * Holds the catalog product price reply as Strings, with several getter names per field.
 */
package com.brividex.wangfu.model;

/** catalogProductPriceQry reply (CatalogPriceParser). */
public class CatalogPriceResult {
	private String respCode, respDesc, settPrice, salePrice, storeNo, terminalNo, desc;

	public void setRespCode(String v) { respCode = v; }
	public void setRespDesc(String v) { respDesc = v; }
	public void setSettPrice(String v) { settPrice = v; }
	public void setSalePrice(String v) { salePrice = v; }
	public void setStoreNo(String v) { storeNo = v; }
	public void setTerminalNo(String v) { terminalNo = v; }
	public void setDesc(String v) { desc = v; }
	/**
	 * getStatus and getResultCode both return RespCode.
	 */
	public String getStatus() { return respCode; }
	public String getResultCode() { return respCode; }
	public String getSettPrice() { return settPrice; }
	public String getSettlePrice() { return settPrice; }
	/**
	 * getSalePrice, getPriceAmount and getAmount all return SalePrice, while getSettPrice and
	 * getSettlePrice return the separate SettPrice; both prices stay Strings, so callers must
	 * parse them.
	 */
	public String getSalePrice() { return salePrice; }
	public String getPriceAmount() { return salePrice; }
	public String getAmount() { return salePrice; }
}
