/*
 * Parses a terminal air-deposit XML response into a PayOrderInfo by reading nine text fields from
 * the first terminalAirDepositNew element, searching all of its descendants with case-sensitive
 * tag names.
 */
package com.brividex.wangfu.parse;

import com.brividex.wangfu.param.XmlUtil;
import com.brividex.wangfu.ui.pay.data.PayOrderInfo;
import com.brividex.wangfu.util.DialogUtil;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * 终端空中充值响应解析
 */
public final class AirDepositParser {

	/**
	 * With no terminalAirDepositNew element, randomEle is null and the first lookup throws. The
	 * exception is caught and logged through DialogUtil.log, and the PayOrderInfo is still
	 * returned with whatever fields were set before the failure.
	 */
	public static PayOrderInfo parseAirDeposit(String param) {
		PayOrderInfo info = new PayOrderInfo();
		try {
			Document document = XmlUtil.parseXml(param);
			NodeList _randLst_nodeList = document.getElementsByTagName("terminalAirDepositNew");
			Element randomEle = (Element) _randLst_nodeList.item(0);
			
			info.setAmount(XmlUtil.getElementText(randomEle.getElementsByTagName("amount")));
			info.setMobileNum(XmlUtil.getElementText(randomEle.getElementsByTagName("mobileNum")));
			info.setOrderNo(XmlUtil.getElementText(randomEle.getElementsByTagName("orderNo")));
			info.setRespCode(XmlUtil.getElementText(randomEle.getElementsByTagName("respCode")));
			info.setRespDisc(XmlUtil.getElementText(randomEle.getElementsByTagName("respDisc")));
			info.setResponseTime(XmlUtil.getElementText(randomEle.getElementsByTagName("responseTime")));
			info.setSign(XmlUtil.getElementText(randomEle.getElementsByTagName("sign")));
			info.setStoreSeq(XmlUtil.getElementText(randomEle.getElementsByTagName("storeSeq")));
			info.setTerminalNo(XmlUtil.getElementText(randomEle.getElementsByTagName("terminalNo")));
		} catch (Exception e) {
			DialogUtil.log();
		}
		return info;
	}
	
}
