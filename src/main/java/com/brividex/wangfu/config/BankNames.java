package com.brividex.wangfu.config;

import com.brividex.wangfu.R;

/**
 * Bank code (CNAPS bank type) to bank name and icon. Same entries and order as the arrays
 * bankCode_account / bankSelect_account (res/values/arrays_config.xml).
 */
public final class BankNames {

	private static final String[] CODES = { "102", "103", "104", "105", "301", "302", "303", "304", "305",
			"306", "307", "308", "309", "310", "403" };
	private static final String[] NAMES = { "工商银行", "农业银行", "中国银行", "建设银行", "交通银行", "中信银行",
			"光大银行", "华夏银行", "民生银行", "广发银行", "平安银行", "招商银行", "兴业银行", "浦发银行", "邮储银行" };
	private static final int[] ICONS = { R.drawable.bank_icbc, R.drawable.bank_abc, R.drawable.bank_boc,
			R.drawable.bank_ccb };

	private BankNames() {
	}

	/** The bank's name, "" for an unknown code. */
	public static String bankNameFromCode(String code) {
		int i = indexOf(CODES, code);
		return i < 0 ? "" : NAMES[i];
	}

	/** The bank's code, "" for an unknown name. */
	public static String bankCodeFromName(String name) {
		int i = indexOf(NAMES, name);
		return i < 0 ? "" : CODES[i];
	}

	/** Drawable id of the bank's icon, 0 when it has none. */
	public static int bankIconFromName(String name) {
		int i = indexOf(NAMES, name);
		return i >= 0 && i < ICONS.length ? ICONS[i] : 0;
	}

	private static int indexOf(String[] values, String value) {
		for (int i = 0; i < values.length; i++) {
			if (values[i].equals(value)) {
				return i;
			}
		}
		return -1;
	}
}
