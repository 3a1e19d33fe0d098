package org.b.a;

/** Stands in for ksoap2's SoapPrimitive: a typed text value. */
public class i {
	public final String namespace;
	public final String type;
	public final String value;

	public i(String namespace, String type, String value) {
		this.namespace = namespace;
		this.type = type;
		this.value = value;
	}

	@Override
	public String toString() {
		return value;
	}
}
