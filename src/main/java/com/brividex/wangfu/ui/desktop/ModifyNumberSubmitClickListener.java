/*
 * Validates the phone number and pay password typed into a ModifyNumberConfirmActivity, storing
 * both trimmed on the activity, and starts NumberConfirmRequestThread once all checks pass.
 */
package com.brividex.wangfu.ui.desktop;

import android.view.View;

import com.brividex.wangfu.util.RegexUtil;

/**
 * 获取验证码按钮的点击监听器
 *
 */
final class ModifyNumberSubmitClickListener implements View.OnClickListener {
    final ModifyNumberConfirmActivity activity;

    ModifyNumberSubmitClickListener(ModifyNumberConfirmActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // 校验输入信息后请求验证码
        activity.phoneNum = activity.phoneNumInput.getText().toString().trim();
        activity.password = activity.cardPasswordInput.getText().toString().trim();
        // A 13, 14, 17 or 18 prefix, or 15 followed by any digit but 4, then eight digits:
        // "13812345678" passes, "15412345678" fails.
        String regex = "^((13[0-9])|(15[^4,\\D])|(17[0-9])|(18[0-9])|(14[0-9]))\\d{8}";
        if ("".equals(activity.phoneNum)) {
            activity.showShortToast("请输入手机号码");
        } else if (!RegexUtil.matches(regex, activity.phoneNum)) {
            activity.showShortToast("手机号码格式不正确");
        } else if (activity.password.equals("")) {
            activity.showShortToast("请输入支付密码");
        } else if (activity.password.length() < 6) {
            activity.showShortToast("支付密码长度不正确");
        } else {
            // Disabled while the request runs; ModifyNumberHandler's case 1 enables it again.
            activity.getCodeButton.setEnabled(false);
            activity.showCancelableLoadingDialog(false);
            new NumberConfirmRequestThread(activity).start();
        }
    }
}
