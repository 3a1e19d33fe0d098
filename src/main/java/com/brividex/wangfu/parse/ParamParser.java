package com.brividex.wangfu.parse;

import com.brividex.wangfu.param.XmlUtil;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import java.util.HashMap;

/**
 * Flattens a reply document into a map of leaf tag to its trimmed text. The first element of a name
 * wins, as in the other parsers. An unreadable reply gives an empty map.
 */
public final class ParamParser {

	public static HashMap parse(String xml) {
		HashMap map = new HashMap();
		try {
			NodeList all = XmlUtil.parseXml(xml).getElementsByTagName("*");
			for (int i = 0; i < all.getLength(); i++) {
				Element e = (Element) all.item(i);
				if (!map.containsKey(e.getTagName()) && !hasChildElement(e)) {
					map.put(e.getTagName(), e.getTextContent().trim());
				}
			}
		} catch (Exception e) {
			// an empty map: callers then see no result code
		}
		return map;
	}

	private static boolean hasChildElement(Element e) {
		for (Node n = e.getFirstChild(); n != null; n = n.getNextSibling()) {
			if (n.getNodeType() == Node.ELEMENT_NODE) {
				return true;
			}
		}
		return false;
	}
}
