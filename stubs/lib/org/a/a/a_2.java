package org.a.a;

/** Stands in for the obfuscated commons-codec Base64 the app shipped: a(bytes) = Base64 encode. */
public class a_2 {
	public static byte[] a(byte[] data) {
		return android.util.Base64.encode(data, android.util.Base64.NO_WRAP);
	}
}
