/*
 * Reads respCode, respDesc, respTime, orderNo and payNo from the first spaceBusiness element of a
 * response into a CardInfo, each as trimmed text or an empty string. A parse error or missing root
 * is logged, and the CardInfo comes back unfilled.
 */
package com.brividex.wangfu.parse;

import com.brividex.wangfu.model.CardInfo;
import com.brividex.wangfu.param.XmlUtil;
import com.brividex.wangfu.util.DialogUtil;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**  
 * SpaceBusinessParser:解析spaceBusiness
 *
 */
public final class SpaceBusinessParser {
	
	/**  
	 *parseSpaceBusiness
	 *
	 * @param string
	 * @return CardInfo  
	 */
	public static CardInfo parseSpaceBusiness(String string) {
		
		CardInfo result = new CardInfo();
		Document document;
		Element element;
		NodeList nodeList;
		
		try {
			document = XmlUtil.parseXml(string);
			nodeList = document.getElementsByTagName("spaceBusiness");
			// Nested tags with the same names anywhere below this element also match, and the
			// first one in document order wins.
			element = (Element) nodeList.item(0);
			
			result.setRespCode(XmlUtil.getElementText(element.getElementsByTagName("respCode")));
			result.setRespDesc(XmlUtil.getElementText(element.getElementsByTagName("respDesc")));
			result.setRespTime(XmlUtil.getElementText(element.getElementsByTagName("respTime")));
			result.setOrderNo(XmlUtil.getElementText(element.getElementsByTagName("orderNo")));
			result.setPayNo(XmlUtil.getElementText(element.getElementsByTagName("payNo")));
			
		}catch(Exception e){
			DialogUtil.log();
		}
		return result;
	}
}
