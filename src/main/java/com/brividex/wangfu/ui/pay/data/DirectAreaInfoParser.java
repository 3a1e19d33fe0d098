/*
 * Parses a game-area reply into a DirectAreaInfo. Status fields come from the first
 * getDirectAreaInfo element. Each entry under the first gameArea element becomes an AreaEntry with
 * its int text as code and its string text as name. Errors are caught, so the call returns the
 * object filled only up to the failure point.
 */
package com.brividex.wangfu.ui.pay.data;

import com.brividex.wangfu.param.XmlUtil;
import com.brividex.wangfu.util.DialogUtil;

import java.util.ArrayList;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public final class DirectAreaInfoParser {
	public static DirectAreaInfo parseDirectAreaInfo(String xml) {
		DirectAreaInfo directAreaInfoHelper = new DirectAreaInfo();
		try {
			Document dom = XmlUtil.parseXml(xml);

			// If the reply has no getDirectAreaInfo element, root is null and the next line
			// throws. The catch then returns an object with every field null.
			Element root = (Element) dom.getElementsByTagName("getDirectAreaInfo").item(0);

			NodeList children = root.getElementsByTagName("respCode");
			directAreaInfoHelper.setRespCode(XmlUtil.getElementText(children));
			children = root.getElementsByTagName("respDisc");
			directAreaInfoHelper.setRespDisc(XmlUtil.getElementText(children));
			children = root.getElementsByTagName("priceId");
			directAreaInfoHelper.setPriceId(XmlUtil.getElementText(children));
			children = root.getElementsByTagName("cardId");
			directAreaInfoHelper.setCardId(XmlUtil.getElementText(children));
			children = root.getElementsByTagName("responseTime");
			directAreaInfoHelper.setResponseTime(XmlUtil
					.getElementText(children));

			// This search starts at the document root, not at getDirectAreaInfo, and only the
			// first gameArea match is used.
			children = dom.getElementsByTagName("gameArea");

			if (children != null && children.getLength() > 0) {
				children = ((Element) children.item(0))
						.getElementsByTagName("entry");

				AreaEntry areaHelper;
				ArrayList areas = new ArrayList();
				if (children != null && children.getLength() > 0) {
					for (int i = 0; i < children.getLength(); i++) {
						areaHelper=new AreaEntry();
						// root is reused to hold the current entry element.
						root = (Element) children.item(i);
						areaHelper.setCode(XmlUtil.getElementText(root
								.getElementsByTagName("int")));
						areaHelper.setName(XmlUtil.getElementText(root
								.getElementsByTagName("string")));
						areas.add(areaHelper);
					}
				}
				// An empty list is set when gameArea has no entries; the list stays null only when
				// gameArea itself is missing.
				directAreaInfoHelper.setGameAreas(areas);
			}

		} catch (Exception e) {
			// The error is only logged, so callers must treat a null respCode as a failed reply.
			DialogUtil.log();
		}
		return directAreaInfoHelper;
	}

}
