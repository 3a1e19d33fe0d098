package com.brividex.wangfu.util;

/** Password-cipher keys. */
public final class KeyUtil {

	/** 24 bytes: the MD5 of the key text (16 bytes) followed by its first 8 bytes. */
	public static byte[] getKey(String key) {
		byte[] md5 = CryptoUtil.digestBytes(key);
		byte[] k = new byte[24];
		System.arraycopy(md5, 0, k, 0, 16);
		System.arraycopy(md5, 0, k, 16, 8);
		return k;
	}
}
