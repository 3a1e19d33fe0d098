/*
 * Turns an account-query XML response into an AccQueryResult. The text is parsed with XmlUtil, and
 * the first AccQueryExResult element supplies the status fields and Mac. The first Account and the
 * first Info elements inside it become a PaymentInfo and a CertInfo attached to the result. Any
 * exception is caught and handed to DialogUtil.log, so callers always get a non-null result whose
 * fields are filled only up to the step that failed.
 */
package com.brividex.wangfu.parse;

import com.brividex.wangfu.model.AccQueryResult;
import com.brividex.wangfu.model.CertInfo;
import com.brividex.wangfu.model.PaymentInfo;
import com.brividex.wangfu.param.XmlUtil;
import com.brividex.wangfu.util.DialogUtil;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * 账户查询接口
 */
public final class AccQueryParser2 {

	/**
	 * Fields are set in the order status, account, certificate, then Mac, so an exception partway
	 * leaves the later fields unset. If the document has no AccQueryExResult, item(0) returns null
	 * and the first lookup below throws, so the result comes back empty.
	 */
	public static AccQueryResult parseAccQuery(String param) {
		AccQueryResult info = new AccQueryResult();
		try {
			Document document = XmlUtil.parseXml(param);
			NodeList _randLst_nodeList = document.getElementsByTagName("AccQueryExResult");
			Element randomEle = (Element) _randLst_nodeList.item(0);
			
			// getElementsByTagName searches every descendant, not just direct children, so the
			// first PackId anywhere under the root element is the one read.
			info.setPackId(XmlUtil.getElementText(randomEle.getElementsByTagName("PackId")));
			info.setResult(XmlUtil.getElementText(randomEle.getElementsByTagName("Result")));
			info.setErrMsg(XmlUtil.getElementText(randomEle.getElementsByTagName("ErrMsg")));
			/************************************** 账户信息 ************************************************************/
			Element accounts = (Element)_randLst_nodeList.item(0);
			NodeList accountList = accounts.getElementsByTagName("Account");
			Element account = (Element)accountList.item(0);
			// A missing Account is not an error: the account stays unset and parsing continues
			// with the certificate block.
			if(null!=account){
				PaymentInfo acc = new PaymentInfo();
				// Each lookup is scoped to the Account element, so a tag that also occurs under
				// Info, such as Email, is read from this block and not from the certificate block.
				acc.setIssueName(XmlUtil.getElementText(account.getElementsByTagName("IssueName")));
				acc.setCardNo(XmlUtil.getElementText(account.getElementsByTagName("CardNo")));
				acc.setUserNo(XmlUtil.getElementText(account.getElementsByTagName("UserNo")));
				acc.setUserType(XmlUtil.getElementText(account.getElementsByTagName("UserType")));
				acc.setRealnameFlag(XmlUtil.getElementText(account.getElementsByTagName("RealnameFlag")));
				acc.setUserName(XmlUtil.getElementText(account.getElementsByTagName("UserName")));
				acc.setMobNo(XmlUtil.getElementText(account.getElementsByTagName("MobNo")));
				acc.setEmail(XmlUtil.getElementText(account.getElementsByTagName("Email")));
				acc.setQq(XmlUtil.getElementText(account.getElementsByTagName("Qq")));
				acc.setRegTime(XmlUtil.getElementText(account.getElementsByTagName("RegTime")));
				acc.setBalance(XmlUtil.getElementText(account.getElementsByTagName("Balance")));
				acc.setFreezeFeeAll(XmlUtil.getElementText(account.getElementsByTagName("FreezeFeeAll")));
				acc.setFreezeFeeWithdraw(XmlUtil.getElementText(account.getElementsByTagName("FreezeFeeWithdraw")));
				acc.setCreditFee(XmlUtil.getElementText(account.getElementsByTagName("CreditFee")));
				acc.setJiFenBalance(XmlUtil.getElementText(account.getElementsByTagName("JiFenBalance")));
				acc.setCurrencyType(XmlUtil.getElementText(account.getElementsByTagName("CurrencyType")));
				info.setAccount(acc);
			}
			/************************************** 账户信息 ************************************************************/
			
			/************************************** 证件信息 ************************************************************/
			Element infos = (Element)_randLst_nodeList.item(0);
			// As with Account, only the first Info element is read, and a missing one leaves the
			// certificate info unset without stopping the parse.
			NodeList infoList = infos.getElementsByTagName("Info");
			Element myinfo = (Element)infoList.item(0);
			if(null!=myinfo){
				CertInfo cert = new CertInfo();
				cert.setCertType(XmlUtil.getElementText(myinfo.getElementsByTagName("CertType")));
				cert.setCertId(XmlUtil.getElementText(myinfo.getElementsByTagName("CertId")));
				cert.setCertEndDate(XmlUtil.getElementText(myinfo.getElementsByTagName("CertEndDate")));
				cert.setLicenseEndDate(XmlUtil.getElementText(myinfo.getElementsByTagName("LicenseEndDate")));
				cert.setLegalPersonName(XmlUtil.getElementText(myinfo.getElementsByTagName("LegalPersonName")));
				cert.setSex(XmlUtil.getElementText(myinfo.getElementsByTagName("Sex")));
				cert.setCertBeginDate(XmlUtil.getElementText(myinfo.getElementsByTagName("CertBeginDate")));
				cert.setNativePlace(XmlUtil.getElementText(myinfo.getElementsByTagName("NativePlace")));
				cert.setNationality(XmlUtil.getElementText(myinfo.getElementsByTagName("Nationality")));
				cert.setProfession(XmlUtil.getElementText(myinfo.getElementsByTagName("Profession")));
				cert.setPosition(XmlUtil.getElementText(myinfo.getElementsByTagName("Position")));
				cert.setHobby(XmlUtil.getElementText(myinfo.getElementsByTagName("Hobby")));
				cert.setAddr(XmlUtil.getElementText(myinfo.getElementsByTagName("Addr")));
				cert.setZipCode(XmlUtil.getElementText(myinfo.getElementsByTagName("ZipCode")));
				cert.setContactMan(XmlUtil.getElementText(myinfo.getElementsByTagName("ContactMan")));
				cert.setTelNo(XmlUtil.getElementText(myinfo.getElementsByTagName("TelNo")));
				cert.setMobileNo(XmlUtil.getElementText(myinfo.getElementsByTagName("MobileNo")));
				cert.setEmail(XmlUtil.getElementText(myinfo.getElementsByTagName("Email")));
				cert.setMobileNo2(XmlUtil.getElementText(myinfo.getElementsByTagName("MobileNo")));
				info.setCertInfo(cert);
			}
			/************************************** 证件信息 ************************************************************/
			
			info.setMac(XmlUtil.getElementText(randomEle.getElementsByTagName("Mac")));
		} catch (Exception e) {
			DialogUtil.log();
		}
		return info;
	}
	
}
