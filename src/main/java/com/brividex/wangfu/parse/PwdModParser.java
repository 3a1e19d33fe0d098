/*
 * Parses the password change reply into an AccountModel, taking five texts from the first
 * PwdModResult element; these are the same tags PayPwdModParser reads from PayPwdModResult. A
 * caught failure is passed to DialogUtil.log(), and the model is still returned.
 */
package com.brividex.wangfu.parse;

import com.brividex.wangfu.model.AccountModel;
import com.brividex.wangfu.param.XmlUtil;
import com.brividex.wangfu.util.DialogUtil;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public final class PwdModParser {
	public static AccountModel parsePwdMod(String xml) {
		AccountModel model = new AccountModel();
		try {
			Document doc = XmlUtil.parseXml(xml);
			NodeList nodes = doc.getElementsByTagName("PwdModResult");
			// Null if PwdModResult is missing, so no field is set.
			Element element = (Element) nodes.item(0);
			model.setBusiRef(XmlUtil.getElementText(element.getElementsByTagName("BusiRef")));
			model.setErrMsg(XmlUtil.getElementText(element.getElementsByTagName("ErrMsg")));
			model.setMac(XmlUtil.getElementText(element.getElementsByTagName("Mac")));
			model.setPackId(XmlUtil.getElementText(element.getElementsByTagName("PackId")));
			model.setResult(XmlUtil.getElementText(element.getElementsByTagName("Result")));

		} catch (Exception e) {
			DialogUtil.log();
		}
		return model;
	}
}
