/*
 * Parses a charge response into a TokenBundle, taking the dataBody text and a ResponseHeader built
 * from the first header element inside the first chargeResp element.
 */
package com.brividex.wangfu.parse;

import com.brividex.wangfu.model.ResponseHeader;
import com.brividex.wangfu.model.TokenBundle;
import com.brividex.wangfu.param.XmlUtil;
import com.brividex.wangfu.util.DialogUtil;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * 充值响应解析
 */
public final class ChargeParser {

	public static TokenBundle parseCharge(String param) {
		TokenBundle info = new TokenBundle();
		try {
			Document document = XmlUtil.parseXml(param);
			NodeList _randLst_nodeList = document.getElementsByTagName("chargeResp");
			Element randomEle = (Element) _randLst_nodeList.item(0);
			info.setDataBody(XmlUtil.getElementText(randomEle.getElementsByTagName("dataBody")));
			/****************************** 响应header************************************/
			Element elehead = (Element)_randLst_nodeList.item(0);
			NodeList header = elehead.getElementsByTagName("header");
			// The header element is not null-checked. If it is missing, the next line throws after
			// dataBody has already been set, and the catch block returns a bundle with a body but
			// no header.
			Element myinfo = (Element)header.item(0);
			ResponseHeader respHeader = new ResponseHeader();
			respHeader.setTranCode(XmlUtil.getElementText(myinfo.getElementsByTagName("tranCode")));
			respHeader.setTermNo(XmlUtil.getElementText(myinfo.getElementsByTagName("termNo")));
			respHeader.setMerNo(XmlUtil.getElementText(myinfo.getElementsByTagName("merNo")));
			respHeader.setTrackNo(XmlUtil.getElementText(myinfo.getElementsByTagName("trackNo")));
			respHeader.setRespCode(XmlUtil.getElementText(myinfo.getElementsByTagName("respCode")));
			respHeader.setRespMsg(XmlUtil.getElementText(myinfo.getElementsByTagName("respMsg")));
			respHeader.setSign(XmlUtil.getElementText(myinfo.getElementsByTagName("sign")));
			info.setHeader(respHeader);
			/****************************** 响应header************************************/
		} catch (Exception e) {
			DialogUtil.log();
		}
		return info;
	}
	
}
