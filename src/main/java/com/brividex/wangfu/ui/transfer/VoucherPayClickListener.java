/*
 * Confirm button of the insufficient-balance dialog. It calls showProgress with the transfer
 * confirmation activity, then opens VoucherPayActivity with no extras and a left-push transition.
 * The confirmation screen is not finished.
 */
package com.brividex.wangfu.ui.transfer;

import android.content.Intent;
import android.view.View;

import com.brividex.wangfu.R;
import com.brividex.wangfu.ui.user.VoucherPayActivity;

/**
 * 余额不足的确认按钮监听
 * 
 */
final class VoucherPayClickListener implements View.OnClickListener {
    final TransferNextClickListener transferNextListener;

    VoucherPayClickListener(TransferNextClickListener transferNextListener) {
        this.transferNextListener = transferNextListener;
    }

    @Override
    public final void onClick(View view) {

        TransferConfirmActivity.showProgress(transferNextListener.activity.self);
        Intent intent = new Intent();
        intent.setClass(transferNextListener.activity.self,
                VoucherPayActivity.class);
        transferNextListener.activity.startActivity(intent);
        transferNextListener.activity.overridePendingTransition(
                R.anim.push_left_in, R.anim.push_left_out);
    }

}
