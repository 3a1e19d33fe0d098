/*
 * Runs EditPasswordActivity.modifyPassword off the UI thread and sends code 3 to the activity's
 * handler only after that call has returned.
 */
package com.brividex.wangfu.ui.desktop;

import android.os.Message;

final class PasswordChangeThread2 extends Thread {
    final EditPasswordActivity activity;

    PasswordChangeThread2(EditPasswordActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void run() {
        EditPasswordActivity.modifyPassword(activity);
        Message message = new Message();
        message.what = 3;
        activity.handler.sendMessage(message);
    }
}
