package org.b.a;

import java.util.LinkedHashMap;

/** Stands in for ksoap2's SoapObject: the operation element and its properties, in order. */
public class h {
	public final String namespace;
	public final String name;
	public final LinkedHashMap<String, Object> properties = new LinkedHashMap<String, Object>();

	public h(String namespace, String name) {
		this.namespace = namespace;
		this.name = name;
	}

	/** addProperty */
	public h b(String key, Object value) {
		properties.put(key, value);
		return this;
	}
}
