/*
 * Fills an SmsInfo from the first spaceOrderQuery element of an order-query response, copying four
 * child tags as trimmed text, with empty strings for absent tags. Errors are logged, and the
 * SmsInfo is returned unfilled.
 */
package com.brividex.wangfu.parse;

import com.brividex.wangfu.model.SmsInfo;
import com.brividex.wangfu.param.XmlUtil;
import com.brividex.wangfu.util.DialogUtil;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**  
 * SpaceOrderQueryParser:解析spaceOrderQuery
 *
 */
public final class SpaceOrderQueryParser {
	
	/**  
	 *parseSpaceOrderQuery
	 *
	 * @param string
	 * @return SmsInfo  
	 */
	public static SmsInfo parseSpaceOrderQuery(String string) {
		
		SmsInfo result = new SmsInfo();
		Document document;
		Element element;
		NodeList nodeList;
		
		try {
			document = XmlUtil.parseXml(string);
			nodeList = document.getElementsByTagName("spaceOrderQuery");
			element = (Element) nodeList.item(0);
			
			result.setRespCode(XmlUtil.getElementText(element.getElementsByTagName("respCode")));
			result.setRespDesc(XmlUtil.getElementText(element.getElementsByTagName("respDesc")));
			result.setRespTime(XmlUtil.getElementText(element.getElementsByTagName("respTime")));
			// orderInfo is read as the trimmed text of its first child node; if that child is an
			// element rather than text, the field becomes an empty string.
			result.setOrderInfo(XmlUtil.getElementText(element.getElementsByTagName("orderInfo")));
			
		}catch(Exception e){
			DialogUtil.log();
		}
		return result;
	}
}
