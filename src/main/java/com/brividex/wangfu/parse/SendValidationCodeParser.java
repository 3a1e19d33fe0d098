/*
 * Fills a PaymentResult2 from the first SendValidationCodeResult element of a response, taking
 * each field as the trimmed text of the matching child tag, or an empty string when absent.
 * Parsing errors are logged, and the unfilled or partly filled object is returned.
 */
package com.brividex.wangfu.parse;

import com.brividex.wangfu.model.PaymentResult2;
import com.brividex.wangfu.param.XmlUtil;
import com.brividex.wangfu.util.DialogUtil;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**  
 * SendValidationCodeParser:解析SendValidationCodeResult
 *
 */
public final class SendValidationCodeParser {
	
	/**  
	 *parseSendValidationCode
	 *
	 * @param string
	 * @return PaymentResult2  
	 */
	public static PaymentResult2 parseSendValidationCode(String string) {
		
		PaymentResult2 result = new PaymentResult2();
		Document document;
		Element element;
		NodeList nodeList;
		
		try {
			document = XmlUtil.parseXml(string);
			nodeList = document.getElementsByTagName("SendValidationCodeResult");
			// If the root tag is absent this is null, the first getElementsByTagName call throws,
			// and no field is set.
			element  = (Element) nodeList.item(0);
			
			result.setPackId(XmlUtil.getElementText(element.getElementsByTagName("PackId")));
			result.setResult(XmlUtil.getElementText(element.getElementsByTagName("Result")));
			result.setErrMsg(XmlUtil.getElementText(element.getElementsByTagName("ErrMsg")));
			result.setTermNo(XmlUtil.getElementText(element.getElementsByTagName("TermNo")));
			// ValidationCode and ExpirationTime are copied as plain strings; no expiry check
			// happens here.
			result.setValidationCode(XmlUtil.getElementText(element.getElementsByTagName("ValidationCode")));
			result.setExpirationTime(XmlUtil.getElementText(element.getElementsByTagName("ExpirationTime")));
			result.setMac(XmlUtil.getElementText(element.getElementsByTagName("Mac")));
		}catch(Exception e){
			DialogUtil.log();
		}
		return result;
	}
}
