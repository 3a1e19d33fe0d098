/*
 * On click, this only calls showProgress on the static receive-money instance. Nothing from the
 * clicked view is used.
 */
package com.brividex.wangfu.ui.transfer;

import android.view.View;

/**
 * 点击监听器：调用 {@link MyBarReceiveMoneyActivity#showProgress}。
 */
final class RefreshClickListener implements View.OnClickListener {

    final MyBarReceiveMoneyActivity activity;

    RefreshClickListener(MyBarReceiveMoneyActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        MyBarReceiveMoneyActivity.showProgress(
                MyBarReceiveMoneyActivity.instance);
    }
}
