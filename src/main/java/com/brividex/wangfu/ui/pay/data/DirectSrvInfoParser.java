/*
 * Parses a game-server reply into a DirectSrvInfo. Status fields come from the first
 * getDirectSrvInfo element. Each entry under the first gameSrv element becomes an AreaEntry with
 * its int text as code and its string text as name. Errors are caught and the partly filled object
 * is returned.
 */
package com.brividex.wangfu.ui.pay.data;

import com.brividex.wangfu.param.XmlUtil;
import com.brividex.wangfu.util.DialogUtil;

import java.util.ArrayList;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public final class DirectSrvInfoParser {
	public static DirectSrvInfo parseDirectSrvInfo(String xml) {
		DirectSrvInfo directSrvInfoHelper = new DirectSrvInfo();
		try {
			Document dom = XmlUtil.parseXml(xml);

			// A reply without getDirectSrvInfo leaves root null, so the next line throws. The
			// catch then returns an object with every field null.
			Element root = (Element) dom.getElementsByTagName("getDirectSrvInfo").item(0);

			NodeList children = root.getElementsByTagName("respCode");
			directSrvInfoHelper.setRespCode(XmlUtil.getElementText(children));
			children = root.getElementsByTagName("respDisc");
			directSrvInfoHelper.setRespDisc(XmlUtil.getElementText(children));
			children = root.getElementsByTagName("priceId");
			directSrvInfoHelper.setPriceId(XmlUtil.getElementText(children));
			children = root.getElementsByTagName("cardId");
			directSrvInfoHelper.setCardId(XmlUtil.getElementText(children));
			children = root.getElementsByTagName("responseTime");
			directSrvInfoHelper.setResponseTime(XmlUtil
					.getElementText(children));

			// Searched from the whole document; only the first gameSrv match is used.
			children = dom.getElementsByTagName("gameSrv");

			if (children != null && children.getLength() > 0) {
				children = ((Element) children.item(0))
						.getElementsByTagName("entry");

				// Server entries reuse AreaEntry for their code/name pairs.
				AreaEntry srvEntry ;
				ArrayList srvs = new ArrayList();
				if (children != null && children.getLength() > 0) {
					for (int i = 0; i < children.getLength(); i++) {
						srvEntry=new AreaEntry();
						root = (Element) children.item(i);
						srvEntry.setCode(XmlUtil.getElementText(root
								.getElementsByTagName("int")));
						srvEntry.setName(XmlUtil.getElementText(root
								.getElementsByTagName("string")));
						srvs.add(srvEntry);
					}
				}
				// An empty list is stored when gameSrv has no entries; the list stays null only
				// without a gameSrv element.
				directSrvInfoHelper.setGameSrvs(srvs);
			}

		} catch (Exception e) {
			// The error is only logged, so callers must handle null fields, respCode included.
			DialogUtil.log();
		}
		return directSrvInfoHelper;
	}
}
