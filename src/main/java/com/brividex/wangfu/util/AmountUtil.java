package com.brividex.wangfu.util;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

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

	/** A format with a decimal point whatever the phone's locale, so that what it writes parses back. */
	public static DecimalFormat decimalFormat(String pattern) {
		return new DecimalFormat(pattern, new DecimalFormatSymbols(Locale.US));
	}

	/** True when the text reads as a number above 0; text that is no number is not. */
	public static boolean isPositive(String amount) {
		try {
			return Double.parseDouble(amount) > 0;
		} catch (NumberFormatException e) {
			return false;
		}
	}

	private static BigDecimal num(String s) {
		try {
			return new BigDecimal(s.trim());
		} catch (Exception e) {
			return BigDecimal.ZERO;
		}
	}
}
