/*
 * Cancel button of the insufficient-balance dialog built by TransferNextClickListener. It only
 * calls showProgress with the confirmation activity, reached through that listener's activity
 * field, and opens nothing.
 */
package com.brividex.wangfu.ui.transfer;

import android.view.View;

/**
 * 余额不足的取消按钮监听
 * 
 */
final class InsufficientBalanceCancelListener implements View.OnClickListener {
    final TransferNextClickListener transferNextListener;

    InsufficientBalanceCancelListener(
            TransferNextClickListener transferNextListener) {
        this.transferNextListener = transferNextListener;
    }

    @Override
    public final void onClick(View view) {
        TransferConfirmActivity.showProgress(transferNextListener.activity.self);
    }

}
