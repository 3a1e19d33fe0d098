/*
 * Parses a transfer-amount application response into a ProductInfo, reading PackId, Result,
 * ErrMsg, TermNo and Mac from the first TransExchangeApplyResult element.
 */
package com.brividex.wangfu.parse;

import com.brividex.wangfu.model.ProductInfo;
import com.brividex.wangfu.param.XmlUtil;
import com.brividex.wangfu.util.DialogUtil;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * 转账金额申请接口
 */
public final class TransApplyParser {

	/**
	 * A missing root element makes the first lookup throw. That exception is caught and logged,
	 * and the empty ProductInfo is returned.
	 */
	public static ProductInfo parseTransApply(String param) {
		ProductInfo info = new ProductInfo();
		try {
			Document document = XmlUtil.parseXml(param);
			NodeList _randLst_nodeList = document.getElementsByTagName("TransExchangeApplyResult");
			Element randomEle = (Element) _randLst_nodeList.item(0);
			
			info.setPackId(XmlUtil.getElementText(randomEle.getElementsByTagName("PackId")));
			info.setResult(XmlUtil.getElementText(randomEle.getElementsByTagName("Result")));
			info.setErrMsg(XmlUtil.getElementText(randomEle.getElementsByTagName("ErrMsg")));
			info.setTermNo(XmlUtil.getElementText(randomEle.getElementsByTagName("TermNo")));
			info.setMac(XmlUtil.getElementText(randomEle.getElementsByTagName("Mac")));
		} catch (Exception e) {
			DialogUtil.log();
		}
		return info;
	}
	
}
