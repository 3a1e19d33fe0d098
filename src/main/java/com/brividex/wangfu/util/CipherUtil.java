package com.brividex.wangfu.util;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/** The password cipher: DESede/ECB/PKCS5Padding. */
public final class CipherUtil {

	/** A 16-byte key is used as K1K2K1. Gives an empty array when the cipher fails. */
	public static byte[] encrypt(byte[] data, byte[] key) {
		try {
			byte[] k = java.util.Arrays.copyOf(key, 24);
			if (key.length == 16)
				System.arraycopy(key, 0, k, 16, 8);
			Cipher cipher = Cipher.getInstance("DESede/ECB/PKCS5Padding");
			cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(k, "DESede"));
			return cipher.doFinal(data);
		} catch (Exception e) {
			return new byte[0];
		}
	}
}
