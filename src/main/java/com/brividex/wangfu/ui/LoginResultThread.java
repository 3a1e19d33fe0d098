/*
 * Second login step, started by LoginHandler after the first reply succeeds. It calls requestLogin
 * off the main thread and then sends message 6 so the handler parses the final reply. Mode 2 sends
 * the password carried in the first-step result; mode 1 sends a digest of the typed operation
 * password.
 */
package com.brividex.wangfu.ui;

import android.os.Message;

import com.brividex.wangfu.model.BillInfo;
import com.brividex.wangfu.util.CryptoUtil;

final class LoginResultThread extends Thread {
    private final BillInfo loginResult;

    LoginResultThread(final LoginHandler parent, final BillInfo loginResult) {
        this.handler = parent;
        this.loginResult = loginResult;
    }

    final LoginHandler handler;

    public final void run() {
        super.run();
        // Only loginType1 values 2 and 1 make a request and send message 6.
        if (handler.activity.loginType1 == 2) {
            handler.activity.requestLogin(
                    handler.activity.cardNumber, loginResult.getPassword());
            Message msg = new Message();
            msg.what = 6;
            handler.activity.handler.sendMessage(msg);
        } else if (handler.activity.loginType1 == 1) {
            handler.activity.requestLogin(
                    handler.activity.cardNumber,
                    CryptoUtil.digest(handler.activity.operationPassword));
            Message msg = new Message();
            msg.what = 6;
            handler.activity.handler.sendMessage(msg);
        }
    }
}
