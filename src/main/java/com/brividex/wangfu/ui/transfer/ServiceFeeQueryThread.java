/*
 * Runs queryServiceFee for the relevance confirm screen off the main thread. It then sends message
 * 5 so that RelevanceConfirmHandler parses activity.response on the main thread.
 */
package com.brividex.wangfu.ui.transfer;

import android.os.Message;

/**
 * 查询服务费线程
 */
final class ServiceFeeQueryThread extends Thread {
    final RelevanceConfirmActivity activity;

    ServiceFeeQueryThread(RelevanceConfirmActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        RelevanceConfirmActivity.queryServiceFee(activity);
        Message m = new Message();
        m.what = 5;
        activity.handler.sendMessage(m);
    }
}
