/*
 * Turns a real-name file upload response into a RealNameFileUploadResult by finding the first
 * RealNameFileUploadResult element and copying the text of seven child tags into it. Any failure
 * is caught, including a missing element, which throws when its children are read. The object is
 * then returned with only the fields set before the failure.
 */
package com.brividex.wangfu.parse;

import com.brividex.wangfu.model.RealNameFileUploadResult;
import com.brividex.wangfu.param.XmlUtil;
import com.brividex.wangfu.util.DialogUtil;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public final class RealNameFileUploadParser {
	public static RealNameFileUploadResult parseRealNameUpload(String resultXml) {
		RealNameFileUploadResult resultObject = new RealNameFileUploadResult();
		try {

			Document root = XmlUtil.parseXml(resultXml);
			// Document.getElementsByTagName searches the whole tree, so the element can sit at any
			// depth, such as inside a SOAP body; only the first match is read.
			Element element = (Element) root.getElementsByTagName(
					"RealNameFileUploadResult").item(0);

			resultObject.setPackId(XmlUtil.getElementText(element
					.getElementsByTagName("PackId")));

			resultObject.setResult(XmlUtil.getElementText(element
					.getElementsByTagName("Result")));

			resultObject.setErrMsg(XmlUtil.getElementText(element
					.getElementsByTagName("ErrMsg")));

			resultObject.setRegId(XmlUtil.getElementText(element
					.getElementsByTagName("RegId")));
			
			resultObject.setFileType(XmlUtil.getElementText(element
					.getElementsByTagName("FileType")));
			
			resultObject.setRealNameFileType(XmlUtil.getElementText(element
					.getElementsByTagName("RealNameFileType")));

			resultObject.setRespTime(XmlUtil.getElementText(element
					.getElementsByTagName("RespTime")));

		} catch (Exception pcException) {
			DialogUtil.log();
		}
		return resultObject;
	}
}
