/*
 * Parses an XML card-query reply into a status, error text, pack id, mac and a list of card
 * entries. The String constructor finds the root element by tag name and copies its child texts.
 * It then turns each Item under the first Items element into a CardQueryResultItem. Any exception
 * during parsing is caught and logged, and every field not yet assigned stays null.
 */
package com.brividex.wangfu.model;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import com.brividex.wangfu.param.XmlUtil;
import com.brividex.wangfu.util.DialogUtil;

public final class CardQueryResult {

	private String packId;
	private String result;
	private String errMsg;
	private List items;
	private String mac;
	
	public CardQueryResult() {
	}
	
	@SuppressWarnings("unchecked")
	public CardQueryResult(String str) {
		try {
			Document doc = XmlUtil.parseXml(str);
			// Only the first element with this tag is used. If there is none, item(0) gives null
			// and the next line throws; the catch below logs it, and every field is left null.
			Element root = (Element) doc.getElementsByTagName("VcnQueryCardResult").item(0);
			this.packId = XmlUtil.getElementText(root.getElementsByTagName("PackId"));
	        this.result = XmlUtil.getElementText(root.getElementsByTagName("Result"));
	        this.errMsg = XmlUtil.getElementText(root.getElementsByTagName("ErrMsg"));
	        this.mac = XmlUtil.getElementText(root.getElementsByTagName("Mac"));
	        // Items is searched for in the whole document, not only under root. When none is
	        // found, items stays null rather than becoming an empty list.
	        NodeList list = doc.getElementsByTagName("Items");
	        if (list != null && list.getLength() > 0) {
	        	this.items = parseItems(list);
	        }
		} catch (Exception e) {
			DialogUtil.log();
		}
	}

	@SuppressWarnings("unchecked")
    private static ArrayList parseItems(NodeList list) {
		// Only the first Items element is read, but every Item below it is collected, at any
		// depth, because getElementsByTagName searches all descendants.
		NodeList arr = ((Element)list.item(0)).getElementsByTagName("Item");
		ArrayList infoList = new ArrayList();
        int n = arr.getLength();
		// Both branches return the same list. When n is 0 that list is simply empty.
		if (arr != null && n > 0) {
			for (int i = 0; i < n; i++) {
				CardQueryResultItem f = new CardQueryResultItem();
				Element e = (Element)arr.item(i);
		        f.setCardNo(XmlUtil.getElementText(e.getElementsByTagName("CardNo")));
		        f.setStatus(XmlUtil.getElementText(e.getElementsByTagName("Status")));
				infoList.add(f);
			}
	        return infoList;
		} else {
			return infoList;
		}
	}

	public final String getResult() {
		return result;
	}
	
	public final List getItems() {
		return items;
	}
	
	@Override
	public final String toString() {
		// The items list prints through its own toString, so each entry shows in
		// CardQueryResultItem's bracketed form. Null fields print as the word null.
		StringBuilder sb = new StringBuilder("VcnQueryCardResult [packId=");
		sb.append(packId).append(", result=").append(result).append(", errMsg=");
		sb.append(errMsg).append(", items=").append(items).append(", mac=").append(mac).append("]");
		return sb.toString();
	}

	/**
	 * getCode and getCards return the same result string and the same list object as getResult and
	 * getItems.
	 */
	public final String getCode() { return result; }
	public final List getCards() { return items; }
}
