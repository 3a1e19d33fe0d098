/*
 * Handles the confirm button of RegisterVcnActivity. It starts the validationWatcher, requires the
 * terms checkbox, and checks the entered six-character code against the code the server last sent.
 * On a match it runs the server check on a worker thread.
 */
package com.brividex.wangfu.ui;

import android.view.View;
import android.widget.Toast;

/**
 * 事件监听器:注册确认监听
 */
final class RegisterVcnConfirmListener implements View.OnClickListener {
    final RegisterVcnActivity registerVcnActivity;

    RegisterVcnConfirmListener(RegisterVcnActivity registerVcnActivity) {
        this.registerVcnActivity = registerVcnActivity;

    }

    public void onClick(View view) {
        // 验证码的校验前确认按钮不可用
        this.registerVcnActivity.validationWatcher.start();

        // 校验同意注册条款
        if (this.registerVcnActivity.agreeCheckBox.isChecked()) {
            // The entered code is kept in the field expireDate and must be 6 characters after
            // trimming.
            this.registerVcnActivity.expireDate = this.registerVcnActivity.checkNumEdit
                    .getText().toString().trim();
            if ("".equals(this.registerVcnActivity.expireDate)) {
                this.registerVcnActivity.showToast("请输入验证码",
                        Toast.LENGTH_SHORT);
            } else if (this.registerVcnActivity.expireDate.length() != 6) {
                this.registerVcnActivity.showToast("验证码长度不正确",
                        Toast.LENGTH_SHORT);
            } else if ("-1".equals(this.registerVcnActivity.pendingCode)) {
                // "-1" is what ResendCountdownTimer.onFinish stores when its 60-second window
                // ends, so a late code is refused before any comparison.
                this.registerVcnActivity
                        .showShortToast("验证码已过期，请重新获取");
            } else {
                // pendingCode is dereferenced here, so a code must already have been received; the
                // comparison is exact.
                if (!this.registerVcnActivity.pendingCode
                        .equals(this.registerVcnActivity.expireDate)) {
                    this.registerVcnActivity.showToast("验证码错误", Toast.LENGTH_SHORT);
                } else {
                    // The loading dialog stays up through the requests that follow, and
                    // RegisterVcnHandler dismisses it when a step fails.
                    this.registerVcnActivity.showCancelableLoadingDialog(false);
                    // The server checks the code (validationCodeV); its reply, message 2, goes on
                    // to VerifyCodeCheckThread.
                    new Thread() {
                        public void run() {
                            RegisterVcnActivity.checkValidationCode(registerVcnActivity);
                            registerVcnActivity.handler.sendEmptyMessage(2);
                        }
                    }.start();
                }
            }
        }else {
            registerVcnActivity.showShortToast("同意注册条款！");
        }
    }
}
