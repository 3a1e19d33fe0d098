/*
 * Null-tolerant string checks and display formatters for card, phone and identity numbers;
 * maskPhone and formatIdNo share mask, which keeps a head and a tail and stars out everything
 * between.
 */
package com.brividex.wangfu.util;

public final class StringUtil {

	public static boolean isEmpty(String s) {
		return s == null || s.length() == 0;
	}

	public static boolean isBlank(String s) {
		return s == null || s.trim().length() == 0;
	}

	public static boolean isNumeric(String s) {
		// String.matches needs the whole string to be digits, so "" and "12a" both give false.
		return s != null && s.matches("\\d+");
	}

	/** Groups of four separated by spaces: "5387123412341234" gives "5387 1234 1234 1234". */
	public static String formatWithSpaces(String s) {
		// Each run of four characters that still has a character after it gets a space, so no
		// space trails: "12345" gives "1234 5".
		return s == null ? "" : s.replaceAll("(.{4})(?=.)", "$1 ");
	}

	/** A card number shown as "5387 **** **** 1234". */
	public static String formatCardNo(String s) {
		// Expects a non-null string of at least four characters, or substring throws.
		return s.substring(0, 4) + " **** **** " + s.substring(s.length() - 4);
	}

	/** "13812345678" gives "138****5678". */
	public static String maskPhone(String s) {
		return mask(s, 3, 4);
	}

	/** An identity number keeping its first 6 and last 4 characters. */
	public static String formatIdNo(String s) {
		return mask(s, 6, 4);
	}

	private static String mask(String s, int head, int tail) {
		// Too-short input comes back unmasked; "13812345678" with head 3 and tail 4 gets stars at
		// positions 3 to 6.
		if (s == null || s.length() <= head + tail)
			return s;
		StringBuilder sb = new StringBuilder(s.substring(0, head));
		for (int i = head; i < s.length() - tail; i++)
			sb.append('*');
		return sb.append(s.substring(s.length() - tail)).toString();
	}
}
