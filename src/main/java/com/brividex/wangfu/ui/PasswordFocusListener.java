/*
 * Hides LoginActivity's password panel whenever the password field gains focus; losing focus
 * changes nothing.
 */
package com.brividex.wangfu.ui;

import android.view.View;

/**
 * 密码框获得焦点时收起账号列表
 */
final class PasswordFocusListener implements View.OnFocusChangeListener {
	PasswordFocusListener(final LoginActivity a) {
		this.activity = a;
	}
	final LoginActivity activity;

	@Override
	public final void onFocusChange(View v, boolean hasFocus) {
		if (hasFocus) {
			activity.setPasswordPanelShown(false);
		}
	}
}
