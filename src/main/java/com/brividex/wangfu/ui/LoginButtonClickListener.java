/*
 * Validates the login form for the active mode, or opens registration. Mode 1 checks the card
 * number and operation password, stores a digest in pendingText and starts CardLoginRequestThread.
 * The other mode checks the card number, the stored expiry date and a security code, then starts
 * VcnLoginRequestThread. Each failed check shows a toast and returns before the loading dialog
 * appears, so a click starts at most one request. Both threads end by sending message 5 to the
 * activity's handler.
 */
package com.brividex.wangfu.ui;

import android.content.Intent;
import android.view.View;

import com.brividex.wangfu.R;
import com.brividex.wangfu.util.CryptoUtil;

final class LoginButtonClickListener implements View.OnClickListener {
    LoginButtonClickListener(final LoginActivity a) {
        this.activity = a;
    }
    final LoginActivity activity;

    @Override
    public final void onClick(final View v) {
        // The dropdown closes whichever button was clicked.
        activity.setPasswordPanelShown(false);
        switch (v.getId()) {
        case R.id.btn_login:
            if (activity.loginType1 == 1) {
                // A card number that isValidCardNumber already accepts is kept. Otherwise the
                // typed text replaces it.
                if (!LoginActivity.isValidCardNumber(activity.cardNumber)) {
                    activity.cardNumber = activity.cardNumberEdit.getText()
                            .toString().trim();
                }
                activity.operationPassword = activity.passwordEdit.getText()
                        .toString().trim();
                if (activity.cardNumber == null
                        || activity.cardNumber.equals("")) {
                    activity.showShortToast("请输入卡号");
                    return;
                } else {
                    // Spaces are removed only after the empty check, so "1234 5678 9012 3456"
                    // becomes 16 characters and passes, while 15 digits are rejected.
                    activity.cardNumber = activity.cardNumber
                            .replace(" ", "");
                    if (activity.cardNumber.length() != 16) {
                        activity.showShortToast("卡号数据不正确");
                        return;
                    } else if (activity.operationPassword == null
                            || activity.operationPassword.equals("")) {
                        activity.showShortToast("请输入操作密码");
                        return;
                    } else {
                        // Any password of six or more characters passes; there is no upper limit
                        // here.
                        if (activity.operationPassword.length() < 6) {
                            activity.showShortToast("操作密码长度不正确");
                            return;
                        } else {
                            // LoginResultThread later digests operationPassword again itself and
                            // does not read pendingText.
                            activity.pendingText = CryptoUtil
                                    .digest(activity.operationPassword);
                            activity.showLoadingDialog();
                            new CardLoginRequestThread(this).start();
                        }
                    }
                }
            } else {
                if (!LoginActivity.isValidCardNumber(activity.cardNumber)) {
                    activity.cardNumber = activity.cardNumberEdit.getText()
                            .toString().trim();
                }
                // expiryDate is not read from a field here. It must already be set on the
                // activity, or the expiry-date toast shows.
                activity.cardVerifyCode = activity.safeCodeEdit.getText()
                        .toString().trim();
                if (activity.cardNumber == null
                        || activity.cardNumber.equals("")) {
                    activity.showShortToast("请输入卡号");
                    return;
                } else {
                    activity.cardNumber = activity.cardNumber
                            .replace(" ", "");
                    if (activity.cardNumber.length() != 16) {
                        activity.showShortToast("卡号数据不正确");
                        return;
                    } else if (activity.expiryDate == null
                            || activity.expiryDate.equals("")) {
                        activity.showShortToast("请输入有效期");
                        return;
                    } else if (activity.cardVerifyCode == null
                            || activity.cardVerifyCode.equals("")) {
                        activity.showShortToast("请输入安全码");
                        return;
                    } else {
                        // The security code must be exactly 3 characters, so "12" and "1234" are
                        // both rejected.
                        if (activity.cardVerifyCode.length() != 3) {
                            activity.showShortToast("输入的安全码不正确");
                            return;
                        } else {
                            activity.showLoadingDialog();
                            new VcnLoginRequestThread(this).start();
                        }
                    }
                }
            }
            break;
        // Registration opens without any form validation.
        case R.id.btnRegister:
            Intent intent = new Intent();
            intent.setClass(activity.context, RegisterVcnActivity.class);
            activity.startActivity(intent);
            activity.overridePendingTransition(R.anim.push_left_in,
                    R.anim.push_left_out);
            break;
        default:
            break;
        }
    }
}
