package com.brividex.wangfu.util;

import java.util.regex.Pattern;

public final class RegexUtil {

	/** True when the whole input matches the regex; false for null input. */
	public static boolean matches(String regex, String input) {
		return input != null && Pattern.compile(regex).matcher(input).matches();
	}
}
