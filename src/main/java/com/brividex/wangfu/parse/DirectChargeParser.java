/*
 * Fills a DirectChargeResponse from the text of ten child tags of the first directCharge element
 * in the response, catching any exception and returning the fields read up to that point.
 */
package com.brividex.wangfu.parse;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

import com.brividex.wangfu.model.DirectChargeResponse;
import com.brividex.wangfu.param.XmlUtil;
import com.brividex.wangfu.util.DialogUtil;

/**
 * 直冲
 * 
 * 
 */
public final class DirectChargeParser {
	/**
	 * 解析直冲
	 * 
	 * @param xmlResult 响应报文
	 * @return 解析结果，出错时为已解析的部分
	 */
	public static DirectChargeResponse parseDirectCharge(String xmlResult) {

		DirectChargeResponse directChargeResp = new DirectChargeResponse();

		try {

			Document doc = XmlUtil.parseXml(xmlResult);
			// Without a directCharge element, item(0) is null, the first getElementsByTagName call
			// throws, and the response is returned with no field set.
			Element orderNode = (Element) doc.getElementsByTagName(
					"directCharge").item(0);
			// Fields are read in this fixed order; an exception on one leaves that field and all
			// later ones unset while earlier ones are kept.
			directChargeResp
					.setRespCode(XmlUtil.getElementText(orderNode
							.getElementsByTagName("respCode")));
			directChargeResp
					.setRespDisc(XmlUtil.getElementText(orderNode
							.getElementsByTagName("respDisc")));
			directChargeResp
					.setOrderNo(XmlUtil.getElementText(orderNode
							.getElementsByTagName("orderNo")));
			directChargeResp
					.setDepositId(XmlUtil.getElementText(orderNode
							.getElementsByTagName("depositId")));
			directChargeResp
					.setTerminalNo(XmlUtil.getElementText(orderNode
							.getElementsByTagName("terminalNo")));
			directChargeResp
					.setAccount(XmlUtil.getElementText(orderNode
							.getElementsByTagName("account")));
			directChargeResp
					.setAmount(XmlUtil.getElementText(orderNode
							.getElementsByTagName("amount")));
			directChargeResp
					.setResponseTime(XmlUtil.getElementText(orderNode
							.getElementsByTagName("responseTime")));
			directChargeResp
					.setServer(XmlUtil.getElementText(orderNode
							.getElementsByTagName("server")));
			directChargeResp
					.setArea(XmlUtil.getElementText(orderNode
							.getElementsByTagName("area")));

		} catch (Exception e) {
			// The exception is handled here and not rethrown, so callers always receive the
			// response object, never an exception.
			DialogUtil.log();
		}

		return directChargeResp;
	}

}
