/*
 * Handles the OK button of the top-up confirmation dialog. It calls showProgress, shows the
 * loading dialog with false passed, and starts a TopUpRequestThread, whose result reaches the
 * activity's handler as message 4.
 */
package com.brividex.wangfu.ui.transfer;

import android.view.View;

/**
 * 充值确定监听
 * 
 */
final class ConfirmOkListener implements View.OnClickListener {

    final TopUpClickListener topUpListener;

    ConfirmOkListener(TopUpClickListener topUpListener) {
        this.topUpListener = topUpListener;
    }

    @Override
    public final void onClick(View v) {
        RelevanceConfirmActivity.showProgress(topUpListener.activity.activityRef);
        topUpListener.activity.showCancelableLoadingDialog(false);
        new TopUpRequestThread(topUpListener.activity).start();
    }

}
