/*
 * Parses an information-change response into a RefundInfo, reading PackId, Result, ErrMsg and Mac
 * from the first VcnModInfoResult element.
 */
package com.brividex.wangfu.parse;

import com.brividex.wangfu.model.RefundInfo;
import com.brividex.wangfu.param.XmlUtil;
import com.brividex.wangfu.util.DialogUtil;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * 信息修改接口
 */
public final class VcnModInfoParser {

	/**
	 * A missing root element makes the first lookup throw. That exception is caught and logged,
	 * and the empty RefundInfo is returned.
	 */
	public static RefundInfo parseVcnModInfo(String param) {
		RefundInfo info = new RefundInfo();
		try {
			Document document = XmlUtil.parseXml(param);
			NodeList _randLst_nodeList = document.getElementsByTagName("VcnModInfoResult");
			Element randomEle = (Element) _randLst_nodeList.item(0);
			
			info.setPackId(XmlUtil.getElementText(randomEle.getElementsByTagName("PackId")));
			info.setResult(XmlUtil.getElementText(randomEle.getElementsByTagName("Result")));
			info.setErrMsg(XmlUtil.getElementText(randomEle.getElementsByTagName("ErrMsg")));
			info.setMac(XmlUtil.getElementText(randomEle.getElementsByTagName("Mac")));
		} catch (Exception e) {
			DialogUtil.log();
		}
		return info;
	}
	
}
