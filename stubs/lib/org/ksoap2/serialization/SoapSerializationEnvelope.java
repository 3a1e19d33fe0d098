package org.ksoap2.serialization;

import java.io.ByteArrayInputStream;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

/** Stand-in for ksoap2's SoapSerializationEnvelope (not served by a registry): writes a SOAP 1.1 request, reads the reply. */
public class SoapSerializationEnvelope {
	static final String ENV = "http://schemas.xmlsoap.org/soap/envelope/";
	/** kept, not used: parameters are always unqualified */
	public boolean dotNet;
	/** the SoapObject to send */
	public Object bodyOut;
	private Object response;

	/** the first return value of the reply, or null */
	public Object getResponse() {
		return response;
	}

	public String write() {
		SoapObject op = (SoapObject) bodyOut;
		StringBuilder s = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?><soap:Envelope xmlns:soap=\"")
				.append(ENV).append("\"><soap:Body><ns:").append(op.name).append(" xmlns:ns=\"")
				.append(escape(op.namespace)).append("\">");
		for (Map.Entry<String, Object> e : op.properties.entrySet()) {
			s.append('<').append(e.getKey()).append('>').append(escape(String.valueOf(e.getValue())))
					.append("</").append(e.getKey()).append('>');
		}
		return s.append("</ns:").append(op.name).append("></soap:Body></soap:Envelope>").toString();
	}

	/** Parses the reply: Body's first element (the *Response, or a Fault) and its first child's text. */
	public void read(byte[] reply) throws Exception {
		DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
		f.setNamespaceAware(true);
		Element root = f.newDocumentBuilder().parse(new ByteArrayInputStream(reply)).getDocumentElement();
		Element body = firstChild(root);
		while (body != null && !"Body".equals(body.getLocalName())) {
			body = nextElement(body);
		}
		Element res = body == null ? null : firstChild(body);
		if (res == null) {
			throw new Exception("no SOAP body");
		}
		if ("Fault".equals(res.getLocalName())) {
			throw new Exception("SOAP fault: " + res.getTextContent());
		}
		Element ret = firstChild(res);
		response = ret == null ? null : ret.getTextContent();
	}

	private static Element firstChild(Element e) {
		Node n = e.getFirstChild();
		while (n != null && n.getNodeType() != Node.ELEMENT_NODE) {
			n = n.getNextSibling();
		}
		return (Element) n;
	}

	private static Element nextElement(Element e) {
		Node n = e.getNextSibling();
		while (n != null && n.getNodeType() != Node.ELEMENT_NODE) {
			n = n.getNextSibling();
		}
		return (Element) n;
	}

	static String escape(String v) {
		return v.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
	}
}
