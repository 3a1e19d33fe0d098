/*
 * Handles the OK button of the success dialog raised by PasswordChangeResultHandler. It calls
 * showProgress, finishes the activity and applies the right-push animations, reaching the activity
 * through that handler.
 */
package com.brividex.wangfu.ui.desktop;

import android.view.View;

import com.brividex.wangfu.R;

/**
 * 修改密码成功监听处理
 * 
 */
final class PasswordChangeSuccessListener implements View.OnClickListener {
	/** 修改密码监听处理 */
	final PasswordChangeResultHandler owner;

	/**
	 * 构造函数
	 * 
	 * @param owner
	 *            修改密码监听处理
	 */
	PasswordChangeSuccessListener(PasswordChangeResultHandler owner) {
		this.owner = owner;
	}

	/**
	 * 密码修改成功后的UI处理
	 * 
	 * @param v
	 *            控件
	 */
	@Override
	public final void onClick(View v) {
		ModifyPasswordActivity.showProgress(this.owner.activity);
		this.owner.activity.finish();
		this.owner.activity.overridePendingTransition(R.anim.push_right_in,
				R.anim.push_right_out);
	}
}
