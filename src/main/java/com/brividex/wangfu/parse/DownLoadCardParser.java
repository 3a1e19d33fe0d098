/*
 * Builds a DownLoadCardResponse from a card download response in three steps. Scalar fields come
 * from the first getDownLoadCard element, an optional TerminalCardTypes is built from the first
 * cardDataArray, and an optional print layout list comes from the first printFormat element. The
 * steps run in that order on the one response object, so an exception in one step keeps the
 * earlier results and skips the later ones. parsePrintFormat turns each PrintFormat element into a
 * PrintFormatField.
 */
package com.brividex.wangfu.parse;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import com.brividex.wangfu.model.DownLoadCardResponse;
import com.brividex.wangfu.model.PrintFormatField;
import com.brividex.wangfu.param.XmlUtil;
import com.brividex.wangfu.ui.pay.data.PaymentResponse;
import com.brividex.wangfu.ui.pay.data.TerminalCardTypes;
import com.brividex.wangfu.util.DialogUtil;

/**
 * 下卡
 * 
 * 
 */
public final class DownLoadCardParser {
	/**
	 * 解析下卡
	 * 
	 * @param xmlResult 响应报文
	 * @return 解析结果，出错时为已解析的部分
	 */
	public static DownLoadCardResponse parseDownLoadCard(String xmlResult) {

		DownLoadCardResponse downloadResponse = new DownLoadCardResponse();
		try {

			Document doc = XmlUtil.parseXml(xmlResult);
			// A missing getDownLoadCard element makes orderNode null; the next call then throws,
			// and neither card data nor print format is read.
			Element orderNode = (Element) doc.getElementsByTagName(
					"getDownLoadCard").item(0);

			downloadResponse
					.setRespCode(XmlUtil.getElementText(orderNode
							.getElementsByTagName("respCode")));
			downloadResponse
					.setRespDisc(XmlUtil.getElementText(orderNode
							.getElementsByTagName("respDisc")));
			downloadResponse.setAmount(XmlUtil.getElementText(orderNode
					.getElementsByTagName("amount")));
			downloadResponse.setStoreNo(XmlUtil.getElementText(orderNode
					.getElementsByTagName("storeNo")));
			downloadResponse
					.setTerminalNo(XmlUtil.getElementText(orderNode
							.getElementsByTagName("terminalNo")));
			downloadResponse.setCardId(XmlUtil.getElementText(orderNode
					.getElementsByTagName("cardId")));
			downloadResponse.setPriceId(XmlUtil.getElementText(orderNode
					.getElementsByTagName("priceId")));
			downloadResponse
					.setDownCount(XmlUtil.getElementText(orderNode
							.getElementsByTagName("downCount")));
			downloadResponse
					.setStoreBalance(XmlUtil.getElementText(orderNode
							.getElementsByTagName("storeBalance")));
			downloadResponse
					.setResponseTime(XmlUtil.getElementText(orderNode
							.getElementsByTagName("responseTime")));
			downloadResponse
					.setDownBatchNo(XmlUtil.getElementText(orderNode
							.getElementsByTagName("downBatchNo")));
			downloadResponse
					.setTodayBalance(XmlUtil.getElementText(orderNode
							.getElementsByTagName("todayBalance")));
			// The tag is matched case-sensitively as systemID.
			downloadResponse.setSystemId(XmlUtil.getElementText(orderNode
					.getElementsByTagName("systemID")));

			// cardDataArray and printFormat are looked up across the whole document, not under
			// getDownLoadCard.
			Element dataNode = (Element) doc.getElementsByTagName(
					"cardDataArray").item(0);
			// cardDataArray不为空
			if (dataNode != null) {

				// Once cardDataArray exists, TerminalCard and its data child are required: if
				// either is absent, the null element throws on the next call, card data stays
				// unset and printFormat is not parsed.
				Element cardArrayNode = (Element) dataNode
						.getElementsByTagName("TerminalCard")
						.item(0);

				TerminalCardTypes terminalCard = new TerminalCardTypes();

				Element itemselement = (Element) cardArrayNode
						.getElementsByTagName("data")
						.item(0);

				// Every TerminalPrintData at any depth below the first data element becomes one
				// PaymentResponse, kept in document order.
				NodeList itemNodes = itemselement
						.getElementsByTagName("TerminalPrintData");

				List<PaymentResponse> tpd = new ArrayList<PaymentResponse>();

				int length = itemNodes.getLength();
				if (itemNodes != null && length > 0) {
					for (int i = 0; i < length; i++) {
						PaymentResponse resp = new PaymentResponse();
						Element imageElement = (Element) itemNodes.item(i);
						// The tags map to differently named fields: encryptFlag to respMsg,
						// fieldId to token and printValue to respCode.
						resp.setRespMsg(XmlUtil.getElementText(imageElement
								.getElementsByTagName("encryptFlag")));
						resp.setToken(XmlUtil.getElementText(imageElement
								.getElementsByTagName("fieldId")));
						resp.setRespCode(XmlUtil.getElementText(imageElement
								.getElementsByTagName("printValue")));

						tpd.add(resp);
					}
				}
				terminalCard.setCardTypes(tpd);

				// The validMac text of TerminalCard is stored through setTerminalNo.
				terminalCard
						.setTerminalNo(XmlUtil.getElementText(cardArrayNode
								.getElementsByTagName("validMac")));

				// Card data is attached only after the whole block succeeds.
				downloadResponse.setCardData(terminalCard);
			}
			
			Element printFormatNode = (Element) doc.getElementsByTagName(
					"printFormat").item(0);

			// printFormat不为空
			if (printFormatNode != null) {
				// parsePrintFormat returns a list in both of its branches, empty when no
				// PrintFormat element exists, so an empty layout is still set.
				List<PrintFormatField> fieldList = parsePrintFormat(printFormatNode);

				if (fieldList != null) {
					downloadResponse.setPrintFormat(fieldList);
				} 
			}

		} catch (Exception e) {
			DialogUtil.log();
		}

		return downloadResponse;
	}

