/*
 * Parses a direct-charge reply into a DirectChargeResult by copying the text of each status,
 * order, account, amount, deposit, terminal, sign, server and area element found under the first
 * directCharge element. Errors are caught, and the object is returned as filled so far.
 */
package com.brividex.wangfu.ui.pay.data;

import com.brividex.wangfu.param.XmlUtil;
import com.brividex.wangfu.util.DialogUtil;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public final class DirectChargeParser {
	public static DirectChargeResult parseDirectCharge(String xml) {
		DirectChargeResult directChargeResultHelper = new DirectChargeResult();
		Document root;
		try {
			root = XmlUtil.parseXml(xml);

			Element directCharge = (Element) root
					.getElementsByTagName("directCharge").item(0);

			// A missing directCharge element is handled without an exception and leaves every
			// field null. PayVerifyHandler then takes its generic failure branch, because a null
			// respCode matches none of its codes.
			if (directCharge != null) {

				// getElementsByTagName matches descendants at any depth, so a nested element with
				// the same name, such as respCode, can be picked up when it is the match XmlUtil
				// reads.
				NodeList children = directCharge
						.getElementsByTagName("respCode");
				directChargeResultHelper
						.setRespCode(XmlUtil.getElementText(children));
				children = directCharge.getElementsByTagName("respDisc");
				directChargeResultHelper
						.setRespDisc(XmlUtil.getElementText(children));
				children = directCharge.getElementsByTagName("orderNo");
				directChargeResultHelper
						.setOrderNo(XmlUtil.getElementText(children));

				children = directCharge.getElementsByTagName("account");
				directChargeResultHelper
						.setAccount(XmlUtil.getElementText(children));
				children = directCharge.getElementsByTagName("responseTime");
				directChargeResultHelper.setResponseTime(XmlUtil
						.getElementText(children));
				children = directCharge.getElementsByTagName("amount");
				directChargeResultHelper
						.setAmount(XmlUtil.getElementText(children));
				children = directCharge.getElementsByTagName("depositId");
				directChargeResultHelper.setDepositId(XmlUtil
						.getElementText(children));

				children = directCharge.getElementsByTagName("terminalNo");
				directChargeResultHelper.setTerminalNo(XmlUtil
						.getElementText(children));
				children = directCharge.getElementsByTagName("sign");
				directChargeResultHelper
						.setSign(XmlUtil.getElementText(children));

				// The server element's text is stored under serverName.
				children = directCharge.getElementsByTagName("server");
				directChargeResultHelper.setServerName(XmlUtil
						.getElementText(children));
				children = directCharge.getElementsByTagName("area");
				directChargeResultHelper
						.setArea(XmlUtil.getElementText(children));
			}

		} catch (Exception e) {
			// The exception is only logged. The partly filled result still goes back to the
			// caller, and the fields from the failure point onward stay null.
			DialogUtil.log();
		}
		return directChargeResultHelper;
	}
}
