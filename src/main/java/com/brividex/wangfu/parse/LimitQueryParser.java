/*
 * Parses the limit-query reply, which has two independent sections attached to one
 * ResponseWrapper: the first header element anywhere in the document becomes a ResponseHeader, and
 * the first dataBody element becomes a LimitInfo. Each section is built only when its element
 * exists, so a reply lacking one still yields the other. The header is read first, and both
 * sections share one try block whose catch only calls DialogUtil.log(), so an exception in the
 * header skips the dataBody part.
 */
package com.brividex.wangfu.parse;

import com.brividex.wangfu.model.LimitInfo;
import com.brividex.wangfu.model.ResponseHeader;
import com.brividex.wangfu.model.ResponseWrapper;
import com.brividex.wangfu.param.XmlUtil;
import com.brividex.wangfu.util.DialogUtil;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * 交易限额查询接口响应结果解析器
 */
public final class LimitQueryParser {

    public static ResponseWrapper parseLimitQuery(String xml) {
        ResponseWrapper wrapper = new ResponseWrapper();
        try {
            Document doc = XmlUtil.parseXml(xml);
            NodeList headerNodes = doc.getElementsByTagName("header");
            // Both lists come from the whole document, not from a common parent, so the first
            // matching tag wins wherever it sits.
            NodeList dataBodyNodes = doc.getElementsByTagName("dataBody");

            Element headerElement = (Element) headerNodes.item(0);
            // A missing section is checked here instead of being left to a caught
            // NullPointerException, so when there is no header, setHeader is simply not called and
            // the dataBody part is still read.
            if (headerElement != null) {
                ResponseHeader header = new ResponseHeader();
                header.setTranCode(XmlUtil.getElementText(headerElement.getElementsByTagName("tranCode")));
                header.setTermNo(XmlUtil.getElementText(headerElement.getElementsByTagName("termNo")));
                header.setMerNo(XmlUtil.getElementText(headerElement.getElementsByTagName("merNo")));
                header.setTrackNo(XmlUtil.getElementText(headerElement.getElementsByTagName("trackNo")));
                header.setRespCode(XmlUtil.getElementText(headerElement.getElementsByTagName("respCode")));
                header.setRespMsg(XmlUtil.getElementText(headerElement.getElementsByTagName("respMsg")));
                header.setSign(XmlUtil.getElementText(headerElement.getElementsByTagName("sign")));
                wrapper.setHeader(header);
            }

            Element dataBodyElement = (Element) dataBodyNodes.item(0);
            if (dataBodyElement != null) {
                LimitInfo limitInfo = new LimitInfo();
                limitInfo.setTcc(XmlUtil.getElementText(dataBodyElement.getElementsByTagName("tcc")));
                limitInfo.setAvailableBalance(XmlUtil.getElementText(dataBodyElement.getElementsByTagName("availableBalance")));
                limitInfo.setMaxAmount(XmlUtil.getElementText(dataBodyElement.getElementsByTagName("maxAmount")));
                limitInfo.setCurrdayFee(XmlUtil.getElementText(dataBodyElement.getElementsByTagName("currdayFee")));
                limitInfo.setCurrmonthFee(XmlUtil.getElementText(dataBodyElement.getElementsByTagName("currmonthFee")));
                limitInfo.setBiQuota(XmlUtil.getElementText(dataBodyElement.getElementsByTagName("biQuota")));
                limitInfo.setDayQuota(XmlUtil.getElementText(dataBodyElement.getElementsByTagName("dayQuota")));
                limitInfo.setMonthQuota(XmlUtil.getElementText(dataBodyElement.getElementsByTagName("monthQuota")));
                // The limit amounts and fees stay as the strings XmlUtil returns; no number
                // parsing happens here.
                wrapper.setLimitInfo(limitInfo);
            }
        } catch (Exception e) {
            // 捕获所有异常，防止进程crash
            DialogUtil.log();
        }
        return wrapper;
    }
}
