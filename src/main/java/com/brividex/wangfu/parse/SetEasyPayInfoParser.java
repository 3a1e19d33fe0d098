/*
 * Reads PackId, Result, ErrMsg and Mac from the first SetEasyPayInfoResult element of a response
 * into a SetEasyPayInfoResult. Each value is the trimmed text, or an empty string when the tag is
 * absent. Failures are logged, and the object is returned with whatever was set.
 */
package com.brividex.wangfu.parse;

import com.brividex.wangfu.model.SetEasyPayInfoResult;
import com.brividex.wangfu.param.XmlUtil;
import com.brividex.wangfu.util.DialogUtil;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**  
 * SetEasyPayInfoParser:解析SetEasyPayInfoResult
 *
 */
public final class SetEasyPayInfoParser{
	
	/**  
	 *parseSetEasyPayInfo
	 *
	 * @param string
	 * @return SetEasyPayInfoResult  
	 */
	public static SetEasyPayInfoResult parseSetEasyPayInfo(String string) {
		
		SetEasyPayInfoResult result = new SetEasyPayInfoResult();
		Document document;
		Element element;
		NodeList nodeList;
		
		try {
			document = XmlUtil.parseXml(string);
			nodeList = document.getElementsByTagName("SetEasyPayInfoResult");
			// A missing root leaves this null, so the catch returns the result with no fields set.
			element  = (Element) nodeList.item(0);
			
			result.setPackId(XmlUtil.getElementText(element.getElementsByTagName("PackId")));
			result.setResult(XmlUtil.getElementText(element.getElementsByTagName("Result")));
			result.setErrMsg(XmlUtil.getElementText(element.getElementsByTagName("ErrMsg")));
			result.setMac(XmlUtil.getElementText(element.getElementsByTagName("Mac")));
			
		}catch(Exception e){
			DialogUtil.log();
		}
		return result;
	}
}
