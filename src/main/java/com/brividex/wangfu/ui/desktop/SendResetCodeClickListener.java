/*
 * Requests a reset verification code, but only after the new password and its confirmation pass
 * the same checks as in ResetPasswordSubmitClickListener. The request runs on SendResetCodeThread,
 * and its result returns to ResetPasswordHandler as message 2.
 */
package com.brividex.wangfu.ui.desktop;

import android.view.View;

import com.brividex.wangfu.util.RegexUtil;

final class SendResetCodeClickListener implements View.OnClickListener {

    SendResetCodeClickListener(ResettingPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.password = activity.newPwdEdit.getText().toString().trim();
        activity.sessionToken = activity.confirmPwdEdit.getText().toString().trim();
        // Checks stop at the first failure: both fields non-empty, both six characters, the two
        // equal, then digits only. For example, "123456" typed twice passes, while "12345a" typed
        // twice fails only the last test.
        if ("".equals(activity.password)) {
            activity.showShortToast("\u8BF7\u8F93\u5165\u65B0\u5BC6\u7801");
        } else if ("".equals(activity.sessionToken)) {
            activity.showShortToast("\u8BF7\u518D\u6B21\u8F93\u5165\u5BC6\u7801");
        } else if (activity.password.length() != 6 || activity.sessionToken.length() != 6) {
            activity.showShortToast("\u8BF7\u8F93\u51656\u4F4D\u7EAF\u6570\u5B57\u5BC6\u7801");
        } else if (!activity.password.equals(activity.sessionToken)) {
            activity.showShortToast("\u65B0\u5BC6\u7801\u8F93\u5165\u4E0D\u4E00\u81F4\uFF0C\u8BF7\u91CD\u65B0\u8F93\u5165");
        } else if (!RegexUtil.matches("^\\d+$", activity.sessionToken)) {
            activity.showShortToast("\u8BF7\u8F93\u51656\u4F4D\u7EAF\u6570\u5B57\u5BC6\u7801");
        } else {
            activity.showLoadingDialog();
            new SendResetCodeThread(activity).start();
        }
    }

    final ResettingPasswordActivity activity;
}
