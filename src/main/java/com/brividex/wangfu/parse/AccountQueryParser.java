/*
 * Turns an account-query XML reply into an AccountInfo. It parses the text with XmlUtil, takes the
 * first QryAcctResult element and copies eleven child tag texts into the matching setters. Any
 * exception is caught and reported through DialogUtil.log(), and the object is returned anyway, so
 * callers always get a non-null AccountInfo that may be empty or only partly filled.
 */
package com.brividex.wangfu.parse;

import com.brividex.wangfu.model.AccountInfo;
import com.brividex.wangfu.param.XmlUtil;
import com.brividex.wangfu.util.DialogUtil;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * 账户基本信息查询结果解析器
 */
public final class AccountQueryParser {

    public static AccountInfo parseAccountQuery(String xml) {
        AccountInfo accountInfo = new AccountInfo();
        try {
            Document doc = XmlUtil.parseXml(xml);
            NodeList nodes = doc.getElementsByTagName("QryAcctResult");
            // item(0) is null when the reply has no QryAcctResult tag; the next line then throws,
            // the catch absorbs it, and no field gets set.
            Element element = (Element) nodes.item(0);
            accountInfo.setPackId(XmlUtil.getElementText(element.getElementsByTagName("PackId")));
            accountInfo.setResult(XmlUtil.getElementText(element.getElementsByTagName("Result")));
            accountInfo.setAccount(XmlUtil.getElementText(element.getElementsByTagName("Account")));
            accountInfo.setAcctId(XmlUtil.getElementText(element.getElementsByTagName("AcctId")));
            accountInfo.setUserName(XmlUtil.getElementText(element.getElementsByTagName("UserName")));
            accountInfo.setUserNo(XmlUtil.getElementText(element.getElementsByTagName("UserNo")));
            accountInfo.setEmail(XmlUtil.getElementText(element.getElementsByTagName("Email")));
            accountInfo.setMobile(XmlUtil.getElementText(element.getElementsByTagName("Mobile")));
            accountInfo.setQq(XmlUtil.getElementText(element.getElementsByTagName("QQ")));
            accountInfo.setErrMsg(XmlUtil.getElementText(element.getElementsByTagName("ErrMsg")));
            accountInfo.setRespTime(XmlUtil.getElementText(element.getElementsByTagName("RespTime")));
        } catch (Exception e) {
            DialogUtil.log();
        }
        // Returned whether or not parsing succeeded; fields set before a failure keep their
        // values.
        return accountInfo;
    }
}
