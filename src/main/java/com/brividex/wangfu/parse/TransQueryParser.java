/*
 * Parses a transfer query response into a MerchantInfo, copying six text fields, including Status,
 * from the first transExchangeQueryResult element, whose tag starts with a lower-case letter.
 */
package com.brividex.wangfu.parse;

import com.brividex.wangfu.model.MerchantInfo;
import com.brividex.wangfu.param.XmlUtil;
import com.brividex.wangfu.util.DialogUtil;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * 转账查询接口
 */
public final class TransQueryParser {

	/**
	 * Fields are set in order, so an exception partway through leaves the later ones unset. A
	 * missing root element fails on the first lookup and returns an empty result.
	 */
	public static MerchantInfo parseTransQuery(String param) {
		MerchantInfo info = new MerchantInfo();
		try {
			Document document = XmlUtil.parseXml(param);
			NodeList _randLst_nodeList = document.getElementsByTagName("transExchangeQueryResult");
			Element randomEle = (Element) _randLst_nodeList.item(0);
			
			info.setPackId(XmlUtil.getElementText(randomEle.getElementsByTagName("PackId")));
			info.setResult(XmlUtil.getElementText(randomEle.getElementsByTagName("Result")));
			info.setErrMsg(XmlUtil.getElementText(randomEle.getElementsByTagName("ErrMsg")));
			info.setTermNo(XmlUtil.getElementText(randomEle.getElementsByTagName("TermNo")));
			info.setStatus(XmlUtil.getElementText(randomEle.getElementsByTagName("Status")));
			info.setMac(XmlUtil.getElementText(randomEle.getElementsByTagName("Mac")));
		} catch (Exception e) {
			DialogUtil.log();
		}
		return info;
	}
	
}
