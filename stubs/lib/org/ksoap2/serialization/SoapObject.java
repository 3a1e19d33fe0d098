package org.ksoap2.serialization;

import java.util.LinkedHashMap;

/** Stand-in for ksoap2's SoapObject (not served by a registry): the operation element and its properties, in order. */
public class SoapObject {
	public final String namespace;
	public final String name;
	public final LinkedHashMap<String, Object> properties = new LinkedHashMap<String, Object>();

	public SoapObject(String namespace, String name) {
		this.namespace = namespace;
		this.name = name;
	}

	public SoapObject addProperty(String key, Object value) {
		properties.put(key, value);
		return this;
	}
}
