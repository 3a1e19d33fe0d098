/*
 * Validates the password-change form. When it passes, it opens a two-button dialog whose confirm
 * and cancel listeners both reach the activity through this listener.
 */
package com.brividex.wangfu.ui.desktop;

import android.view.View;

import com.brividex.wangfu.util.RegexUtil;

/**
 * </p>
 * 该类完成密码修改监听处理
 * <p>
 * 
 */
final class PasswordChangeSubmitListener implements View.OnClickListener {
	final ModifyPasswordActivity activity;

	PasswordChangeSubmitListener(ModifyPasswordActivity activity) {
		this.activity = activity;
	}

	/**
	 * 保存密码修改
	 * 
	 * @param view
	 *            控件
	 */
	@Override
	public final void onClick(View view) {
		// 原密码
		this.activity.oldPassword = this.activity.passwordInput.getText()
				.toString();
		// 新密码
		this.activity.newPassword = this.activity.newPasswordInput.getText()
				.toString();
		// 确认密码
		this.activity.confirmPassword = this.activity.confirmPasswordInput
				.getText().toString();
		// 合法性检查
		if ("".equals(this.activity.oldPassword)) {
			this.activity.showShortToast("请输入原密码");
		} else if ("".equals(this.activity.newPassword)) {
			this.activity.showShortToast("请输入新密码");
		} else if ("".equals(this.activity.confirmPassword)) {
			this.activity.showShortToast("请再次输入密码");
		} else if (this.activity.oldPassword.length() < 6) {
			// The old password needs at least six characters, while the new and confirm passwords
			// need exactly six.
			this.activity.showShortToast("原密码长度不正确");
		} else if (this.activity.newPassword.length() == 6
				&& this.activity.confirmPassword.length() == 6) {
			// Both new passwords are six characters here. They must be equal, and confirmPassword
			// must be all digits: "123456" passes, "12345a" fails.
			if (!this.activity.newPassword.equals(this.activity.confirmPassword)) {
				this.activity.showShortToast("新密码输入不一致，请重新输入");
			} else if (!RegexUtil.matches("^\\d+$", this.activity.confirmPassword)) {
				this.activity.showShortToast("请输入6位纯数字密码");
			} else {
				ModifyPasswordActivity.showTwoButtonDialog(this.activity, "确认修改支付密码？", "确定", "取消",
						new PasswordChangeConfirmListener(this),
						new PasswordChangeCancelListener(this));
			}
		} else {
			// Any other length of new or confirm password, such as 5 or 7, ends here.
			this.activity.showShortToast("请输入6位纯数字密码");
		}
	}
}
