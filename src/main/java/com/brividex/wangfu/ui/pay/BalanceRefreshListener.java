package com.brividex.wangfu.ui.pay;

import android.view.View;

final class BalanceRefreshListener implements View.OnClickListener {
    final PayButtonListener owner;

    BalanceRefreshListener(PayButtonListener paramPayButtonListener) {
        this.owner = paramPayButtonListener;
    }

    @Override
    public final void onClick(View paramView) {
        // Cancel button of the low-balance dialog. It only shows the progress indicator and opens
        // nothing.
        YctPayVerifyActivity.showProgress(YctPayVerifyActivity.instance);
    }
}
