/*
 * Click handler that calls YctPayVerifyActivity.showProgress with the static instance rather than
 * with its owner's activity.
 */
package com.brividex.wangfu.ui.pay;

import android.view.View;

final class BalanceRefreshListener implements View.OnClickListener {
    final PayButtonListener owner;

    BalanceRefreshListener(PayButtonListener owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        YctPayVerifyActivity.showProgress(YctPayVerifyActivity.instance);
    }
}
