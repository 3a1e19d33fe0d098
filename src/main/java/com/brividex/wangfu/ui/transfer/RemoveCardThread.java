/*
 * Runs deleteCard off the UI thread, then sends a message with what 5 to the activity's handler.
 * The delete result is processed only after the request has returned.
 */
package com.brividex.wangfu.ui.transfer;

import android.os.Message;

/**
 * 后台线程：调用 {@link MyBarReceiveMoneyActivity#deleteCard}
 * 删除绑定卡，完成后向 Handler 发送消息（{@code what=5}）。
 */
final class RemoveCardThread extends Thread {

    final MyBarReceiveMoneyActivity activity;

    RemoveCardThread(MyBarReceiveMoneyActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        MyBarReceiveMoneyActivity.deleteCard(activity);
        Message msg = new Message();
        msg.what = 5;
        activity.handler.sendMessage(msg);
    }
}
