/*
 * Parses an EasyPay response into a ReceiptInfo by copying thirteen text fields from the first
 * AppsEasyPayResult element. Parse errors are caught and sent to DialogUtil.log, and the
 * ReceiptInfo is returned in every case.
 */
package com.brividex.wangfu.parse;

import com.brividex.wangfu.model.ReceiptInfo;
import com.brividex.wangfu.param.XmlUtil;
import com.brividex.wangfu.util.DialogUtil;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * EasyPay 接口
 */
public final class EasyPayParser {

	public static ReceiptInfo parseEasyPay(String param) {
		ReceiptInfo easypayResult = new ReceiptInfo();
		try {
			Document document = XmlUtil.parseXml(param);
			NodeList _randLst_nodeList = document.getElementsByTagName("AppsEasyPayResult");
			Element randomEle = (Element) _randLst_nodeList.item(0);
			
			// Unlike most parsers here, a missing AppsEasyPayResult is checked rather than left to
			// throw, so the result is simply returned empty without the exception path.
			if(null!=randomEle){
				// Lookups search all descendants of the root element, so a nested element with the
				// same tag name could be matched first.
				easypayResult.setPackId(XmlUtil.getElementText(randomEle.getElementsByTagName("PackId")));
				easypayResult.setResult(XmlUtil.getElementText(randomEle.getElementsByTagName("Result")));
				easypayResult.setErrMsg(XmlUtil.getElementText(randomEle.getElementsByTagName("ErrMsg")));
				easypayResult.setCardNo(XmlUtil.getElementText(randomEle.getElementsByTagName("CardNo")));
				easypayResult.setAppTime(XmlUtil.getElementText(randomEle.getElementsByTagName("AppTime")));
				easypayResult.setSeqNo(XmlUtil.getElementText(randomEle.getElementsByTagName("SeqNo")));
				easypayResult.setRetrievalRef(XmlUtil.getElementText(randomEle.getElementsByTagName("RetrievalRef")));
				easypayResult.setSysRef(XmlUtil.getElementText(randomEle.getElementsByTagName("SysRef")));
				easypayResult.setTotalFreeze(XmlUtil.getElementText(randomEle.getElementsByTagName("TotalFreeze")));
				easypayResult.setBalance(XmlUtil.getElementText(randomEle.getElementsByTagName("Balance")));
				easypayResult.setEarnestMoney(XmlUtil.getElementText(randomEle.getElementsByTagName("EarnestMoney")));
				easypayResult.setCreditCardQuota(XmlUtil.getElementText(randomEle.getElementsByTagName("CreditCardQuota")));
				easypayResult.setRespTime(XmlUtil.getElementText(randomEle.getElementsByTagName("RespTime")));
			}
		} catch (Exception e) {
			DialogUtil.log();
		}
		return easypayResult;
	}

}
