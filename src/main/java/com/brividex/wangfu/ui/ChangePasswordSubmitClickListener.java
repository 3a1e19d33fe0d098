/*
 * Checks the two password fields before asking for confirmation. The order is: new password not
 * empty, confirmation not empty, both exactly six characters, both equal, digits only. The first
 * failing check shows a toast and returns. Input that passes opens a two-button dialog: confirm
 * goes to PasswordChangeConfirmClickListener and cancel goes to SaveModifyCallback.
 */
package com.brividex.wangfu.ui;

import android.text.TextUtils;
import android.view.View;

import com.brividex.wangfu.util.RegexUtil;

final class ChangePasswordSubmitClickListener implements View.OnClickListener
{
  // Constructors
  ChangePasswordSubmitClickListener(ChangePasswordActivity activity)
  {
    this.activity = activity;
  }

  // Interface implementations
  @Override
  public final void onClick(View v)
    {
	  // The trimmed values are stored on the activity; ChangePasswordHandler later reads
	  // newPassword to store its digest.
	  this.activity.newPassword = this.activity.newPasswordInput.getText().toString().trim();
      this.activity.confirmPassword = this.activity.confirmPasswordInput.getText().toString().trim();
      if(TextUtils.isEmpty(this.activity.newPassword))
      {
          this.activity.showShortToast("请输入新密码");

          return;
      }
      else if(TextUtils.isEmpty(this.activity.confirmPassword))
      {
          this.activity.showShortToast("请再次输入密码");

          return;
      }
      else if((this.activity.newPassword.length() != 6)
    		  || (this.activity.confirmPassword.length() != 6))
      {
          this.activity.showShortToast("输入的密码长度不正确");

          return;
      }
      else if(!this.activity.newPassword.equals(this.activity.confirmPassword))
      {
          this.activity.showShortToast("两次输入的密码不一致，请重新输入");

          return;
      }
      else if(!RegexUtil.matches("^\\d+$", this.activity.newPassword))
      {
          this.activity.showShortToast("输入的密码不是纯数字，请重新输入");

          return;
      }
      else
      {
        ChangePasswordActivity.showTwoButtonDialog(
        		this.activity.hostActivity, 
        		"确认设置密码？", "确定", "取消", 
                new PasswordChangeConfirmClickListener(this), 
                new SaveModifyCallback(this));
      }
    }

  // Fields
  final ChangePasswordActivity activity;
}
