/*
 * Validates RegisterActivity's first registration form and shows the password panel only when
 * every check passes.
 */
package com.brividex.wangfu.ui;

import android.view.View;
import android.widget.Toast;

final class RegisterSubmitListener implements View.OnClickListener {
    final RegisterActivity registerActivity;

    RegisterSubmitListener(RegisterActivity registerActivity) {
        this.registerActivity = registerActivity;

    }

    /**
     * The trimmed inputs are stored in the activity before any check runs, so they hold the latest
     * values even when validation fails.
     */
    public void onClick(View view) {
        this.registerActivity.phone = this.registerActivity.phoneEdit
                .getText().toString().trim();
        this.registerActivity.name = this.registerActivity.nameEdit
                .getText().toString().trim();
        this.registerActivity.loginPassword = this.registerActivity.loginPasswordEdit
                .getText().toString().trim();
        this.registerActivity.payPassword = this.registerActivity.payPasswordEdit
                .getText().toString().trim();
        // Checks run in order and stop at the first failure, which shows one short toast. The
        // phone must be exactly 11 characters of any kind, so a 10-character entry fails, and both
        // passwords need at least 6 characters after trimming.
        if ("".equals(this.registerActivity.phone)) {
            this.registerActivity.showToast("请输入手机号码", Toast.LENGTH_SHORT);
        } else if (this.registerActivity.phone.length() != 11) {
            this.registerActivity.showToast("手机号码长度不正确，请重新输入",
                    Toast.LENGTH_SHORT);
        } else if ("".equals(this.registerActivity.name)) {
            this.registerActivity.showToast("请输入姓名", Toast.LENGTH_SHORT);
        } else if ("".equals(this.registerActivity.loginPassword)) {
            this.registerActivity.showToast("请输入登录密码", Toast.LENGTH_SHORT);
        } else if (this.registerActivity.loginPassword.length() < 6) {
            this.registerActivity.showToast("登录密码长度不正确，请重新输入",
                    Toast.LENGTH_SHORT);
        } else if ("".equals(this.registerActivity.payPassword)) {
            this.registerActivity.showToast("请输入支付密码", Toast.LENGTH_SHORT);
        } else if (this.registerActivity.payPassword.length() < 6) {
            this.registerActivity.showToast("支付密码长度不正确，请重新输入",
                    Toast.LENGTH_SHORT);
        } else {
            // Passing all checks only reveals the panel; this listener sends nothing.
            this.registerActivity.passwordPanel.setVisibility(View.VISIBLE);
        }
    }
}
