/*
 * Parses a login response into a BillInfo, copying twelve text fields from the first
 * VcnLoginResult element, among them the status fields, RequireModPwd, RemainTimes, user
 * identifiers and Mac. Parse errors are caught and passed to DialogUtil.log.
 */
package com.brividex.wangfu.parse;

import com.brividex.wangfu.model.BillInfo;
import com.brividex.wangfu.param.XmlUtil;
import com.brividex.wangfu.util.DialogUtil;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * 登陆接口
 */
public final class VcnLoginParser {

	/**
	 * All values are stored as the raw element text, with no conversion to numbers or flags. If
	 * the root element is missing, the first lookup throws, and the empty BillInfo is returned
	 * after logging.
	 */
	public static BillInfo parseVcnLogin(String param) {
		BillInfo info = new BillInfo();
		try {
			Document document = XmlUtil.parseXml(param);
			NodeList _randLst_nodeList = document.getElementsByTagName("VcnLoginResult");
			Element randomEle = (Element) _randLst_nodeList.item(0);
			
			info.setPackId(XmlUtil.getElementText(randomEle.getElementsByTagName("PackId")));
			info.setResult(XmlUtil.getElementText(randomEle.getElementsByTagName("Result")));
			info.setErrMsg(XmlUtil.getElementText(randomEle.getElementsByTagName("ErrMsg")));
			info.setRequireModPwd(XmlUtil.getElementText(randomEle.getElementsByTagName("RequireModPwd")));
			info.setRemainTimes(XmlUtil.getElementText(randomEle.getElementsByTagName("RemainTimes")));
			info.setProLoginTime(XmlUtil.getElementText(randomEle.getElementsByTagName("ProLoginTime")));
			info.setUserNo(XmlUtil.getElementText(randomEle.getElementsByTagName("UserNo")));
			info.setUserName(XmlUtil.getElementText(randomEle.getElementsByTagName("UserName")));
			info.setTermNo(XmlUtil.getElementText(randomEle.getElementsByTagName("TermNo")));
			info.setPayPassword(XmlUtil.getElementText(randomEle.getElementsByTagName("PayPassword")));
			info.setQueryPassword(XmlUtil.getElementText(randomEle.getElementsByTagName("QueryPassword")));
			info.setMac(XmlUtil.getElementText(randomEle.getElementsByTagName("Mac")));
			
		} catch (Exception e) {
			DialogUtil.log();
		}
		return info;
	}
	
}