	/**
	 * 解析打印格式
	 * 
	 * @param node printFormat节点
	 * @return 打印格式列表
	 */
	private static List<PrintFormatField> parsePrintFormat(Element node) {
		// PrintFormat elements are matched at any depth under the printFormat node; tag names are
		// case-sensitive, so PrintFormat and printFormat are distinct tags.
		NodeList recordNodes = node.getElementsByTagName("PrintFormat");
		List<PrintFormatField> records = new ArrayList<PrintFormatField>();
		int length = recordNodes.getLength();
		if (recordNodes != null && length > 0) {
			for (int i = 0; i < length; i++) {
				PrintFormatField printFormatField = new PrintFormatField();

				// Each record's seven fields are read from its own descendants, with records in
				// document order; for example, two PrintFormat elements give a two-entry list.
				Element recordElement = (Element) recordNodes.item(i);

				printFormatField
						.setPrintLeft(XmlUtil.getElementText(recordElement
								.getElementsByTagName("printLeft")));
				printFormatField
						.setPrintRight(XmlUtil.getElementText(recordElement
								.getElementsByTagName("printRight")));
				printFormatField
						.setFeildId(XmlUtil.getElementText(recordElement
								.getElementsByTagName("feildId")));
				printFormatField.setSitX(XmlUtil.getElementText(recordElement
						.getElementsByTagName("sitX")));
				printFormatField.setSitY(XmlUtil.getElementText(recordElement
						.getElementsByTagName("sitY")));
				printFormatField
						.setLeftfontSize(XmlUtil.getElementText(recordElement
								.getElementsByTagName("leftfontSize")));
				printFormatField
						.setRightfontSize(XmlUtil.getElementText(recordElement
								.getElementsByTagName("rightfontSize")));

				records.add(printFormatField);
			}// -- end for i
			return records;
		}
		else {

			// With no PrintFormat elements, the same empty list is returned rather than null.
			return records;
		}
	}

}
