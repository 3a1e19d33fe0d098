/*
 * Turns an account-query response into an AccQueryResult2 by reading the trimmed text of named
 * tags under the first AccQueryResult element. Any failure, including a null input or a missing
 * root, is logged. The method then returns the partly or wholly unset result instead of throwing.
 */
package com.brividex.wangfu.parse;

import com.brividex.wangfu.model.AccQueryResult2;
import com.brividex.wangfu.param.XmlUtil;
import com.brividex.wangfu.util.DialogUtil;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**  
 * AccQueryParser:解析AccQueryResult
 *
 */
public final class AccQueryParser {
	
	/**  
	 *parseAccQuery
	 *
	 * @param string
	 * @return AccQueryResult2  
	 */
	public static AccQueryResult2 parseAccQuery(String string) {
		
		AccQueryResult2 result = new AccQueryResult2();
		Document document;
		Element element;
		NodeList nodeList;
		
		try {
			document = XmlUtil.parseXml(string);
			// Only the first AccQueryResult element is read; if there is none, element is null and
			// the next call throws a NullPointerException, which the catch turns into an unfilled
			// result.
			nodeList = document.getElementsByTagName("AccQueryResult");
			element  = (Element) nodeList.item(0);
			
			// getElementsByTagName searches all descendants, so a same-named tag nested deeper is
			// still found; a missing tag yields an empty string, never null.
			result.setPackId(XmlUtil.getElementText(element.getElementsByTagName("PackId")));
			result.setResult(XmlUtil.getElementText(element.getElementsByTagName("Result")));
			result.setErrMsg(XmlUtil.getElementText(element.getElementsByTagName("ErrMsg")));
			result.setCardNo(XmlUtil.getElementText(element.getElementsByTagName("CardNo")));
			result.setAcctId(XmlUtil.getElementText(element.getElementsByTagName("AcctId")));
			result.setRegTime(XmlUtil.getElementText(element.getElementsByTagName("RegTime")));
			result.setUserName(XmlUtil.getElementText(element.getElementsByTagName("UserName")));
			// Amounts such as Balance and FreezeFee are stored as the raw trimmed strings; nothing
			// here parses or checks them as numbers.
			result.setBalance(XmlUtil.getElementText(element.getElementsByTagName("Balance")));
			result.setFreezeFee(XmlUtil.getElementText(element.getElementsByTagName("FreezeFee")));
			result.setFreezeFeeAll(XmlUtil.getElementText(element.getElementsByTagName("FreezeFeeAll")));
			result.setFreezeFeeWithdraw(XmlUtil.getElementText(element.getElementsByTagName("FreezeFeeWithdraw")));
			result.setCreditFee(XmlUtil.getElementText(element.getElementsByTagName("CreditFee")));
			result.setJiFenBalance(XmlUtil.getElementText(element.getElementsByTagName("JiFenBalance")));
			result.setMobNo(XmlUtil.getElementText(element.getElementsByTagName("MobNo")));
			result.setEmail(XmlUtil.getElementText(element.getElementsByTagName("Email")));
			result.setQq(XmlUtil.getElementText(element.getElementsByTagName("Qq")));
			result.setRealnameFlag(XmlUtil.getElementText(element.getElementsByTagName("RealnameFlag")));
			result.setMac(XmlUtil.getElementText(element.getElementsByTagName("Mac")));
			result.setPackId(XmlUtil.getElementText(element.getElementsByTagName("PackId")));
		}catch(Exception e){
			DialogUtil.log();
		}
		return result;
	}
}
