/*
 * Checks the code typed into a ModifyNumberConfirmActivity against the code kept in its inputText,
 * and starts CheckVerifyCodeThread only when they match.
 */
package com.brividex.wangfu.ui.desktop;

import android.view.View;
import android.widget.Toast;

/**
 * 提交验证码事件监听器
 *
 */
final class VerifyCodeClickListener implements View.OnClickListener {
    final ModifyNumberConfirmActivity activity;

    VerifyCodeClickListener(ModifyNumberConfirmActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // 读取输入的验证码
        activity.validationCode = activity.checkNumInput.getText().toString().trim();
        // Checked in order: empty, not exactly six characters ("12345" fails), expired, mismatch;
        // the first failure shows its message. Because expiry is tested before equality, the "-1"
        // sentinel is never compared as a code.
        if ("".equals(activity.validationCode)) {
            activity.showToast("请输入验证码", Toast.LENGTH_SHORT);
        } else if (activity.validationCode.length() != 6) {
            activity.showToast("验证码长度不正确", Toast.LENGTH_SHORT);
        } else if ("-1".equals(activity.inputText)) {
            activity.showShortToast("验证码已过期，请重新获取");
        } else if (!activity.inputText
                .equals(activity.validationCode)) {
            activity.showToast("验证码错误", Toast.LENGTH_SHORT);
        } else {
            // 验证成功
            activity.submitButton.setEnabled(false);
            activity.showCancelableLoadingDialog(false);
            // The submit button disabled above stays off until ModifyNumberHandler's case 2
            // enables it.
            new CheckVerifyCodeThread(activity).start();
        }
    }
}
