/*
 * Runs saveBankAccount for the transfer code activity off the main thread. It then posts message 5
 * to the activity's handler, so the result is handled on the handler's thread.
 */
package com.brividex.wangfu.ui.transfer;

import android.os.Message;

/**
 * 密码提交线程
 * 
 */
final class PasswordSubmitThread extends Thread {

    final TransferConfirmCodeActivity activity;

    PasswordSubmitThread(TransferConfirmCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        TransferConfirmCodeActivity.saveBankAccount(activity);
        Message m = new Message();
        m.what = 5;
        activity.handler.sendMessage(m);
    }
}
