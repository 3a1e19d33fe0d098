/*
 * Validates the payment password typed on the transfer code screen. If it passes, the activity
 * starts an account query.
 */
package com.brividex.wangfu.ui.transfer;

import android.view.View;

import com.brividex.wangfu.util.DialogUtil;

/**
 * 密码确认按钮监听
 * 
 */
final class PasswordConfirmClickListener implements View.OnClickListener {
    final TransferConfirmCodeActivity activity;

    PasswordConfirmClickListener(TransferConfirmCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // When isRapidClick returns true, the click is dropped with no toast and no state change.
        if (!TransferConfirmCodeActivity.isRapidClick()) {
            DialogUtil.dismiss();
            // startTime is recorded before validation, so it is set even when the password is then
            // rejected.
            activity.startTime = System.currentTimeMillis();
            activity.payPassword = activity.passwordEdit.getText()
                    .toString().trim();
            // payPassword holds the trimmed password input; empty input and anything under 6
            // characters are rejected before the loading dialog shows.
            if (activity.payPassword != null
                    && !activity.payPassword.equals("")) {
                if (activity.payPassword.length() < 6) {
                    activity.showShortToast("密码长度不正确");
                } else {
                    // The loading dialog is shown first, so it is visible while
                    // queryAccount(account7) runs.
                    activity.showCancelableLoadingDialog(false);
                    activity.queryAccount(activity.account7);
                }
            } else {
                activity.showShortToast("请输入密码");
            }
        }
    }

}
