/*
 * Handles the confirm button of the password-change dialog. After showProgress it disables
 * submitButton, shows the loading dialog and starts PasswordChangeThread.
 */
package com.brividex.wangfu.ui.desktop;

import android.view.View;

/**
 * </p>
 * 该类完成修改密码处理
 * <p>
 * 
 */
final class PasswordChangeConfirmListener implements View.OnClickListener {
	/** 密码修改监听处理 */
	final PasswordChangeSubmitListener owner;

	/**
	 * 构造函数
	 * 
	 * @param owner
	 *            密码修改监听处理
	 */
	PasswordChangeConfirmListener(PasswordChangeSubmitListener owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(View v) {
		ModifyPasswordActivity.showProgress(this.owner.activity);
		// Stays disabled until PasswordChangeResultHandler gets message 3, which blocks a second
		// submission meanwhile.
		this.owner.activity.submitButton.setEnabled(false);
		this.owner.activity.showCancelableLoadingDialog(false);
		new PasswordChangeThread(this.owner.activity).start();
	}
}
