/*
 * Builds a RechargeModel from a transaction-list reply. The first header element becomes a
 * ResponseHeader, and the first dataBody element becomes a TranListResult carrying the totals, the
 * nextId value and one PayRequestInfo per trans element. The two sections are independent, and
 * each is created only when its element exists. Header parsing runs first in a single try block,
 * so an exception there abandons the rest; the catch calls DialogUtil.log(), and the model is
 * returned as far as it got.
 */
package com.brividex.wangfu.parse;

import com.brividex.wangfu.model.PayRequestInfo;
import com.brividex.wangfu.model.RechargeModel;
import com.brividex.wangfu.model.ResponseHeader;
import com.brividex.wangfu.model.TranListResult;
import com.brividex.wangfu.param.XmlUtil;
import com.brividex.wangfu.util.DialogUtil;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * 交易列表查询响应结果解析器
 */
public final class TransactionListParser {

	public static RechargeModel parseTransactionList(String xml) {
		RechargeModel model = new RechargeModel();
		try {
			Document doc = XmlUtil.parseXml(xml);
			NodeList headerNodes = doc.getElementsByTagName("header");
			// Both lookups start at the document root; only the first header and the first
			// dataBody are used.
			NodeList dataBodyNodes = doc.getElementsByTagName("dataBody");

			Element headerElement = (Element) headerNodes.item(0);
			if (headerElement != null) {
				ResponseHeader header = new ResponseHeader();
				header.setTranCode(XmlUtil.getElementText(headerElement.getElementsByTagName("tranCode")));
				header.setTermNo(XmlUtil.getElementText(headerElement.getElementsByTagName("termNo")));
				header.setMerNo(XmlUtil.getElementText(headerElement.getElementsByTagName("merNo")));
				header.setTrackNo(XmlUtil.getElementText(headerElement.getElementsByTagName("trackNo")));
				header.setRespCode(XmlUtil.getElementText(headerElement.getElementsByTagName("respCode")));
				header.setRespMsg(XmlUtil.getElementText(headerElement.getElementsByTagName("respMsg")));
				header.setSign(XmlUtil.getElementText(headerElement.getElementsByTagName("sign")));
				model.setHeader(header);
			}
			Element dataBodyElement = (Element) dataBodyNodes.item(0);
			if (dataBodyElement != null) {
				TranListResult tranList = new TranListResult();
				tranList.setTotalNum(XmlUtil.getElementText(dataBodyElement.getElementsByTagName("totalNum")));
				tranList.setTotalFee(XmlUtil.getElementText(dataBodyElement.getElementsByTagName("totalFee")));
				// nextId is copied as text; this method does not act on it or fetch further pages.
				tranList.setNextId(XmlUtil.getElementText(dataBodyElement.getElementsByTagName("nextId")));
				// Collects trans elements at any depth below dataBody, in document order, so the
				// list order matches the reply.
				NodeList rspdatas = dataBodyElement.getElementsByTagName("trans");

				List<PayRequestInfo> datas = new ArrayList<PayRequestInfo>();
				int rspDataLen = rspdatas.getLength();
				// With zero trans elements the loop is skipped, and an empty list is still set
				// below.
				if (rspdatas != null && rspDataLen > 0) {
					for (int i = 0; i < rspDataLen; i++) {
						Element subElement = (Element) rspdatas.item(i);
						PayRequestInfo data = new PayRequestInfo();
						// Each field lookup is scoped to the current trans element, so values from
						// one entry do not mix into another.
						data.setOrderNo(XmlUtil.getElementText(subElement.getElementsByTagName("orderNo")));
						data.setSn(XmlUtil.getElementText(subElement.getElementsByTagName("sn")));
						data.setBatchNo(XmlUtil.getElementText(subElement.getElementsByTagName("batchNo")));
						data.setBusiRefNo(XmlUtil.getElementText(subElement.getElementsByTagName("busiRefNo")));
						data.setTradeDate(XmlUtil.getElementText(subElement.getElementsByTagName("tradeDate")));
						data.setSysTime(XmlUtil.getElementText(subElement.getElementsByTagName("sysTime")));
						data.setStatus(XmlUtil.getElementText(subElement.getElementsByTagName("status")));
						data.setStatusMemo(XmlUtil.getElementText(subElement.getElementsByTagName("statusMemo")));
						data.setCardNo(XmlUtil.getElementText(subElement.getElementsByTagName("cardNo")));
						data.setTranAccNo(XmlUtil.getElementText(subElement.getElementsByTagName("tranAccNo")));
						data.setTranAccName(XmlUtil.getElementText(subElement.getElementsByTagName("tranAccName")));
						data.setBusiCode(XmlUtil.getElementText(subElement.getElementsByTagName("busiCode")));
						data.setPayWay(XmlUtil.getElementText(subElement.getElementsByTagName("payWay")));
						data.setAmount(XmlUtil.getElementText(subElement.getElementsByTagName("amount")));
						data.setOtherPayFee(XmlUtil.getElementText(subElement.getElementsByTagName("otherPayFee")));
						data.setServiceFee(XmlUtil.getElementText(subElement.getElementsByTagName("serviceFee")));
						data.setFinishTime(XmlUtil.getElementText(subElement.getElementsByTagName("finishTime")));
						data.setSummary(XmlUtil.getElementText(subElement.getElementsByTagName("summary")));
						data.setMemo(XmlUtil.getElementText(subElement.getElementsByTagName("memo")));
						datas.add(data);
					}
				}
				// These two setters run only after every entry has been parsed. An exception
				// inside the loop leaves the model without any transaction list, not with a
				// partial one.
				tranList.setTrans(datas);
				model.setTranList(tranList);
			}
		} catch (Exception e) {
			// 捕获所有异常，防止进程crash
			DialogUtil.log();
		}
		return model;
	}
}
