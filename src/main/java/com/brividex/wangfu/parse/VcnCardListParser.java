/*
 * Parses a card-list reply into a BaseResponse. Status texts (pack id, result, error message, Mac)
 * come from the first VcnMListQueryResult element, and each Item under the first Items element
 * becomes a ContractInfo with sixteen fields. The status fields are read before the list, so a
 * reply whose root tag is missing fails at once; the catch, which calls DialogUtil.log(), then
 * leaves the response empty.
 */
package com.brividex.wangfu.parse;

import com.brividex.wangfu.model.BaseResponse;
import com.brividex.wangfu.model.ContractInfo;
import com.brividex.wangfu.param.XmlUtil;
import com.brividex.wangfu.util.DialogUtil;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public final class VcnCardListParser {
    public static BaseResponse parseVcnCardList(String xml) {
        BaseResponse response = new BaseResponse();
        try {
            Document doc = XmlUtil.parseXml(xml);
            NodeList nodes = doc.getElementsByTagName("VcnMListQueryResult");
            Element element = (Element) nodes.item(0);
            response.setPackId(XmlUtil.getElementText(element.getElementsByTagName("PackId")));
            response.setResult(XmlUtil.getElementText(element.getElementsByTagName("Result")));
            response.setErrMsg(XmlUtil.getElementText(element.getElementsByTagName("ErrMsg")));
            response.setMac(XmlUtil.getElementText(element.getElementsByTagName("Mac")));

            // Items is searched from the document root, not from the VcnMListQueryResult element,
            // so an Items tag anywhere in the reply is accepted.
            NodeList items = doc.getElementsByTagName("Items");
            NodeList subElements;
            // When no Items tag exists, setContracts is never called, whereas an Items with no
            // Item children sets an empty list.
            if (items != null && items.getLength() > 0) {
                // Only the first Items element is used; Item tags nested at any depth below it are
                // all collected.
                subElements = ((Element) items.item(0)).getElementsByTagName("Item");
                List<ContractInfo> infos = new ArrayList<ContractInfo>();
                int len = subElements.getLength();
                if (subElements != null && len > 0) {
                    for (int i = 0; i < len; i++) {
                        ContractInfo info = new ContractInfo();
                        Element element1 = (Element) subElements.item(i);
                        info.setCardNo(XmlUtil.getElementText(element1.getElementsByTagName("CardNo")));
                        info.setUserNo(XmlUtil.getElementText(element1.getElementsByTagName("UserNo")));
                        info.setMobNo(XmlUtil.getElementText(element1.getElementsByTagName("MobNo")));
                        info.setEmail(XmlUtil.getElementText(element1.getElementsByTagName("Email")));
                        info.setUserName(XmlUtil.getElementText(element1.getElementsByTagName("UserName")));
                        // Each ContractInfo field is a plain tag copy scoped to the current Item,
                        // so an Item lacking a tag gets whatever XmlUtil.getElementText returns
                        // for an empty node list.
                        info.setCardVerifyCode(XmlUtil.getElementText(element1.getElementsByTagName("CardVerifyCode")));

                        info.setEndTime(XmlUtil.getElementText(element1.getElementsByTagName("EndTime")));
                        info.setSingleConLimit(XmlUtil.getElementText(element1.getElementsByTagName("SingleConLimit")));
                        info.setCurrencyType(XmlUtil.getElementText(element1.getElementsByTagName("CurrencyType")));
                        info.setBalance(XmlUtil.getElementText(element1.getElementsByTagName("Balance")));
                        info.setEngUserName(XmlUtil.getElementText(element1.getElementsByTagName("EngUserName")));
                        info.setPayPasswd(XmlUtil.getElementText(element1.getElementsByTagName("PayPasswd")));
                        info.setLayoutId(XmlUtil.getElementText(element1.getElementsByTagName("LayoutId")));
                        info.setIdentityCardNo(XmlUtil.getElementText(element1.getElementsByTagName("IdentityCardNo")));
                        info.setGivenFlag(XmlUtil.getElementText(element1.getElementsByTagName("GivenFlag")));
                        info.setRealnameFlag(XmlUtil.getElementText(element1.getElementsByTagName("RealnameFlag")));

                        infos.add(info);
                    }
                }
                // Reached only after the loop ends. An exception in any Item discards the whole
                // list, while the status fields set earlier remain.
                response.setContracts(infos);
            }
        } catch (Exception e) {
            DialogUtil.log();
        }
        return response;
    }
}
