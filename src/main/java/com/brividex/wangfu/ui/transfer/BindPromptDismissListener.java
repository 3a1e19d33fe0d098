/*
 * Handles the cancel button of the prompt shown for a card list response whose code is not 0000.
 * It calls showProgress on the static receive-money instance and finishes that screen.
 */
package com.brividex.wangfu.ui.transfer;

import android.view.View;

/**
 * 返回码非 0000 时引导对话框的“取消”监听器：关闭当前页面。
 */
final class BindPromptDismissListener implements View.OnClickListener {

    final MyBarHandler owner;

    BindPromptDismissListener(MyBarHandler owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        MyBarReceiveMoneyActivity.showProgress(
                MyBarReceiveMoneyActivity.instance);
        MyBarReceiveMoneyActivity.instance.finish();
    }
}
