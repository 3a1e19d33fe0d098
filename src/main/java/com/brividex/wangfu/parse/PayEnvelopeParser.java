/*
 * Parses a payment result that carries a header and a dataBody into a CardBundle. The header
 * fields go into a ResponseHeader and the body fields into a CardInfo2, each attached only when
 * its element is present. Exceptions are caught and sent to DialogUtil.log, and the bundle is
 * returned either way.
 */
package com.brividex.wangfu.parse;

import com.brividex.wangfu.model.CardInfo2;
import com.brividex.wangfu.model.CardBundle;
import com.brividex.wangfu.model.ResponseHeader;
import com.brividex.wangfu.param.XmlUtil;
import com.brividex.wangfu.util.DialogUtil;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * 支付结果解析（header 与 dataBody）
 */
public final class PayEnvelopeParser {

	public static CardBundle parsePayEnvelope(String param) {
		CardBundle info = new CardBundle();
		try {
			Document document = XmlUtil.parseXml(param);
			// Both lists are searched across the whole document with no named root, so the first
			// header and the first dataBody are used wherever they appear.
			NodeList headlist = document.getElementsByTagName("header");
			NodeList dataBody = document.getElementsByTagName("dataBody");
			Element head = (Element)headlist.item(0);
			// The header and body checks are independent: a response with only one of them still
			// yields a bundle carrying that part.
			if(null!=head){ //响应header
				ResponseHeader responseHeader = new ResponseHeader();
				responseHeader.setTranCode(XmlUtil.getElementText(head.getElementsByTagName("tranCode")));
				responseHeader.setTermNo(XmlUtil.getElementText(head.getElementsByTagName("termNo")));
				responseHeader.setMerNo(XmlUtil.getElementText(head.getElementsByTagName("merNo")));
				responseHeader.setTrackNo(XmlUtil.getElementText(head.getElementsByTagName("trackNo")));
				responseHeader.setRespCode(XmlUtil.getElementText(head.getElementsByTagName("respCode")));
				responseHeader.setRespMsg(XmlUtil.getElementText(head.getElementsByTagName("respMsg")));
				responseHeader.setSign(XmlUtil.getElementText(head.getElementsByTagName("sign")));
				info.setHeader(responseHeader);
			}
			// If dataBody is absent, item(0) returns null and the card info stays unset.
			Element body = (Element)dataBody.item(0);
			if(null!=body){
				CardInfo2 cardInfo = new CardInfo2();
				cardInfo.setOrderNo(XmlUtil.getElementText(body.getElementsByTagName("orderNo")));
				cardInfo.setFinishTime(XmlUtil.getElementText(body.getElementsByTagName("finishTime")));
				cardInfo.setRetCode(XmlUtil.getElementText(body.getElementsByTagName("retCode")));
				cardInfo.setRetMsg(XmlUtil.getElementText(body.getElementsByTagName("retMsg")));
				cardInfo.setBusiRefNo(XmlUtil.getElementText(body.getElementsByTagName("busiRefNo")));
				cardInfo.setAmount(XmlUtil.getElementText(body.getElementsByTagName("amount")));
				cardInfo.setBalance(XmlUtil.getElementText(body.getElementsByTagName("balance")));
				cardInfo.setServiceFee(XmlUtil.getElementText(body.getElementsByTagName("serviceFee")));
				cardInfo.setSummary(XmlUtil.getElementText(body.getElementsByTagName("summary")));
				cardInfo.setPayRefNo(XmlUtil.getElementText(body.getElementsByTagName("payRefNo")));
				info.setCardInfo(cardInfo);
			}
		} catch (Exception e) {
			DialogUtil.log();
		}
		return info;
	}
	
}
