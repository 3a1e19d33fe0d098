/*
 * Reads a credit-card list query response. Scalar fields come from the first CreCardQryResult
 * element, and each Item under the first Items element of the document becomes a CardInfo3 in the
 * response's item list. Scalars are set before items, so a failure while reading items still
 * returns the scalars. Every exception is caught and the partly filled response is returned.
 */
package com.brividex.wangfu.parse;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import com.brividex.wangfu.model.CardInfo3;
import com.brividex.wangfu.model.CardListResponse;
import com.brividex.wangfu.param.XmlUtil;
import com.brividex.wangfu.util.DialogUtil;

/**
 * 查询用户信用卡列表
 * 
 * 
 */
public final class CreCardQueryParser {
	/**
	 * 解析查询用户信用卡列表
	 * 
	 * @param xmlResponse 响应报文
	 * @return 解析结果，出错时为已解析的部分
	 */
	public static CardListResponse parseCreCardQuery(String xmlResponse) {

		CardListResponse listResponse = new CardListResponse();

		try {

			Document doc = XmlUtil.parseXml(xmlResponse);

			// A missing CreCardQryResult gives a null element, so the next call throws and the
			// response comes back with nothing set.
			Element element = (Element) doc.getElementsByTagName(
					"CreCardQryResult").item(0);

			listResponse.setPackId(XmlUtil.getElementText(element
					.getElementsByTagName("PackId")));
			listResponse.setResult(XmlUtil.getElementText(element
					.getElementsByTagName("Result")));
			listResponse.setErrMsg(XmlUtil.getElementText(element
					.getElementsByTagName("ErrMsg")));
			listResponse.setAcctId(XmlUtil.getElementText(element
					.getElementsByTagName("AcctId")));
			listResponse.setMac(XmlUtil.getElementText(element
					.getElementsByTagName("Mac")));

			// 解析Items节点
			NodeList itemsNodes = doc.getElementsByTagName("Items");
			// cardlist stays null and setItems is never called when the document has no Items
			// element; with Items but no Item children, an empty list is set instead.
			List<CardInfo3> cardlist = null;
			if (itemsNodes != null && itemsNodes.getLength() > 0) {
				Element itemselement = (Element) itemsNodes.item(0);
				// Items is searched across the whole document, not only inside CreCardQryResult,
				// while Item is matched at any depth beneath that first Items element.
				NodeList itemNodes = itemselement.getElementsByTagName("Item");
				cardlist = new ArrayList<CardInfo3>();

				int length = itemNodes.getLength();
				if (itemNodes != null && length > 0) {
					for (int i = 0; i < length; i++) {
						CardInfo3 cardInfo3 = new CardInfo3();

						Element imageElement = (Element) itemNodes.item(i);

						cardInfo3.setUserName(XmlUtil
								.getElementText(imageElement.getElementsByTagName("UserName")));
						cardInfo3.setCertType(XmlUtil
								.getElementText(imageElement.getElementsByTagName("CertType")));
						cardInfo3.setCertId(XmlUtil
								.getElementText(imageElement.getElementsByTagName("CertId")));
						cardInfo3.setTelNo(XmlUtil
								.getElementText(imageElement.getElementsByTagName("TelNo")));
						cardInfo3.setPayChkCode(XmlUtil
						     .getElementText(imageElement.getElementsByTagName("PayChkCode")));
						cardInfo3.setCreCardType(XmlUtil
						     .getElementText(imageElement.getElementsByTagName("CreCardType")));
						cardInfo3.setCardClass(XmlUtil
						    .getElementText(imageElement.getElementsByTagName("CardClass")));
						cardInfo3.setCreCardNo(XmlUtil
								.getElementText(imageElement.getElementsByTagName("CreCardNo")));
						cardInfo3.setBankCode(XmlUtil
								.getElementText(imageElement.getElementsByTagName("BankCode")));
						cardInfo3.setValidate(XmlUtil
								.getElementText(imageElement.getElementsByTagName("Validate")));
						cardInfo3.setCvv(XmlUtil
								.getElementText(imageElement.getElementsByTagName("Cvv")));

						cardlist.add(cardInfo3);
					}
				}

				// The list is attached only after every Item has been read, so an exception inside
				// the loop leaves the items unset.
				listResponse.setItems(cardlist);
			}

		} catch (Exception e) {
			DialogUtil.log();
		}

		return listResponse;
	}
}
