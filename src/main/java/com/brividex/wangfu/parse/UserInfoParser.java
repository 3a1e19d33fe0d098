/*
 * Fills a CardInfoResponse for a user basic-info query by copying the text of each expected tag
 * under the first InfoQueryResult element into the matching setter, one field per tag, in a fixed
 * order. There are no lists or optional blocks: every field comes from the same element. Any
 * exception is caught, and the response is returned with the fields set before it.
 */
package com.brividex.wangfu.parse;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

import com.brividex.wangfu.model.CardInfoResponse;
import com.brividex.wangfu.param.XmlUtil;
import com.brividex.wangfu.util.DialogUtil;

/**
 * 查询用户基本信息
 * 
 * 
 */
public final class UserInfoParser {
	/**
	 * 解析查询用户基本信息
	 * 
	 * @param xmlResponse 响应报文
	 * @return 解析结果，出错时为已解析的部分
	 */
	public static CardInfoResponse parseUserInfo(String xmlResponse) {

		CardInfoResponse cardInforResponse = new CardInfoResponse();

		try {
			// If XmlUtil.parseXml throws on the input, the catch is reached before any field is
			// set.
			Document doc = XmlUtil.parseXml(xmlResponse);

			// With no InfoQueryResult element, item(0) is null and the first lookup throws, so the
			// returned response has no field set.
			Element element = (Element) doc.getElementsByTagName(
					"InfoQueryResult").item(0);
			// Lookups search every descendant of InfoQueryResult, so a tag that is nested deeper
			// or repeated is passed to getElementText as the full matching list in document order.
			cardInforResponse.setPackId(XmlUtil.getElementText(element
					.getElementsByTagName("PackId")));
			cardInforResponse.setResult(XmlUtil.getElementText(element
					.getElementsByTagName("Result")));
			cardInforResponse.setErrMsg(XmlUtil.getElementText(element
					.getElementsByTagName("ErrMsg")));
			// Tag names are case-sensitive, so CardNo will not match a cardNo tag.
			cardInforResponse.setCardNo(XmlUtil.getElementText(element
					.getElementsByTagName("CardNo")));
			cardInforResponse.setAcctId(XmlUtil.getElementText(element
					.getElementsByTagName("AcctId")));
			cardInforResponse.setUserName(XmlUtil.getElementText(element
					.getElementsByTagName("UserName")));
			cardInforResponse.setUserType(XmlUtil.getElementText(element
					.getElementsByTagName("UserType")));
			cardInforResponse.setLegalPersonName(XmlUtil.getElementText(element
					.getElementsByTagName("LegalPersonName")));
			cardInforResponse.setCertType(XmlUtil.getElementText(element
					.getElementsByTagName("CertType")));
			cardInforResponse.setCertId(XmlUtil.getElementText(element
					.getElementsByTagName("CertId")));
			cardInforResponse.setCertEndDate(XmlUtil.getElementText(element
					.getElementsByTagName("CertEndDate")));
			cardInforResponse.setRealnameStatus(XmlUtil.getElementText(element
					.getElementsByTagName("RealnameStatus")));
			cardInforResponse.setSex(XmlUtil.getElementText(element
					.getElementsByTagName("Sex")));
			cardInforResponse.setBirthDay(XmlUtil.getElementText(element
					.getElementsByTagName("BirthDay")));
			cardInforResponse.setNativePlace(XmlUtil.getElementText(element
					.getElementsByTagName("NativePlace")));
			cardInforResponse.setNationality(XmlUtil.getElementText(element
					.getElementsByTagName("Nationality")));
			cardInforResponse.setProfession(XmlUtil.getElementText(element
					.getElementsByTagName("Profession")));
			cardInforResponse.setPosition(XmlUtil.getElementText(element
					.getElementsByTagName("Position")));
			cardInforResponse.setHobby(XmlUtil.getElementText(element
					.getElementsByTagName("Hobby")));
			// Fields are read strictly top to bottom; an exception at any tag leaves that field
			// and every later one, such as Mac, unset.
			cardInforResponse.setAddr(XmlUtil.getElementText(element
					.getElementsByTagName("Addr")));
			cardInforResponse.setZipCode(XmlUtil.getElementText(element
					.getElementsByTagName("ZipCode")));
			cardInforResponse.setContactMan(XmlUtil.getElementText(element
					.getElementsByTagName("ContactMan")));
			cardInforResponse.setTelNo(XmlUtil.getElementText(element
					.getElementsByTagName("TelNo")));
			cardInforResponse.setMobileNo(XmlUtil.getElementText(element
					.getElementsByTagName("MobileNo")));
			cardInforResponse.setEmail(XmlUtil.getElementText(element
					.getElementsByTagName("Email")));
			cardInforResponse.setFaxNo(XmlUtil.getElementText(element
					.getElementsByTagName("FaxNo")));
			cardInforResponse.setCreCardNo(XmlUtil.getElementText(element
					.getElementsByTagName("CreCardNo")));
			cardInforResponse.setBankCardNo(XmlUtil.getElementText(element
					.getElementsByTagName("BankCardNo")));
			cardInforResponse.setCreCardType(XmlUtil.getElementText(element
					.getElementsByTagName("CreCardType")));
			cardInforResponse.setValidYear(XmlUtil.getElementText(element
					.getElementsByTagName("ValidYear")));
			cardInforResponse.setValidMonth(XmlUtil.getElementText(element
					.getElementsByTagName("ValidMonth")));
			cardInforResponse.setCvv(XmlUtil.getElementText(element
					.getElementsByTagName("Cvv")));
			cardInforResponse.setMac(XmlUtil.getElementText(element
					.getElementsByTagName("Mac")));

		} catch (Exception e) {
			// The exception is not rethrown; the caller always receives the response object, never
			// an exception.
			DialogUtil.log();
		}

		return cardInforResponse;
	}
}
