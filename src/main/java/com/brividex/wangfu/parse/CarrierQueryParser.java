/*
 * Parses a carrier-lookup XML reply into a CarrierQueryResult, taking nine child texts from the
 * first QryCarrierResult element, among them province, city, area code and carrier. Failures are
 * caught and passed to DialogUtil.log(), and the result object is returned regardless.
 */
package com.brividex.wangfu.parse;

import com.brividex.wangfu.model.CarrierQueryResult;
import com.brividex.wangfu.param.XmlUtil;
import com.brividex.wangfu.util.DialogUtil;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public final class CarrierQueryParser {
	public static CarrierQueryResult parseCarrierQuery(String xml) {
		CarrierQueryResult result = new CarrierQueryResult();
		try {
			Document doc = XmlUtil.parseXml(xml);
			NodeList nodes = doc.getElementsByTagName("QryCarrierResult");
			// Child lookups search all descendants of this element. The setters run in order, so
			// an exception partway leaves the earlier fields filled and the later ones unset.
			Element element = (Element) nodes.item(0);
			result.setPackId(XmlUtil.getElementText(element.getElementsByTagName("PackId")));
			result.setResult(XmlUtil.getElementText(element.getElementsByTagName("Result")));
			result.setErrMsg(XmlUtil.getElementText(element.getElementsByTagName("ErrMsg")));
			result.setChargeSource(XmlUtil.getElementText(element.getElementsByTagName("ChargeSource")));
			result.setProvince(XmlUtil.getElementText(element.getElementsByTagName("Province")));
			result.setRespTime(XmlUtil.getElementText(element.getElementsByTagName("RespTime")));
			result.setCity(XmlUtil.getElementText(element.getElementsByTagName("City")));
			result.setAreaCode(XmlUtil.getElementText(element.getElementsByTagName("AreaCode")));
			result.setCarrier(XmlUtil.getElementText(element.getElementsByTagName("Carrier")));

		} catch (Exception e) {
			DialogUtil.log();
		}
		return result;
	}
}
