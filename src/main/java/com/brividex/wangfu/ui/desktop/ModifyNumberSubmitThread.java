/*
 * Calls ModifyNumberActivity.verifyValidationCode off the UI thread. After it returns, sends code
 * 2 to countDownHandler, the code ModifyNumberHandler2 treats as the end of verification.
 */
package com.brividex.wangfu.ui.desktop;

import android.os.Message;

final class ModifyNumberSubmitThread extends Thread {
    final ModifyNumberActivity activity;

    ModifyNumberSubmitThread(ModifyNumberActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void run() {
        ModifyNumberActivity.verifyValidationCode(activity);
        Message message = new Message();
        message.what = 2;
        activity.countDownHandler.sendMessage(message);
    }
}
