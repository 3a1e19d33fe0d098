/*
 * Parses a balance-detail response with a header and a dataBody section into a
 * BalanceDetailResult. The header becomes a ResponseHeader. The dataBody becomes a BalanceDetail
 * holding its return fields plus one CardItem per rsd element. Each section is filled only if its
 * first element exists, so a response missing one still yields the other. Any exception is logged,
 * and whatever was set before it is returned.
 */
package com.brividex.wangfu.parse;

import com.brividex.wangfu.model.BalanceDetail;
import com.brividex.wangfu.model.BalanceDetailResult;
import com.brividex.wangfu.model.CardItem;
import com.brividex.wangfu.model.ResponseHeader;
import com.brividex.wangfu.param.XmlUtil;
import com.brividex.wangfu.util.DialogUtil;

import java.util.ArrayList;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**  
 * BalanceDetailParser:解析BalanceDetail
 *
 */
public final class BalanceDetailParser {
	
	/**  
	 *parseBalanceDetail
	 *
	 * @param string
	 * @return BalanceDetailResult  
	 */
	public static BalanceDetailResult parseBalanceDetail(String string) {
		
		Document document;
		NodeList headerList;
		NodeList dataBodyList;
		Element header;
		Element dataBody;
		BalanceDetailResult result = new BalanceDetailResult();
		
		try {
			document     = XmlUtil.parseXml(string);
			// header
			headerList   = document.getElementsByTagName("header");
			// Both lists are searched over the whole document, so a header or dataBody nested
			// anywhere counts; only item 0 of each is used.
			dataBodyList = document.getElementsByTagName("dataBody");
			header = (Element) headerList.item(0);
			if (header != null) {
				ResponseHeader header2 = new ResponseHeader();
				header2.setTranCode(XmlUtil.getElementText(header.getElementsByTagName("tranCode")));
				header2.setTermNo(XmlUtil.getElementText(header.getElementsByTagName("termNo")));
				header2.setMerNo(XmlUtil.getElementText(header.getElementsByTagName("merNo")));
				header2.setTrackNo(XmlUtil.getElementText(header.getElementsByTagName("trackNo")));
				header2.setRespCode(XmlUtil.getElementText(header.getElementsByTagName("respCode")));
				header2.setRespMsg(XmlUtil.getElementText(header.getElementsByTagName("respMsg")));
				header2.setSign(XmlUtil.getElementText(header.getElementsByTagName("sign")));
				result.setHeader(header2);
			}
			
			//dataBody
			dataBody = (Element) dataBodyList.item(0);
			if (dataBody != null) {
				BalanceDetail details = new BalanceDetail();
				details.setErrorMsg(XmlUtil.getElementText(dataBody.getElementsByTagName("error_msg")));
				details.setInterfaceCodeOut(XmlUtil.getElementText(dataBody.getElementsByTagName("interface_code_out")));
				details.setReturnCode(XmlUtil.getElementText(dataBody.getElementsByTagName("return_code")));
				
				// rsd
				
				NodeList rsdList  = dataBody.getElementsByTagName("rsd");
				ArrayList<CardItem>   rsdsList  = new ArrayList<CardItem>();
				CardItem card;
				Element  rsd;
				int rsdCount = rsdList.getLength();
				// With no rsd elements the card list is set to null rather than left empty, so
				// code reading the card items must handle null.
				if (rsdCount == 0) {
					rsdsList = null;
				}else{
					for (int i = 0; i < rsdCount; i++) {
						// rsd elements are gathered from every depth under dataBody in document
						// order. For three rsd tags the list gets three CardItems in that order,
						// each field being the trimmed text of the first matching child tag or an
						// empty string.
						rsd  = (Element) rsdList.item(i);
						card = new CardItem();
						card.appTime = XmlUtil.getElementText(rsd.getElementsByTagName("app_time"));
						card.balance = XmlUtil.getElementText(rsd.getElementsByTagName("balance"));
						card.cardNo = XmlUtil.getElementText(rsd.getElementsByTagName("card_no"));
						card.currencyType = XmlUtil.getElementText(rsd.getElementsByTagName("currency_type"));
						card.intervalTime = XmlUtil.getElementText(rsd.getElementsByTagName("interval_time"));
						card.monthFee = XmlUtil.getElementText(rsd.getElementsByTagName("month_fee"));
						card.monthQuota = XmlUtil.getElementText(rsd.getElementsByTagName("month_quota"));
						card.principalCardNo = XmlUtil.getElementText(rsd.getElementsByTagName("principal_card_no"));
						card.principalCustomerInfo = XmlUtil.getElementText(rsd.getElementsByTagName("principal_customer_info"));
						card.principalUserName = XmlUtil.getElementText(rsd.getElementsByTagName("principal_user_name"));
						card.userName = XmlUtil.getElementText(rsd.getElementsByTagName("user_name"));
						rsdsList.add(card);
					}
				}
				
				// The list is set even when null, so a dataBody with no rsd still produces a
				// BalanceDetail with its return fields filled.
				details.setCardItems(rsdsList);
				result.setBalanceDetail(details);
			}
		}catch(Exception e){
			DialogUtil.log();
		}
		return result;
	}
}
