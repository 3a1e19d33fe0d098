/*
 * Turns a real-name registration response into an AuthResponse by reading PackId, Result, ErrMsg
 * and Mac under the first RealNameRegNewResult element. Failures are caught, leaving fields unset
 * from the failing step onward.
 */
package com.brividex.wangfu.parse;

import com.brividex.wangfu.model.AuthResponse;
import com.brividex.wangfu.param.XmlUtil;
import com.brividex.wangfu.util.DialogUtil;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public final class RealNameRegParser {
	public static AuthResponse parseRealNameReg(String resultXml) {
		AuthResponse resultObj = new AuthResponse();
		try {
			Document root = XmlUtil.parseXml(resultXml);
			// Searches the whole document; if no such element exists, item returns null and the
			// next line throws into the catch.
			Element ele = (Element) root.getElementsByTagName(
					"RealNameRegNewResult").item(0);

			resultObj.setPackId(XmlUtil.getElementText(ele
					.getElementsByTagName("PackId")));

			resultObj.setResult(XmlUtil.getElementText(ele
					.getElementsByTagName("Result")));

			resultObj.setErrMsg(XmlUtil.getElementText(ele
					.getElementsByTagName("ErrMsg")));

			resultObj.setMac(XmlUtil.getElementText(ele
					.getElementsByTagName("Mac")));

		} catch (Exception pcException) { 
		 	DialogUtil.log();
		}
		return resultObj;
	}
}
