package org.ksoap2.serialization;

/** Stand-in for ksoap2's SoapPrimitive (not served by a registry): a typed text value. */
public class SoapPrimitive {
	public final String namespace;
	public final String type;
	public final String value;

	public SoapPrimitive(String namespace, String type, String value) {
		this.namespace = namespace;
		this.type = type;
		this.value = value;
	}

	@Override
	public String toString() {
		return value;
	}
}
