/*
 * Parses a transfer-account signup response into a UserInfo, reading PackId, Result, ErrMsg,
 * TermNo and Mac from the first transExchangeSignupResult element.
 */
package com.brividex.wangfu.parse;

import com.brividex.wangfu.model.UserInfo;
import com.brividex.wangfu.param.XmlUtil;
import com.brividex.wangfu.util.DialogUtil;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * 转账账户注册接口
 */
public final class TransSignupParser {

	/**
	 * A missing root element makes the first lookup throw. That exception is caught and logged,
	 * and the empty UserInfo is returned.
	 */
	public static UserInfo parseTransSignup(String param) {
		UserInfo info = new UserInfo();
		try {
			Document document = XmlUtil.parseXml(param);
			NodeList _randLst_nodeList = document.getElementsByTagName("transExchangeSignupResult");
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
