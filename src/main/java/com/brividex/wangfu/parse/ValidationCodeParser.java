/*
 * Parses a validation-code check response into an AccountInfo2, reading PackId, Result, ErrMsg,
 * TermNo and Mac from the first ValidationCodeVResult element.
 */
package com.brividex.wangfu.parse;

import com.brividex.wangfu.model.AccountInfo2;
import com.brividex.wangfu.param.XmlUtil;
import com.brividex.wangfu.util.DialogUtil;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * 验证码校验接口
 */
public final class ValidationCodeParser {

	/**
	 * Exceptions are caught and logged through DialogUtil.log, so the method never throws and
	 * returns whatever fields were set before the failure.
	 */
	public static AccountInfo2 parseValidationCode(String param) {
		AccountInfo2 info = new AccountInfo2();
		try {
			Document document = XmlUtil.parseXml(param);
			NodeList _randLst_nodeList = document.getElementsByTagName("ValidationCodeVResult");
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
