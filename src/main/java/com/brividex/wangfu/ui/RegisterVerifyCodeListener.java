/*
 * Completes the simple registration. After checking that the code is non-empty and exactly six
 * characters, it reports success and opens LoginActivity.
 */
package com.brividex.wangfu.ui;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

/**
 * 事件监听器:验证码验证监听
 */
final class RegisterVerifyCodeListener implements View.OnClickListener {
    final RegisterActivity registerActivity;

    RegisterVerifyCodeListener(RegisterActivity registerActivity) {
        this.registerActivity = registerActivity;

    }

    public void onClick(View view) {
        String code = this.registerActivity.codeEdit.getText()
                .toString().trim();
        if ("".equals(code)) {
            this.registerActivity.showToast("请输入验证码",
                    Toast.LENGTH_SHORT);
        } else if (code.length() != 6) {
            this.registerActivity.showToast("验证码长度不正确",
                    Toast.LENGTH_SHORT);
        } else {
            // Any six-character code is accepted; nothing here compares it with another value.
            this.registerActivity.showToast("注册成功！",
                    Toast.LENGTH_SHORT);
            Intent intent = new Intent(
                    this.registerActivity.context,
                    LoginActivity.class);
            this.registerActivity.startActivity(intent);
            // finish() removes the registration screen, so Back from the login page does not
            // return to it.
            this.registerActivity.finish();
        }
    }
}
