package com.brividex.wangfu.util;

import java.math.BigDecimal;

/** Amounts in yuan held as text. Empty or unreadable text counts as 0. */
public final class AmountUtil {

	public static String add(String a, String b) {
		return num(a).add(num(b)).toPlainString();
	}

	public static String subtract(String a, String b) {
		return num(a).subtract(num(b)).toPlainString();
	}

	/** Two decimals: "12.5" gives "12.50". */
	public static String format(String amount) {
		return num(amount).setScale(2, java.math.RoundingMode.HALF_UP).toPlainString();
	}

	/** True for digits with at most two decimals, e.g. "12" or "12.34". */
	public static boolean isValidAmount(String amount) {
		return amount != null && amount.matches("\\d+(\\.\\d{1,2})?");
	}

	private static BigDecimal num(String s) {
		try {
			return new BigDecimal(s.trim());
		} catch (Exception e) {
			return BigDecimal.ZERO;
		}
	}
}
