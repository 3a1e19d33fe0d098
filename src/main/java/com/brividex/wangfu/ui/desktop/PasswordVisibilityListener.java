/*
 * Shows or hides the text of the three password fields as the checkbox toggles. The old-password
 * field is switched by setting its input type, and the new and confirm fields by swapping their
 * transformation method.
 */
package com.brividex.wangfu.ui.desktop;

import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.widget.CompoundButton;

/**
 * </p>
 * 该类完成密码可见性处理
 * <p>
 * 
 */
final class PasswordVisibilityListener implements CompoundButton.OnCheckedChangeListener {
	final ModifyPasswordActivity activity;

	PasswordVisibilityListener(ModifyPasswordActivity activity) {
		this.activity = activity;
	}

	/**
	 * 设置密码的可见性
	 * 
	 * @param buttonView
	 *            选择框
	 * @param isChecked
	 *            是否开启密码可见的
	 */
	@Override
	public final void onCheckedChanged(CompoundButton buttonView,
			boolean isChecked) {
		// 显示密码
		if (isChecked) {
			// The old-password field gets input type 144 here and 129 below; the other two fields
			// keep their input type and change only how their text is drawn.
			this.activity.passwordInput.setInputType(144);
			this.activity.newPasswordInput
					.setTransformationMethod(HideReturnsTransformationMethod
							.getInstance());
			this.activity.confirmPasswordInput
					.setTransformationMethod(HideReturnsTransformationMethod
							.getInstance());
		}
		// 隐藏密码
		else {
			this.activity.passwordInput.setInputType(129);
			this.activity.newPasswordInput
					.setTransformationMethod(PasswordTransformationMethod
							.getInstance());
			this.activity.confirmPasswordInput
					.setTransformationMethod(PasswordTransformationMethod
							.getInstance());
		}
	}
}
