package com.brividex.wangfu.ui;

import android.view.View;

/** Cancel button of the "确认设置密码？" dialog: only closes it. */
final class SaveModifyCallback implements View.OnClickListener {
	final ChangePasswordSubmitClickListener owner;

	SaveModifyCallback(ChangePasswordSubmitClickListener owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		ChangePasswordActivity.showProgress(owner.activity.hostActivity);
	}
}
