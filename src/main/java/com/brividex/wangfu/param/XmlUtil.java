package com.brividex.wangfu.param;

import java.io.IOException;
import java.io.StringReader;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

/**
 * 工具类
 * 
 */
public final class XmlUtil {
	/**
	 * buildSingleElement(形成独立的xml节点片段(无子节点) ElementName=ElementValue)
	 *
	 * @param nodeName Xml节点名称:ElementName
	 * @param nodeValue Xml节点的值:ElementValue
	 * @return XmlString  
	 */
	private static String buildSingleElement(String nodeName, Object nodeValue) {
		// Returns an empty string, not an empty element, when the name or value is null, so such
		// fields disappear from the message.
		StringBuffer buffer = new StringBuffer();
		if (nodeName != null && nodeValue != null) {
			buffer.append("<").append(nodeName).append(">");
			// append(Object) writes String.valueOf(nodeValue), so non-String values from nested
			// maps appear through toString.
			buffer.append(nodeValue);
			buffer.append("</").append(nodeName).append(">");
		}
		return buffer.toString();
	}
	/**
	 * 组装XML结构
	 *
	 * @param rootName 根节点名称
	 * @param content HashMap对象 Map<String,String> 
	 * @return XmlString  
	 */
	public static String buildXml(String rootName, Map content) {
		StringBuffer buffer = new StringBuffer();
		// Set xml header.
		buffer.append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>");
		// Set root element.
		buffer.append("<" + rootName + ">");
		// A null or empty map yields only the header and an empty root, for example "<x></x>".
		if (content != null && !content.isEmpty()) {
			String key;
			// Set dataBody or other user-defined nodes
			for (Iterator iter = content.keySet().iterator(); iter.hasNext();) {
				key = (String) iter.next();
				// Instanceof String for buildSingleElement.
				if (content.get(key) instanceof String) {
					// Entries whose value is not a String are skipped without notice. Element
					// order follows the map's iteration order.
					buffer.append(buildSingleElement(key, content.get(key)));
				}
			}
		}
		// End root element.
		buffer.append("</" + rootName + ">");
		return buffer.toString();
	}
	/**
	 * buildXmlBody(组装xml报文的dataBody)
	 *
	 * @param elementName 节点名称,为空串时不输出该节点
	 * @param listData Map对象
	 * @return XmlString  
	 */
	public static String buildXmlBody(String elementName, HashMap listData) {
		// root element 
		StringBuffer buffer = new StringBuffer();
		// An empty elementName emits only the child elements, with no wrapper around them.
		if (!"".equals(elementName)) {
			buffer.append("<" + elementName + ">");
		}
		
		if (listData != null && !listData.isEmpty()) {
			String key;
			// Set dataBody or other user-defined nodes
			for (Iterator iter = listData.keySet().iterator(); iter.hasNext();) {
				key = (String) iter.next();
				// Instanceof String for buildSingleElement.
				if (listData.get(key) instanceof String) {
					buffer.append(buildSingleElement(key, listData.get(key)));
				}
			}
		}
		if (!"".equals(elementName)) {
			buffer.append("</" + elementName + ">");
		}
		return buffer.toString();
		
	}
	/**
	 * getElementText
	 *
	 * @param nodeList 要获取的节点列表
	 * @return String 要获取的节点的值 String  
	 */
	public static String getElementText(NodeList nodeList) {
		String text = "";
		Element Ele;
		NodeList nodes;
		// Only the first matching element is read. getElementsByTagName matches all descendants,
		// so a same-named tag nested deeper can be the one picked.
		Ele = (Element) nodeList.item(0);
		if (Ele == null) {
			return text;
		}
		nodes = Ele.getChildNodes();
		if (nodes.getLength() > 0) {
			// Only the first child's value is read, then trimmed: "<Balance> 12.50 </Balance>"
			// gives "12.50". If that child is an element, its value is null and "" is returned.
			text = nodes.item(0).getNodeValue();
			if (text == null) {
				return text = "";
			}
			text = text.trim();
		}
		return text;
	}
	/**
	 * 组装HashMap
	 * @param nodeName
	 * @param nodeData
	 * @return HashMap  
	 */
	public static HashMap singleEntryMap(String nodeName, String nodeData) {
		HashMap map = new HashMap();
		map.put(nodeName, nodeData);
		return map;
	}
	/**
	 * 解析xml
	 * @param xmlStr
	 * @return Document  
	 */
	public static Document parseXml(String xmlStr) throws IOException, ParserConfigurationException, SAXException {
		Document document = null;
		// A null input returns null. The parsers then get a NullPointerException inside their own
		// try block.
		if (xmlStr == null) {
			return document;
		}
		StringReader reader = new StringReader(xmlStr);
		InputSource source = new InputSource(reader);
		DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
		DocumentBuilder builder = dbf.newDocumentBuilder();
		// Do not resolve external entities.
		builder.setEntityResolver(new EntityResolver() {
			@Override
			public InputSource resolveEntity(String publicId, String systemId) {
				// Every external entity or DTD reference resolves to this empty input, so nothing
				// is fetched while parsing.
				return new InputSource(new StringReader(""));
			}
		});
		document = builder.parse(source);
		return document;
	}
	
	/**
	 * BuildNestedXml(组装xml)
	 *
	 * @param rootName the nested element's tag name.
	 * @param content XML element, example like <Proc><respCode>0000</respCode><respDesc>00000</respDesc></Proc>
	 * @return XmlString  
	 */
	public static String buildNestedXml(String rootName, Map content) {
		StringBuffer buffer = new StringBuffer();
		// Set xml header.
		buffer.append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>");
		// Set root element.
		buffer.append("<" + rootName + ">");
		if (content != null && !content.isEmpty()) {
			String key;
			String innerKey;
			Map map;
			// Loop to get key.
			for (Iterator iter = content.keySet().iterator(); iter.hasNext();) {
				key = (String) iter.next();
				// Only Map values become nested elements; entries of other types are dropped. For
				// example, {"Proc": {"respCode": "0000"}} gives
				// <Proc><respCode>0000</respCode></Proc> inside the root.
				if (content.get(key) instanceof Map) {
					buffer.append("<" + key + ">");
					map = (Map) content.get(key);
					if (map != null && !map.isEmpty()) {
						// Get nested element from map , format example like: <Result>0000</Result>
						for (Iterator iterator = map.keySet().iterator(); iterator.hasNext();) {
							innerKey = (String) iterator.next();
							buffer.append(buildSingleElement(innerKey, map.get(innerKey)));
						}
					}
					buffer.append("</");
					buffer.append(key);
					buffer.append(">");
				}
			}
		}
		// End root element.
		buffer.append("</" + rootName + ">");
		return buffer.toString();
	}
}
