/*
 * Parses a transfer-rate query response into a TransferInfo, reading the status fields, TermNo,
 * RateFee and Mac from the first transRateQueryResult element.
 */
package com.brividex.wangfu.parse;

import com.brividex.wangfu.model.TransferInfo;
import com.brividex.wangfu.param.XmlUtil;
import com.brividex.wangfu.util.DialogUtil;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * 转账费率查询接口
 */
public final class TransRateParser {

	/**
	 * Any exception, including the one raised when the root element is absent, is caught and
	 * logged, and the partly filled TransferInfo is returned.
	 */
	public static TransferInfo parseTransRate(String param) {
		TransferInfo info = new TransferInfo();
		try {
			Document document = XmlUtil.parseXml(param);
			NodeList _randLst_nodeList = document.getElementsByTagName("transRateQueryResult");
			Element randomEle = (Element) _randLst_nodeList.item(0);
			
			info.setPackId(XmlUtil.getElementText(randomEle.getElementsByTagName("PackId")));
			info.setResult(XmlUtil.getElementText(randomEle.getElementsByTagName("Result")));
			info.setErrMsg(XmlUtil.getElementText(randomEle.getElementsByTagName("ErrMsg")));
			info.setTermNo(XmlUtil.getElementText(randomEle.getElementsByTagName("TermNo")));
			info.setRateFee(XmlUtil.getElementText(randomEle.getElementsByTagName("RateFee")));
			info.setMac(XmlUtil.getElementText(randomEle.getElementsByTagName("Mac")));
		} catch (Exception e) {
			DialogUtil.log();
		}
		return info;
	}
	
}
