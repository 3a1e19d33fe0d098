/*
 * Handles the cancel button of the prompt shown for an empty card list. It calls showProgress on
 * the static receive-money instance and then finishes that screen, so the user leaves without
 * binding a card.
 */
package com.brividex.wangfu.ui.transfer;

import android.view.View;

/**
 * 无卡引导对话框“取消”监听器：关闭当前页面。
 */
final class BindPromptCancelListener implements View.OnClickListener {

    final MyBarHandler owner;

    BindPromptCancelListener(MyBarHandler owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        MyBarReceiveMoneyActivity.showProgress(
                MyBarReceiveMoneyActivity.instance);
        MyBarReceiveMoneyActivity.instance.finish();
    }
}
