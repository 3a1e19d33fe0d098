/*
 * Sends the login request for the card-password mode off the UI thread. Only after requestVcnLogin
 * returns does it send message 5, so LoginHandler reads the reply on the main thread.
 */
package com.brividex.wangfu.ui;

import android.os.Message;

final class CardLoginRequestThread extends Thread {
    CardLoginRequestThread(final LoginButtonClickListener parent) {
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
