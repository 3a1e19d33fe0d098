/*
 * Runs submitDaiShou for the relevance confirm screen off the main thread. It then sends message 4
 * so that RelevanceConfirmHandler handles the top-up reply on the main thread.
 */
package com.brividex.wangfu.ui.transfer;

import android.os.Message;

/**
 * 充值的子线程
 * 
 */
final class TopUpRequestThread extends Thread {
    final RelevanceConfirmActivity activity;

    TopUpRequestThread(RelevanceConfirmActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        RelevanceConfirmActivity.submitDaiShou(activity);
        Message m = new Message();
        m.what = 4;
        activity.handler.sendMessage(m);
    }
}
