/*
 * Turns a password-retrieval response into a RetrievePwdResult by copying six child texts of the
 * first RetrievePwdResult element. Failures are caught and the object is returned with the fields
 * set so far.
 */
package com.brividex.wangfu.parse;

import com.brividex.wangfu.model.RetrievePwdResult;
import com.brividex.wangfu.param.XmlUtil;
import com.brividex.wangfu.util.DialogUtil;

import org.w3c.dom.Element;

public final class RetrievePwdParser {
	public static RetrievePwdResult parseRetrievePwd(String resultXml) {
		RetrievePwdResult resultObject = new RetrievePwdResult();
		try {
			// Searching from the document element looks only at its descendants, so a response
			// whose root is RetrievePwdResult itself finds nothing, throws on the next read, and
			// returns an empty result.
			Element root = XmlUtil.parseXml(resultXml).getDocumentElement();
			Element ele = (Element) root.getElementsByTagName(
					"RetrievePwdResult").item(0);

			resultObject.setPackId(XmlUtil.getElementText(ele
					.getElementsByTagName("PackId")));

			resultObject.setResult(XmlUtil.getElementText(ele
					.getElementsByTagName("Result")));

			resultObject.setErrMsg(XmlUtil.getElementText(ele
					.getElementsByTagName("ErrMsg")));

			resultObject.setResetQuestion(XmlUtil.getElementText(ele
					.getElementsByTagName("ResetQuestion")));

			resultObject.setBusiRefNo(XmlUtil.getElementText(ele
					.getElementsByTagName("BusiRefNo")));

			resultObject.setMac(XmlUtil.getElementText(ele
					.getElementsByTagName("Mac")));

		} catch (Exception pcException) { 
		 	DialogUtil.log();
		}
		return resultObject;
	}
}
