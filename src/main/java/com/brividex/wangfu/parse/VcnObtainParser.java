/*
 * Parses a card-information response into a SettleInfo, copying PackId, Result, ErrMsg, CardNo,
 * UserNo, Cvc2 and Mac from the first VcnObtainResult element.
 */
package com.brividex.wangfu.parse;

import com.brividex.wangfu.model.SettleInfo;
import com.brividex.wangfu.param.XmlUtil;
import com.brividex.wangfu.util.DialogUtil;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * 获取卡信息接口
 */
public final class VcnObtainParser {

	/**
	 * Fields are filled in order, and any exception stops the sequence. It is caught and logged,
	 * and the partly filled SettleInfo is returned.
	 */
	public static SettleInfo parseVcnObtain(String param) {
		SettleInfo info = new SettleInfo();
		try {
			Document document = XmlUtil.parseXml(param);
			NodeList _randLst_nodeList = document.getElementsByTagName("VcnObtainResult");
			Element randomEle = (Element) _randLst_nodeList.item(0);
			
			info.setPackId(XmlUtil.getElementText(randomEle.getElementsByTagName("PackId")));
			info.setResult(XmlUtil.getElementText(randomEle.getElementsByTagName("Result")));
			info.setErrMsg(XmlUtil.getElementText(randomEle.getElementsByTagName("ErrMsg")));
			info.setCardNo(XmlUtil.getElementText(randomEle.getElementsByTagName("CardNo")));
			info.setUserNo(XmlUtil.getElementText(randomEle.getElementsByTagName("UserNo")));
			info.setCvc2(XmlUtil.getElementText(randomEle.getElementsByTagName("Cvc2")));
			info.setMac(XmlUtil.getElementText(randomEle.getElementsByTagName("Mac")));
		} catch (Exception e) {
			DialogUtil.log();
		}
		return info;
	}
	
}
