package com.sunyard.b;

/** Stands in for the card-reader SDK's byte helper: bytes as upper-case hex text. */
public final class b {
	public static String a(byte[] bytes) {
		return com.brividex.wangfu.util.CryptoUtil.toHex(bytes);
	}
}
