/*
 * Parses a signed-bank-card query response into a ListResult. The status fields come from the
 * first EpayBankAccInfoResult element, and each BankAccInfo under its first BankAccInfos container
 * becomes one SignInfo in document order. Exceptions are caught and passed to DialogUtil.log, and
 * the result object is returned either way.
 */
package com.brividex.wangfu.parse;

import java.util.ArrayList;
import java.util.List;

import com.brividex.wangfu.model.ListResult;
import com.brividex.wangfu.model.SignInfo;
import com.brividex.wangfu.param.XmlUtil;
import com.brividex.wangfu.util.DialogUtil;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * 签约银行卡查询接口
 */
public final class BankAccInfoParser {

	public static ListResult parseBankAccInfo(String param) {
		final ListResult listResult = new ListResult();
		try {
			final Document document = XmlUtil.parseXml(param);
			final NodeList _randLst_nodeList = document.getElementsByTagName("EpayBankAccInfoResult");
			final Element randomEle = (Element) _randLst_nodeList.item(0);
			
			listResult.setErrMsg(XmlUtil.getElementText(randomEle.getElementsByTagName("ErrMsg")));
			listResult.setPackId(XmlUtil.getElementText(randomEle.getElementsByTagName("PackId")));
			listResult.setRespTime(XmlUtil.getElementText(randomEle.getElementsByTagName("RespTime")));
			listResult.setResult(XmlUtil.getElementText(randomEle.getElementsByTagName("Result")));

			// Only the first BankAccInfos container is used; cards listed under any later
			// container are not read.
			NodeList bankAccInfos = randomEle.getElementsByTagName("BankAccInfos");
			List<SignInfo> signedLst = new ArrayList<SignInfo>();
			// With no container, the loop is skipped and records becomes an empty list rather than
			// staying unset.
			if (null != bankAccInfos && bankAccInfos.getLength() > 0) {
				Element element = (Element) bankAccInfos.item(0);
				NodeList bankAccInfo = element.getElementsByTagName("BankAccInfo");
				int length = bankAccInfo.getLength();
				Element ele;
				SignInfo signInfo;
				// One SignInfo is built per BankAccInfo element. For example, a container with two
				// cards yields a two-element list in the same order as the XML.
				for (int i = 0; i < length; i++) {
					ele = (Element) bankAccInfo.item(i);
					signInfo = new SignInfo();
					signInfo.setBankAccNo(XmlUtil.getElementText(ele.getElementsByTagName("BankAccNo")));
					signInfo.setBankAccName(XmlUtil.getElementText(ele.getElementsByTagName("BankAccName")));
					signInfo.setBankCode(XmlUtil.getElementText(ele.getElementsByTagName("BankCode")));
					signInfo.setBankName(XmlUtil.getElementText(ele.getElementsByTagName("BankName")));
					signInfo.setMobileNo(XmlUtil.getElementText(ele.getElementsByTagName("MobileNo")));
					signInfo.setUpdateTime(XmlUtil.getElementText(ele.getElementsByTagName("UpdateTime")));
					// XML tag names are case-sensitive, and this tag starts with a lower-case
					// letter, unlike the other card fields.
					signInfo.setCardType(XmlUtil.getElementText(ele.getElementsByTagName("cardType")));
					signedLst.add(signInfo);
				}
			}
			// Records are attached only after the whole loop, so an exception on any card leaves
			// records unset instead of holding a partial list.
			listResult.setRecords(signedLst);
		} catch (Exception e) {
			DialogUtil.log();
		}
		return listResult;
	}

}
