/*
 * Parses a bind-bank-account response into an ApiResult holding the raw dataBody text of the first
 * bindBankAccResp element and, when present, a ResponseHeader built from the first header element;
 * exceptions are caught and the partly filled result is returned.
 */
package com.brividex.wangfu.parse;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import com.brividex.wangfu.model.ApiResult;
import com.brividex.wangfu.model.ResponseHeader;
import com.brividex.wangfu.param.XmlUtil;
import com.brividex.wangfu.util.DialogUtil;

/**
 * 用户绑定银行账户
 * 
 * 
 */
public final class BindBankAccParser {
	/**
	 * 解析用户绑定银行账户
	 * 
	 * @param xmlResponse 响应报文
	 * @return 解析结果，出错时为已解析的部分
	 */
	public static ApiResult parseBindBankAcc(String xmlResponse) {

		ApiResult apiResult = new ApiResult();

		try {

			Document doc = XmlUtil.parseXml(xmlResponse);
			NodeList list = doc.getElementsByTagName("header");

			Element bindBankAccRespElement = (Element) doc.getElementsByTagName(
					"bindBankAccResp").item(0);

			// If no bindBankAccResp element exists, item(0) is null and this call throws, so
			// control jumps to the catch before the header is read and the result carries neither
			// part.
			String dataBody = XmlUtil.getElementText(bindBankAccRespElement
					.getElementsByTagName("dataBody"));

			apiResult.setDataBody(dataBody);

			Element elementSession = (Element) list.item(0);

			// With no header element, item(0) is null; the header stays unset while the dataBody
			// text already stored is kept.
			if (elementSession != null) {
				ResponseHeader header = new ResponseHeader();
				header.setTranCode(XmlUtil.getElementText(elementSession
						.getElementsByTagName("tranCode")));
				header.setTermNo(XmlUtil.getElementText(elementSession
						.getElementsByTagName("termNo")));
				header.setMerNo(XmlUtil.getElementText(elementSession
						.getElementsByTagName("merNo")));
				header.setTrackNo(XmlUtil.getElementText(elementSession
						.getElementsByTagName("trackNo")));
				header.setRespCode(XmlUtil.getElementText(elementSession
						.getElementsByTagName("respCode")));
				header.setRespMsg(XmlUtil.getElementText(elementSession
						.getElementsByTagName("respMsg")));
				header.setSign(XmlUtil.getElementText(elementSession
						.getElementsByTagName("sign")));

				apiResult.setHeader(header);
			}
		} catch (Exception e) {
			DialogUtil.log();
		}

		return apiResult;
	}
}
