package com.brividex.wangfu.ui;

import android.text.method.ReplacementTransformationMethod;

/** Shows the holder's surname and given name in capitals, as they are sent (toUpperCase). */
final class HidePasswordTransform extends ReplacementTransformationMethod {
	private static final char[] LOWER = "abcdefghijklmnopqrstuvwxyz".toCharArray();
	private static final char[] UPPER = "ABCDEFGHIJKLMNOPQRSTUVWXYZ".toCharArray();
	final RegisterVcnActivity activity;

	HidePasswordTransform(RegisterVcnActivity activity) {
		this.activity = activity;
	}

	@Override
	protected char[] getOriginal() {
		return LOWER;
	}

	@Override
	protected char[] getReplacement() {
		return UPPER;
	}
}
