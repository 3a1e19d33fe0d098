package com.sunyard.b;

/** Stands in for the card-reader SDK's byte helper: bytes as upper-case hex text. */
public final class b {
	public static String a(byte[] bytes) {
		StringBuilder sb = new StringBuilder();
		for (byte x : bytes)
			sb.append(String.format("%02X", x & 0xFF));
		return sb.toString();
	}
}
