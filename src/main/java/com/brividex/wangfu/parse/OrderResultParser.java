/*
 * Parses an order result response into an OrderResponse. The first header element becomes a
 * ResponseHeader, and the first dataBody element becomes an OrderDetail2 with nine text fields.
 * Each part is attached only if its element exists, and the header is handled first. Any exception
 * is caught, and the response is returned holding whatever was attached before it.
 */
package com.brividex.wangfu.parse;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import com.brividex.wangfu.model.OrderDetail2;
import com.brividex.wangfu.model.OrderResponse;
import com.brividex.wangfu.model.ResponseHeader;
import com.brividex.wangfu.param.XmlUtil;
import com.brividex.wangfu.util.DialogUtil;

/**
 * 订单结果
 * 
 * 
 */
public final class OrderResultParser {
	/**
	 * 解析订单结果
	 * 
	 * @param xmlResponse 响应报文
	 * @return 解析结果，出错时为已解析的部分
	 */
	public static OrderResponse parseOrderResult(String xmlResponse) {

		OrderResponse orderResponse = new OrderResponse();

		try {

			Document doc = XmlUtil.parseXml(xmlResponse);
			// Both lookups search the whole document, so the first header and dataBody in document
			// order are used, wherever they are nested.
			NodeList list = doc.getElementsByTagName("header");
			NodeList dataBodyList = doc.getElementsByTagName("dataBody");

			// ResponseHeader
			Element elementSession = (Element) list.item(0);
			// No header element makes item(0) null, so the header is left unset and parsing goes
			// on to the dataBody.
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

				// Attaching the header before reading the dataBody keeps it in the result even if
				// the dataBody step throws.
				orderResponse.setHeader(header);
			}

			// 解析dataBody
			Element elementOrderDetail = (Element) dataBodyList.item(0);
			if (elementOrderDetail != null) {
				OrderDetail2 orderDetail2 = new OrderDetail2();

				orderDetail2.setOrderNo(XmlUtil
						.getElementText(elementOrderDetail
								.getElementsByTagName("orderNo")));
				orderDetail2.setFinishTime(XmlUtil
						.getElementText(elementOrderDetail
								.getElementsByTagName("finishTime")));
				orderDetail2.setRetCode(XmlUtil
						.getElementText(elementOrderDetail
								.getElementsByTagName("retCode")));
				orderDetail2.setRetMsg(XmlUtil
						.getElementText(elementOrderDetail
								.getElementsByTagName("retMsg")));

				orderDetail2.setBusiRefNo(XmlUtil
						.getElementText(elementOrderDetail
								.getElementsByTagName("busiRefNo")));
				orderDetail2.setAmount(XmlUtil
						.getElementText(elementOrderDetail
								.getElementsByTagName("amount")));
				orderDetail2.setBalance(XmlUtil
						.getElementText(elementOrderDetail
								.getElementsByTagName("balance")));
				orderDetail2.setServiceFee(XmlUtil
						.getElementText(elementOrderDetail
								.getElementsByTagName("serviceFee")));
				orderDetail2.setSummary(XmlUtil
						.getElementText(elementOrderDetail
								.getElementsByTagName("summary")));

				// The detail is attached only after all nine fields are read, so a failure midway
				// leaves no order detail at all.
				orderResponse.setOrderDetail(orderDetail2);
			}

		} catch (Exception e) {
			DialogUtil.log();
		}

		return orderResponse;
	}
}
