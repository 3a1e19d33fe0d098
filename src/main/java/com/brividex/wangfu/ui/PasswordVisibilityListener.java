/*
 * Toggles whether both password fields show their characters. When checked,
 * HideReturnsTransformationMethod displays the typed characters; when unchecked,
 * PasswordTransformationMethod masks them. Both fields are always switched together, so the new
 * password and its confirmation never differ in visibility.
 */
package com.brividex.wangfu.ui;

import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.widget.CompoundButton;

final class PasswordVisibilityListener implements CompoundButton.OnCheckedChangeListener
{
  // Constructors
  PasswordVisibilityListener(ChangePasswordActivity activity)
  {
    this.activity = activity;
  }

  // Interface implementations
  @Override
  public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
  {
	    if(isChecked)
	    {
	      this.activity.newPasswordInput.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
	      this.activity.confirmPasswordInput.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
	    }
	    else
	    {
	      // 密码不可见
	      this.activity.newPasswordInput.setTransformationMethod(PasswordTransformationMethod.getInstance());
	      this.activity.confirmPasswordInput.setTransformationMethod(PasswordTransformationMethod.getInstance());
	    }
  }

  // Fields
  final ChangePasswordActivity activity;
}
