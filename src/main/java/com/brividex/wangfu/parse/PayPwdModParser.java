/*
 * Reads the payment-password change reply, copying five texts from the first PayPwdModResult
 * element into an ApiResponse: business reference, error message, Mac, pack id and result. The
 * ApiResponse is returned even after a caught failure logged through DialogUtil.log().
 */
package com.brividex.wangfu.parse;

import com.brividex.wangfu.model.ApiResponse;
import com.brividex.wangfu.param.XmlUtil;
import com.brividex.wangfu.util.DialogUtil;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public final class PayPwdModParser {
    public static ApiResponse parsePayPwdMod(String xml) {
        ApiResponse model = new ApiResponse();
        try {
            Document doc = XmlUtil.parseXml(xml);
            NodeList nodes = doc.getElementsByTagName("PayPwdModResult");
            // A missing PayPwdModResult tag makes this null and the next line throw, yielding an
            // unfilled ApiResponse.
            Element element = (Element) nodes.item(0);
            model.setBusiRef(XmlUtil.getElementText(element.getElementsByTagName("BusiRef")));
            model.setErrMsg(XmlUtil.getElementText(element.getElementsByTagName("ErrMsg")));
            model.setMac(XmlUtil.getElementText(element.getElementsByTagName("Mac")));
            model.setPackId(XmlUtil.getElementText(element.getElementsByTagName("PackId")));
            model.setResult(XmlUtil.getElementText(element.getElementsByTagName("Result")));

        } catch (Exception e) {
            DialogUtil.log();
        }
        return model;
    }
}
