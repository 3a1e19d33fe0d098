/*
 * Handles the cancel button of the dialog opened by PasswordChangeSubmitListener. It calls
 * showProgress and re-enables submitButton so the form can be sent again.
 */
package com.brividex.wangfu.ui.desktop;

import android.view.View;

/**
 * 密码修改取消监听处理
 * 
 */
final class PasswordChangeCancelListener implements View.OnClickListener {
	/** 密码修改监听处理 */
	final PasswordChangeSubmitListener owner;

	/**
	 * 构造函数
	 * 
	 * @param owner
	 *            密码修改监听处理
	 */
	PasswordChangeCancelListener(PasswordChangeSubmitListener owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(View v) {
		ModifyPasswordActivity.showProgress(this.owner.activity);
		this.owner.activity.submitButton.setEnabled(true);
	}
}
