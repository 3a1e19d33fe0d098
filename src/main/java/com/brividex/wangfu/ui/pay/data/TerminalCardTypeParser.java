/*
 * Parses a terminal card-type reply into a TerminalCardTypeInfo. Terminal status fields come from
 * the first getTerminalCardType element. Each CardType under the first terminalCardtypes element
 * becomes a CardTypeInfo holding its name, identifiers, help text, price, print name, statistical
 * price and type fields. Errors are caught and the partly filled object is returned.
 */
package com.brividex.wangfu.ui.pay.data;

import com.brividex.wangfu.param.XmlUtil;
import com.brividex.wangfu.util.DialogUtil;

import java.util.ArrayList;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public final class TerminalCardTypeParser {
	public static TerminalCardTypeInfo parseTerminalCardTypes(String xml) {
		TerminalCardTypeInfo terminalArrayHelper = new TerminalCardTypeInfo();
		try {
			Document dom = XmlUtil.parseXml(xml);

			Element root = (Element) dom.getElementsByTagName(
					"getTerminalCardType").item(0);
			// Unlike the area and server parsers, this one skips the status fields when
			// getTerminalCardType is missing rather than throwing. The card types are still parsed
			// in that case.
			if (root != null) {
				terminalArrayHelper.setRespCode(XmlUtil.getElementText(root
						.getElementsByTagName("respCode")));
				terminalArrayHelper.setRespDisc(XmlUtil.getElementText(root
						.getElementsByTagName("respDisc")));

				terminalArrayHelper.setResponseTime(XmlUtil.getElementText(root
						.getElementsByTagName("responseTime")));

				terminalArrayHelper.setStoreNo(XmlUtil.getElementText(root
						.getElementsByTagName("storeNo")));

				terminalArrayHelper.setTerminalNo(XmlUtil.getElementText(root
						.getElementsByTagName("terminalNo")));
			}
			// Searched from the document root, so the card types do not depend on the status
			// element being present.
			NodeList payCardTypes = dom
					.getElementsByTagName("terminalCardtypes");

			NodeList children;
			CardTypeInfo payCardTypeInfoBO;
			if (payCardTypes != null && payCardTypes.getLength() > 0) {
				// Only the first terminalCardtypes element is used, and CardType elements at any
				// depth below it are collected.
				children = ((Element) payCardTypes.item(0))
						.getElementsByTagName("CardType");

				ArrayList<CardTypeInfo> payItems = new ArrayList<CardTypeInfo>();
				Element element;
				// The count is read once and reused as the loop bound; the NodeList is live, but
				// nothing is added or removed during the loop.
				int sum = children.getLength();
				if (children != null && sum > 0) {
					for (int i = 0; i < sum; i++) {
						// A new object for each element, so every list item is separate.
						payCardTypeInfoBO = new CardTypeInfo();
						element = (Element) children.item(i);

						payCardTypeInfoBO.setCardName((XmlUtil
								.getElementText(element
										.getElementsByTagName("cardName"))));
						payCardTypeInfoBO.setCardId((XmlUtil
								.getElementText(element
										.getElementsByTagName("cardId"))));

						payCardTypeInfoBO.setHelpInfo((XmlUtil
								.getElementText(element
										.getElementsByTagName("helpInfo"))));
						payCardTypeInfoBO.setPriceId((XmlUtil
								.getElementText(element
										.getElementsByTagName("priceId"))));

						payCardTypeInfoBO.setPriceName((XmlUtil
								.getElementText(element
										.getElementsByTagName("priceName"))));
						payCardTypeInfoBO.setPrintName((XmlUtil
								.getElementText(element
										.getElementsByTagName("printName"))));

						// statPrice is stored as text, with no numeric check.
						payCardTypeInfoBO
								.setStatPrice((XmlUtil
										.getElementText(element
												.getElementsByTagName("statPrice"))));

						payCardTypeInfoBO.setTypeId((XmlUtil
								.getElementText(element
										.getElementsByTagName("typeId"))));
						payCardTypeInfoBO.setTypeName((XmlUtil
								.getElementText(element
										.getElementsByTagName("typeName"))));

						payItems.add(payCardTypeInfoBO);
					}
				}
				// An empty list is stored when no CardType exists; nothing is set when
				// terminalCardtypes is missing.
				terminalArrayHelper.setCardTypes(payItems);
			}

		} catch (Exception e) {
			// Only logged, so a failure part-way leaves the card list unset even if some items
			// were parsed.
			DialogUtil.log();
		}
		return terminalArrayHelper;
	}
}
