package com.brividex.wangfu.util;

import java.nio.charset.Charset;

/**
 * Pinyin initials. The common (level-1) characters of GB2312 are ordered by pinyin, so the area/position
 * code of a character tells its initial; other characters are kept as they are.
 */
public final class PinyinUtil {

	private static final int[] START = { 1601, 1637, 1833, 2078, 2274, 2302, 2433, 2594, 2787, 3106, 3212, 3472, 3635,
			3722, 3730, 3858, 4027, 4086, 4390, 4558, 4684, 4925, 5249, 5590 };
	private static final String LETTERS = "ABCDEFGHJKLMNOPQRSTWXYZ";

	/** Each character replaced by its upper-case pinyin initial: "游戏" gives "YX". */
	public static String toPinyin(String text) {
		StringBuilder sb = new StringBuilder();
		for (char c : text.toCharArray())
			sb.append(initial(c));
		return sb.toString();
	}

	private static char initial(char c) {
		byte[] b = String.valueOf(c).getBytes(Charset.forName("GB2312"));
		if (b.length < 2)
			return Character.toUpperCase(c);
		int code = ((b[0] & 0xFF) - 160) * 100 + (b[1] & 0xFF) - 160;
		for (int i = 0; i < LETTERS.length(); i++)
			if (code >= START[i] && code < START[i + 1])
				return LETTERS.charAt(i);
		return c;
	}
}
