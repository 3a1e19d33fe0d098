/*
 * Maps the login reply into a LoginResponse by reading fourteen child texts of the first loginIn
 * element. These cover card, account type, store, terminal, user, check and real-name state,
 * return code and mobile number. A caught exception is handed to DialogUtil.log(), and the
 * response is returned in whatever state it reached.
 */
package com.brividex.wangfu.parse;

import com.brividex.wangfu.model.LoginResponse;
import com.brividex.wangfu.param.XmlUtil;
import com.brividex.wangfu.util.DialogUtil;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * 用户登录鉴权接口响应结果解析器
 */
public final class LoginParser {

    public static LoginResponse parseLogin(String xml) {
        LoginResponse response = new LoginResponse();
        try {
            Document doc = XmlUtil.parseXml(xml);
            NodeList result = doc.getElementsByTagName("loginIn");
            // Null when the reply has no loginIn element, which makes the first lookup throw and
            // leaves every field unset.
            Element element = (Element) result.item(0);
            response.setCardNo(XmlUtil.getElementText(element.getElementsByTagName("CardNo")));
            response.setAccType(XmlUtil.getElementText(element.getElementsByTagName("AccType")));
            response.setInterfaceCode(XmlUtil.getElementText(element.getElementsByTagName("InterfaceCode")));
            response.setRespTime(XmlUtil.getElementText(element.getElementsByTagName("RespTime")));
            response.setReturnDesc(XmlUtil.getElementText(element.getElementsByTagName("ReturnDesc")));

            // XML tag matching is case-sensitive, so the tags must appear exactly as spelled here.
            // Examples are StoreID and the lower-case checkState and realnameStatus beside
            // capitalised names.
            response.setStoreId(XmlUtil.getElementText(element.getElementsByTagName("StoreID")));
            response.setUserNo(XmlUtil.getElementText(element.getElementsByTagName("UserNo")));
            response.setTerminalPassword(XmlUtil.getElementText(element.getElementsByTagName("TerminalPassword")));
            response.setTerminaNo(XmlUtil.getElementText(element.getElementsByTagName("TerminaNo")));
            response.setUserName(XmlUtil.getElementText(element.getElementsByTagName("UserName")));
            response.setCheckState(XmlUtil.getElementText(element.getElementsByTagName("checkState")));
            response.setRealnameStatus(XmlUtil.getElementText(element.getElementsByTagName("realnameStatus")));
            response.setReturnCode(XmlUtil.getElementText(element.getElementsByTagName("ReturnCode")));
            response.setMobNo(XmlUtil.getElementText(element.getElementsByTagName("MobNo")));
        } catch (Exception e) {
            DialogUtil.log();
        }
        return response;
    }
}
