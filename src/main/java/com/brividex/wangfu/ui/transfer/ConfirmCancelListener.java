/*
 * Handles the cancel button of the top-up confirmation dialog. It calls the activity's
 * showProgress with its activity reference, then enables the confirm button.
 */
package com.brividex.wangfu.ui.transfer;

import android.view.View;

/**
 * 充值取消按钮监听
 * 
 */
final class ConfirmCancelListener implements View.OnClickListener {

    final TopUpClickListener topUpListener;

    ConfirmCancelListener(TopUpClickListener topUpListener) {
        this.topUpListener = topUpListener;
    }

    @Override
    public final void onClick(View v) {
        RelevanceConfirmActivity.showProgress(topUpListener.activity.activityRef);
        topUpListener.activity.confirmButton.setEnabled(true);
    }

}
