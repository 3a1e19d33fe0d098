/*
 * Sends the login request for the vcnCard mode off the UI thread. Once requestVcnLogin returns, it
 * sends message 5 so LoginHandler checks the first-step reply on the main thread.
 */
package com.brividex.wangfu.ui;

import android.os.Message;

final class VcnLoginRequestThread extends Thread {
    VcnLoginRequestThread(final LoginButtonClickListener parent) {
        this.listener = parent;
    }
    final LoginButtonClickListener listener;

    public final void run() {
        super.run();
        listener.activity.requestVcnLogin();
        Message msg = new Message();
        msg.what = 5;
        listener.activity.handler.sendMessage(msg);
    }
}
