package com.brividex.wangfu.ui;

import android.text.InputType;
import android.text.method.NumberKeyListener;

/** Key listener of the registration's operation password: digits only, masked numeric input. */
final class VcnPwdKeyListener extends NumberKeyListener {
	final RegisterVcnActivity activity;

	VcnPwdKeyListener(RegisterVcnActivity activity) {
		this.activity = activity;
	}

	@Override
	protected char[] getAcceptedChars() {
		return new char[] { '0', '1', '2', '3', '4', '5', '6', '7', '8', '9' };
	}

	@Override
	public int getInputType() {
		return InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD;
	}
}
