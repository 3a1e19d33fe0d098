/*
 * Copies the form fields into RelevanceGlobalpayAccountActivity, then checks the account number,
 * the password and the agreement box in that order. It shows a toast for the first failed check,
 * otherwise it calls addAccount.
 */
package com.brividex.wangfu.ui.relevance;

import android.view.View;

final class GlobalpayConfirmListener implements View.OnClickListener {
	final RelevanceGlobalpayAccountActivity activity;

	GlobalpayConfirmListener(RelevanceGlobalpayAccountActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.userName = activity.userNameEt.getText().toString().trim();
		activity.identifyNo = activity.identifyEt.getText().toString().trim();
		// The account number from globalpayNoEt is stored in the activity's epayNo field.
		activity.epayNo = activity.globalpayNoEt.getText().toString().trim();
		activity.password = activity.passwordEt.getText().toString().trim();
		// Values are trimmed first, so input made only of spaces counts as empty.
		if (activity.epayNo.length() == 0) {
			activity.showShortToast("请输入网付账号");
		} else if (activity.password.length() == 0) {
			activity.showShortToast("请输入密码");
		} else if (!activity.agreeCb.isChecked()) {
			activity.showShortToast("请同意服务协议");
		} else {
			activity.addAccount();
		}
	}
}
