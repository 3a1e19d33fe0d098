package com.brividex.wangfu.ui.quickpay;

import android.view.View;

final class PasswordClickListener implements View.OnClickListener {
  final GatheringConfirmComActivity activity;

  PasswordClickListener(GatheringConfirmComActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    // The typed password is turned into inputPwd, and its shape depends on the card kind.
    activity.inputPwd = activity.pwdEdit.getText().toString();
    if (activity.isBankCard) {
      // For bank cards inputPwd is always 8 characters. Empty input becomes eight spaces, and a
      // six-digit entry gets two leading spaces, so "123456" becomes "  123456". Any other length
      // is refused.
      if ("".equals(activity.inputPwd)) {
        activity.inputPwd = "        ";
      } else {
        if (activity.inputPwd.length() != 6) {
          activity.showShortToast("密码长度不正确");
          return;
        } else {
          activity.inputPwd = "  " + activity.inputPwd;
        }
      }
    } else {
      if ("".equals(activity.inputPwd)) {
        activity.showShortToast("请输入密码");
        return;
      } else {
        // Other cards need a non-empty password of at least 6 characters, with no upper limit.
        if (activity.inputPwd.length() < 6) {
          activity.showShortToast("密码长度不正确");
          return;
        }
      }
    }
    // Disabled so a second tap cannot start a second request while this one runs.
    activity.nextButton.setEnabled(false);
    activity.showCancelableLoadingDialog(false);
    // posType 50 checks the account first, and any other type submits straight away.
    if (activity.posType != 50){
      GatheringConfirmThread2 confirmThread2 = new GatheringConfirmThread2(activity);
      confirmThread2.start();
    } else {
      activity.queryAccount(activity.userId);
    }
  }
}
