/*
 * Reads the first sendCustomSmsResp element of an SMS-sending response into an OrderInfo, copying
 * the trimmed text of six child tags. A missing tag yields an empty string. A null input or
 * missing root is logged, and the new, unfilled OrderInfo is returned.
 */
package com.brividex.wangfu.parse;

import com.brividex.wangfu.model.OrderInfo;
import com.brividex.wangfu.param.XmlUtil;
import com.brividex.wangfu.util.DialogUtil;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**  
 * SendCustomSmsParser:解析sendCustomSmsResp
 *
 */
public final class SendCustomSmsParser {
	
	/**  
	 *parseSendCustomSms
	 *
	 * @param string
	 * @return OrderInfo  
	 */
	public static OrderInfo parseSendCustomSms(String string){
		
		OrderInfo result = new OrderInfo();
		Document document;
		Element element;
		NodeList nodeList;
		
		try {
			document = XmlUtil.parseXml(string);
			nodeList = document.getElementsByTagName("sendCustomSmsResp");
			element  = (Element) nodeList.item(0);
			
			result.setRespCode(XmlUtil.getElementText(element.getElementsByTagName("respCode")));
			// The tag read is respDisc, not respDesc as in the other parsers; a response using
			// respDesc leaves this field empty.
			result.setRespDisc(XmlUtil.getElementText(element.getElementsByTagName("respDisc")));
			result.setStoreNo(XmlUtil.getElementText(element.getElementsByTagName("storeNo")));
			result.setTerminalNo(XmlUtil.getElementText(element.getElementsByTagName("terminalNo")));
			result.setResponseTime(XmlUtil.getElementText(element.getElementsByTagName("responseTime")));
			result.setSign(XmlUtil.getElementText(element.getElementsByTagName("sign")));
		}catch(Exception e){
			DialogUtil.log();
		}
		return result;
	}
}
