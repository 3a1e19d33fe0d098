/*
 * Converts a payment reply into a PaymentResult holding a ResponseHeader from the first header
 * element and an OrderDetail2 from the first dataBody element. Each part is filled only if its
 * element is present, so one can be absent without losing the other. Header parsing comes first
 * inside the same try block, so an exception there also prevents the order detail from being read.
 * The catch calls DialogUtil.log(), and the result is returned either way.
 */
package com.brividex.wangfu.parse;

import com.brividex.wangfu.model.OrderDetail2;
import com.brividex.wangfu.model.PaymentResult;
import com.brividex.wangfu.model.ResponseHeader;
import com.brividex.wangfu.param.XmlUtil;
import com.brividex.wangfu.util.DialogUtil;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * 付款交易响应结果解析器
 */
public final class PaymentParser {

    public static PaymentResult parsePayment(String xml) {
        PaymentResult result = new PaymentResult();
        try {
            Document doc = XmlUtil.parseXml(xml);
            NodeList headerNodes = doc.getElementsByTagName("header");
            // Both lists are looked up from the document root, so the sections need not share a
            // parent, and only the first of each tag is used.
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
                result.setHeader(header);
            }

            Element dataBodyElement = (Element) dataBodyNodes.item(0);
            // When dataBody is absent, setDetail is never called and only the header information
            // reaches the caller.
            if (dataBodyElement != null) {
                OrderDetail2 order = new OrderDetail2();
                order.setOrderNo(XmlUtil.getElementText(dataBodyElement.getElementsByTagName("orderNo")));
                order.setFinishTime(XmlUtil.getElementText(dataBodyElement.getElementsByTagName("finishTime")));
                order.setRetCode(XmlUtil.getElementText(dataBodyElement.getElementsByTagName("retCode")));
                order.setRetMsg(XmlUtil.getElementText(dataBodyElement.getElementsByTagName("retMsg")));
                order.setBusiRefNo(XmlUtil.getElementText(dataBodyElement.getElementsByTagName("busiRefNo")));
                order.setAmount(XmlUtil.getElementText(dataBodyElement.getElementsByTagName("amount")));
                // Amount, balance and service fee are kept as raw text, with no numeric conversion
                // or validation here.
                order.setBalance(XmlUtil.getElementText(dataBodyElement.getElementsByTagName("balance")));
                order.setServiceFee(XmlUtil.getElementText(dataBodyElement.getElementsByTagName("serviceFee")));
                order.setSummary(XmlUtil.getElementText(dataBodyElement.getElementsByTagName("summary")));
                result.setDetail(order);
            }
        } catch (Exception e) {
            // 捕获所有异常，防止进程crash
            DialogUtil.log();
        }
        return result;
    }
}
