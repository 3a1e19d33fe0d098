/*
 * Sends the edit request through sendBindRequest off the main thread, then posts what = 2 so that
 * EditAccountResultHandler's case 2 handles the response.
 */
package com.brividex.wangfu.ui.transfer;

import android.os.Message;

final class EditAccountThread extends Thread {
    EditAccountThread(final EditAccountManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        EditAccountManagerActivity.sendBindRequest(activity);
        Message msg = new Message();
        msg.what = 2;
        activity.handler.sendMessage(msg);
    }

    private final EditAccountManagerActivity activity;
}
