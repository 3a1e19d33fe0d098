/*
 * Completes a password change when message 3 arrives; other codes are ignored. It re-enables
 * submit, closes the loading dialog, then reads activity.requestResult. An empty result closes the
 * screen with a failure toast; otherwise the parsed code "0000" means success.
 */
package com.brividex.wangfu.ui.desktop;

import android.os.Handler;
import android.os.Message;

import com.brividex.wangfu.parse.PwdModParser;
import com.brividex.wangfu.util.CryptoUtil;
import com.brividex.wangfu.util.DialogUtil;

final class PasswordChangeHandler extends Handler {
    final EditPasswordActivity activity;

    PasswordChangeHandler(EditPasswordActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message msg) {
        switch (msg.what) {
            default:
                break;

            case 3:
                activity.submitButton.setEnabled(true);
                activity.dismissLoadingDialog();
                if (!activity.requestResult.equals("")) {
                    activity.model = PwdModParser.parsePwdMod(activity.requestResult);
                    if ("0000".equals(activity.model.getCode())) {
                        DialogUtil.log();
                        if (activity.account != null) {
                            // Only the digest of the new password is stored on the account, and
                            // only when an account is present.
                            activity.account.setPassword(CryptoUtil.digest(activity.newPassword));
                        }
                        EditPasswordActivity.showConfirmDialog(activity, "\u767b\u5f55\u5bc6\u7801\u4fee\u6539\u6210\u529f", "\u786e\u5b9a", new PasswordChangeSuccessListener2(this));
                    } else {
                        DialogUtil.log();
                        // On any other code the server's message is shown and the screen stays
                        // open for another try.
                        activity.showShortToast(activity.model.getMessage());
                    }
                } else {
                    DialogUtil.log();
                    activity.finish();
                    activity.showShortToast("\u4fee\u6539\u767b\u5f55\u5bc6\u7801\u5931\u8d25!");
                }
                break;
        }
    }
}
