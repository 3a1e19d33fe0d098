/*
 * Reads the reply to a card-creation request, copying six texts from the first ManageCreCardResult
 * element into a CreateCardResult: pack id, result, error message, account id, business number and
 * Mac. Exceptions go to DialogUtil.log(), and the result, filled or not, is still returned.
 */
package com.brividex.wangfu.parse;

import com.brividex.wangfu.model.CreateCardResult;
import com.brividex.wangfu.param.XmlUtil;
import com.brividex.wangfu.util.DialogUtil;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public final class CreateCardParser {
    public static CreateCardResult parseCreateCard(String xml) {
        CreateCardResult result = new CreateCardResult();
        try {
            Document doc = XmlUtil.parseXml(xml);
            NodeList nodes = doc.getElementsByTagName("ManageCreCardResult");
            // With no ManageCreCardResult tag this is null, so the next lookup throws and the
            // caller gets an empty result.
            Element element = (Element) nodes.item(0);
            result.setPackId(XmlUtil.getElementText(element.getElementsByTagName("PackId")));
            result.setResult(XmlUtil.getElementText(element.getElementsByTagName("Result")));
            result.setErrMsg(XmlUtil.getElementText(element.getElementsByTagName("ErrMsg")));
            result.setAcctId(XmlUtil.getElementText(element.getElementsByTagName("AcctId")));
            result.setBusiNo(XmlUtil.getElementText(element.getElementsByTagName("BusiNo")));
            result.setMac(XmlUtil.getElementText(element.getElementsByTagName("Mac")));

        } catch (Exception e) {
            DialogUtil.log();
        }
        return result;
    }
}
