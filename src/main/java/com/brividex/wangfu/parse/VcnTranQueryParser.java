/*
 * Reads a card-transaction query reply into a RecordResponse. Paging totals and status texts come
 * from the first VcnQueryTranResult element, and each Item inside its first Items child becomes
 * one RecordItem. The records list is always set after a successful pass, empty when there are no
 * Items. A caught exception is handed to DialogUtil.log() before the response is returned.
 */
package com.brividex.wangfu.parse;

import com.brividex.wangfu.model.RecordItem;
import com.brividex.wangfu.model.RecordResponse;
import com.brividex.wangfu.param.XmlUtil;
import com.brividex.wangfu.util.DialogUtil;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public final class VcnTranQueryParser {
	public static RecordResponse parseVcnTranQuery(String xml) {
		RecordResponse response = new RecordResponse();
		try {
			Document doc = XmlUtil.parseXml(xml);
			NodeList nodes = doc.getElementsByTagName("VcnQueryTranResult");
			// Null if the root tag is missing, so the first setter line throws and nothing, not
			// even the records list, is set.
			Element element = (Element) nodes.item(0);

			response.setTotalPages(XmlUtil.getElementText(element.getElementsByTagName("TotalPages")));
			response.setErrMsg(XmlUtil.getElementText(element.getElementsByTagName("ErrMsg")));
			response.setMac(XmlUtil.getElementText(element.getElementsByTagName("Mac")));
			response.setPackId(XmlUtil.getElementText(element.getElementsByTagName("PackId")));
			response.setTotalRecords(XmlUtil.getElementText(element.getElementsByTagName("TotalRecords")));
			response.setResult(XmlUtil.getElementText(element.getElementsByTagName("Result")));

			// Unlike the card-list parser, Items is searched within the result element here, so an
			// Items tag outside VcnQueryTranResult is ignored.
			NodeList items = element.getElementsByTagName("Items");
			List<RecordItem> records = new ArrayList<RecordItem>();
			if (items != null && items.getLength() > 0) {
				NodeList itemList = ((Element) items.item(0)).getElementsByTagName("Item");
				int itemListLen = itemList.getLength();
				for (int i = 0; i < itemListLen; i++) {
					Element subElement = (Element) itemList.item(i);
					RecordItem record = new RecordItem();
					record.setAppTime(XmlUtil.getElementText(subElement.getElementsByTagName("AppTime")));
					record.setOrgDealFee(XmlUtil.getElementText(subElement.getElementsByTagName("OrgDealFee")));
					record.setCurrName(XmlUtil.getElementText(subElement.getElementsByTagName("CurrName")));
					record.setDealFee(XmlUtil.getElementText(subElement.getElementsByTagName("DealFee")));
					record.setTradeName(XmlUtil.getElementText(subElement.getElementsByTagName("TradeName")));
					record.setBalance(XmlUtil.getElementText(subElement.getElementsByTagName("Balance")));
					record.setTradeStatus(XmlUtil.getElementText(subElement.getElementsByTagName("TradeStatus")));
					record.setMerchantInfo(XmlUtil.getElementText(subElement.getElementsByTagName("MerchantInfo")));
					records.add(record);
				}
			}
			// Set outside the Items check, so callers see an empty list rather than an unset one
			// when the reply has no entries; an exception in the loop skips this call.
			response.setRecords(records);
		} catch (Exception e) {
			DialogUtil.log();
		}
		return response;
	}
}
