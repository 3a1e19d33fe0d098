/*
 * Converts a password-reset response into a ResetPasswordResult by reading four tags under the
 * first SetRetrievePwdResult element as trimmed text. Tags that are absent become empty strings. A
 * null or malformed input is logged and yields the result with no fields set.
 */
package com.brividex.wangfu.parse;

import com.brividex.wangfu.model.ResetPasswordResult;
import com.brividex.wangfu.param.XmlUtil;
import com.brividex.wangfu.util.DialogUtil;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**  
 * SetRetrievePwdParser:解析SetRetrievePwdResult
 *
 */
public final class SetRetrievePwdParser {
	
	/**  
	 *parseSetRetrievePwd
	 *1.setPackId       :PackId
	 *2.setResult       :Result
	 *3.setErrMsg       :ErrMsg
	 *4.setMac          :Mac
	 * @param string
	 * @return ResetPasswordResult  
	 */
	public static ResetPasswordResult parseSetRetrievePwd(String string) {
		
		ResetPasswordResult result = new ResetPasswordResult();
		Document document;
		Element element;
		NodeList nodeList;
		
		try {
			document = XmlUtil.parseXml(string);
			nodeList = document.getElementsByTagName("SetRetrievePwdResult");
			element  = (Element) nodeList.item(0);
			
			result.setPackId(XmlUtil.getElementText(element.getElementsByTagName("PackId")));
			// Result and ErrMsg are copied as received; nothing here decides success from them.
			result.setResult(XmlUtil.getElementText(element.getElementsByTagName("Result")));
			result.setErrMsg(XmlUtil.getElementText(element.getElementsByTagName("ErrMsg")));
			result.setMac(XmlUtil.getElementText(element.getElementsByTagName("Mac")));
			
		}catch(Exception e){
			DialogUtil.log();
		}
		return result;
	}
}
