package com.brividex.wangfu.util;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/** The password cipher: DESede/ECB/PKCS5Padding. */
public final class CipherUtil {

	/** The key is the 24 bytes of KeyUtil.getKey. Gives an empty array when the cipher fails. */
	public static byte[] encrypt(byte[] data, byte[] key) {
		try {
			Cipher cipher = Cipher.getInstance("DESede/ECB/PKCS5Padding");
			cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "DESede"));
			return cipher.doFinal(data);
		} catch (Exception e) {
			return new byte[0];
		}
	}
}
