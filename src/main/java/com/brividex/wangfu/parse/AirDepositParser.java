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
	 * Parses a terminal air-deposit response into PayOrderInfo. Any failure, including a missing
	 * terminalAirDepositNew element, shows the error dialog and still returns the object. Fields
	 * set before the failure stay set, and the ones after it stay empty.
	 */
	public static PayOrderInfo parseAirDeposit(String param) {
		PayOrderInfo info = new PayOrderInfo();
		try {
			Document document = XmlUtil.parseXml(param);
			NodeList _randLst_nodeList = document.getElementsByTagName("terminalAirDepositNew");
			Element randomEle = (Element) _randLst_nodeList.item(0);
			
			info.setGameName(XmlUtil.getElementText(randomEle.getElementsByTagName("amount")));
			info.setRemark(XmlUtil.getElementText(randomEle.getElementsByTagName("mobileNum")));
			info.setPayAmount(XmlUtil.getElementText(randomEle.getElementsByTagName("orderNo")));
			info.setOrderNo(XmlUtil.getElementText(randomEle.getElementsByTagName("respCode")));
			info.setCardNo(XmlUtil.getElementText(randomEle.getElementsByTagName("respDisc")));
			info.setTradeNo(XmlUtil.getElementText(randomEle.getElementsByTagName("responseTime")));
			info.setServerName(XmlUtil.getElementText(randomEle.getElementsByTagName("sign")));
			info.setSign(XmlUtil.getElementText(randomEle.getElementsByTagName("storeSeq")));
			info.setPayTime(XmlUtil.getElementText(randomEle.getElementsByTagName("terminalNo")));
		} catch (Exception e) {
			DialogUtil.log();
		}
		return info;
	}
	
}
