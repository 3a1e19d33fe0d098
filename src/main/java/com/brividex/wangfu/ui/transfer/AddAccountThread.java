/*
 * Runs bindBankAccount off the main thread, then sends what = 2 to activity.handler so the
 * response is handled there, not on this thread.
 */
package com.brividex.wangfu.ui.transfer;

import android.os.Message;

final class AddAccountThread extends Thread {
    AddAccountThread(final AddAccountManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        AddAccountManagerActivity.bindBankAccount(activity);
        Message msg = new Message();
        msg.what = 2;
        activity.handler.sendMessage(msg);
    }

    private final AddAccountManagerActivity activity;
}
