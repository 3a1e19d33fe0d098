package com.brividex.wangfu.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class DateUtil {

	/** The current time in the pattern, e.g. "yyyyMMddHHmmss". */
	public static String formatNow(String pattern) {
		return format(new Date(), pattern);
	}

	public static String format(Date date, String pattern) {
		return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
	}

	/** The date in the text, or null when the text does not match the pattern. */
	public static Date parse(String text, String pattern) {
		try {
			return new SimpleDateFormat(pattern, Locale.CHINA).parse(text);
		} catch (Exception e) {
			return null;
		}
	}

	/** "yyyyMMddHHmmss" to "yyyy-MM-dd HH:mm:ss"; other text is given back as it is. */
	public static String formatDateTime(String time) {
		Date date = time == null || time.length() != 14 ? null : parse(time, "yyyyMMddHHmmss");
		return date == null ? time : format(date, "yyyy-MM-dd HH:mm:ss");
	}
}
