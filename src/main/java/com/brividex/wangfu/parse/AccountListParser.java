/*
 * Turns an XML account-list response into a SessionBundle. The first header element becomes a
 * ResponseHeader, and the first dataBody element becomes a BatchResult whose records come from
 * each acc element inside the first accList. The two parts are optional and set independently, so
 * a response with only a header yields a bundle with no batch. Any exception during parsing or
 * field reading is caught, and the bundle is returned holding whatever was attached before it.
 */
package com.brividex.wangfu.parse;

import java.util.ArrayList;
import java.util.List;

import com.brividex.wangfu.model.BatchResult;
import com.brividex.wangfu.model.OrderDetail;
import com.brividex.wangfu.model.ResponseHeader;
import com.brividex.wangfu.model.SessionBundle;
import com.brividex.wangfu.param.XmlUtil;
import com.brividex.wangfu.util.DialogUtil;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * 用户账户列表
 * 
 * 
 */
public final class AccountListParser {
	/**
	 * 解析用户账户列表
	 * 
	 * @param xmlResponse 响应报文
	 * @return 解析结果，出错时为已解析的部分
	 */
	public static SessionBundle parseAccountList(String xmlResponse) {

		// The bundle is created outside the try so that it can still be returned when parsing
		// fails part way.
		SessionBundle sessionBundle = new SessionBundle();

		try {

			Document doc = XmlUtil.parseXml(xmlResponse);
			// Document-level getElementsByTagName matches at any depth in document order, so the
			// first header anywhere in the response is the one used below; the same holds for
			// dataBody.
			NodeList list = doc.getElementsByTagName("header");
			NodeList dataBodyList = doc.getElementsByTagName("dataBody");

			// ResponseHeader
			Element elementSession = (Element) list.item(0);
			// item(0) on an empty NodeList returns null, so a response without a header skips this
			// block and the bundle gets no session.
			if (elementSession != null) {
				ResponseHeader header = new ResponseHeader();
				header.setTranCode(XmlUtil.getElementText(elementSession
						.getElementsByTagName("tranCode")));
				header.setTermNo(XmlUtil.getElementText(elementSession
						.getElementsByTagName("termNo")));
				header.setMerNo(XmlUtil.getElementText(elementSession
						.getElementsByTagName("merNo")));
				header.setTrackNo(XmlUtil.getElementText(elementSession
						.getElementsByTagName("trackNo")));
				header.setRespCode(XmlUtil.getElementText(elementSession
						.getElementsByTagName("respCode")));
				header.setRespMsg(XmlUtil.getElementText(elementSession
						.getElementsByTagName("respMsg")));
				header.setSign(XmlUtil.getElementText(elementSession
						.getElementsByTagName("sign")));

				// The header is attached before the dataBody is read, so a failure in the dataBody
				// part still leaves the parsed header in the returned bundle.
				sessionBundle.setSession(header);
			}
			// 解析dataBody
			Element elementBatch = (Element) dataBodyList.item(0);
			if (elementBatch != null) {
				BatchResult batchResult = new BatchResult();
				// These lookups search all descendants of dataBody, not only its direct children,
				// and getElementText receives the whole matching list.
				batchResult.setCardNo(XmlUtil.getElementText(elementBatch
						.getElementsByTagName("cardNo")));
				batchResult.setUserNo(XmlUtil.getElementText(elementBatch
						.getElementsByTagName("userNo")));
				batchResult.setUserName(XmlUtil.getElementText(elementBatch
						.getElementsByTagName("userName")));
				batchResult.setDsServiceFee(XmlUtil.getElementText(elementBatch
						.getElementsByTagName("dsServiceFee")));
				batchResult.setDfServiceFee(XmlUtil.getElementText(elementBatch
						.getElementsByTagName("dfServiceFee")));

				NodeList recordsNodes = elementBatch
						.getElementsByTagName("accList");
				// The list is created even when no accList exists, so a batch that is found gets a
				// non-null records list, possibly empty.
				List<OrderDetail> detailsList = new ArrayList<OrderDetail>();
				if (recordsNodes != null && recordsNodes.getLength() > 0) {
					// Only the first accList is read. Without one, the list stays empty.
					Element element = (Element) recordsNodes.item(0);
					// acc elements are collected at any depth under the first accList and each
					// becomes one OrderDetail in document order; for example, three acc elements
					// give a three-entry list indexed 0 to 2.
					NodeList itemNodes = element.getElementsByTagName("acc");
					int length = itemNodes.getLength();
					if (itemNodes != null && length > 0) {
						for (int i = 0; i < length; i++) {
							Element imageElement = (Element) itemNodes.item(i);

							OrderDetail detail = new OrderDetail();
							detail.setBankCode(XmlUtil.getElementText(imageElement.getElementsByTagName("bankCode")));
							detail.setBankName(XmlUtil.getElementText(imageElement.getElementsByTagName("bankName")));
							detail.setBankAccNo(XmlUtil.getElementText(imageElement.getElementsByTagName("bankAccNo")));
							detail.setBankAccName(XmlUtil.getElementText(imageElement.getElementsByTagName("bankAccName")));
							detail.setMobNo(XmlUtil.getElementText(imageElement.getElementsByTagName("mobNo")));
							detail.setBankAccType(XmlUtil.getElementText(imageElement.getElementsByTagName("bankAccType")));
							detail.setBankAccProp(XmlUtil.getElementText(imageElement.getElementsByTagName("bankAccProp")));
							detail.setIsSignUser(XmlUtil.getElementText(imageElement.getElementsByTagName("isSignUser")));
							detail.setInstAccNo(XmlUtil.getElementText(imageElement.getElementsByTagName("instAccNo")));
							detail.setInstAccName(XmlUtil.getElementText(imageElement.getElementsByTagName("instAccName")));
							detail.setInstBankCode(XmlUtil.getElementText(imageElement.getElementsByTagName("instBankCode")));
							detail.setInstBankName(XmlUtil.getElementText(imageElement.getElementsByTagName("instBankName")));
							detail.setInstPayAccNo(XmlUtil.getElementText(imageElement.getElementsByTagName("instPayAccNo")));
							detail.setInstPayAccName(XmlUtil.getElementText(imageElement.getElementsByTagName("instPayAccName")));
							detail.setInstPayBankCode(XmlUtil.getElementText(imageElement.getElementsByTagName("instPayBankCode")));
							detail.setInstPayBankName(XmlUtil.getElementText(imageElement.getElementsByTagName("instPayBankName")));
							detail.setSignAmtLimit(XmlUtil.getElementText(imageElement.getElementsByTagName("signAmtLimit")));
							detail.setSignBeginDate(XmlUtil.getElementText(imageElement.getElementsByTagName("signBeginDate")));
							detail.setSignEndDate(XmlUtil.getElementText(imageElement.getElementsByTagName("signEndDate")));
							detail.setSignDate(XmlUtil.getElementText(imageElement.getElementsByTagName("signDate")));
							detail.setCountry(XmlUtil.getElementText(imageElement.getElementsByTagName("country")));
							detail.setAdress(XmlUtil.getElementText(imageElement.getElementsByTagName("adress")));
							detail.setExchangeCurrency(XmlUtil.getElementText(imageElement.getElementsByTagName("exchangeCurrency")));
							detail.setBankNameF(XmlUtil.getElementText(imageElement.getElementsByTagName("bankNameF")));
							detail.setProxyBank(XmlUtil.getElementText(imageElement.getElementsByTagName("proxyBank")));
							detail.setBankCountry(XmlUtil.getElementText(imageElement.getElementsByTagName("bankCountry")));
							detail.setBankCity(XmlUtil.getElementText(imageElement.getElementsByTagName("bankCity")));
							detail.setSwiftCode(XmlUtil.getElementText(imageElement.getElementsByTagName("swiftCode")));
							detail.setBindSource(XmlUtil.getElementText(imageElement.getElementsByTagName("bindSource")));
							detailsList.add(detail);
						}
					}
				}

				// Records and the batch are attached only after the loop, so an exception while
				// reading any acc leaves the bundle with no batch at all.
				batchResult.setRecords(detailsList);

				sessionBundle.setBatch(batchResult);
			}

		} catch (Exception e) {
			// Any exception ends parsing here and is not passed on; the caller gets the bundle in
			// whatever state it had reached.
			DialogUtil.log();
		}

		return sessionBundle;
	}
}
