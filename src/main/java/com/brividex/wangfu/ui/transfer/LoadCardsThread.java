/*
 * Runs queryCards off the UI thread, then sends a message with what 6 to the activity's handler.
 * The card list is processed only after the query has returned.
 */
package com.brividex.wangfu.ui.transfer;

import android.os.Message;

/**
 * 后台线程：调用 {@link MyBarReceiveMoneyActivity#queryCards}
 * 加载收款账户卡片列表，完成后向 Handler 发送消息（{@code what=6}）。
 */
final class LoadCardsThread extends Thread {

    final MyBarReceiveMoneyActivity activity;

    LoadCardsThread(MyBarReceiveMoneyActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        MyBarReceiveMoneyActivity.queryCards(activity);
        Message msg = new Message();
        msg.what = 6;
        activity.handler.sendMessage(msg);
    }
}
