/*
 * Validates the add-account form in order (bank number, holder name, mobile), stopping with a
 * toast at the first failure. When every check passes it starts AddAccountThread behind a loading
 * dialog.
 */
package com.brividex.wangfu.ui.transfer;

import android.view.View;

import com.brividex.wangfu.util.RegexUtil;

final class AddAccountSubmitListener implements View.OnClickListener {
    final AddAccountManagerActivity activity;

    AddAccountSubmitListener(AddAccountManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.bankNo = activity.bankNoInput.getText().toString();
        if ("".equals(activity.bankNo)) {
            activity.showShortToast("请输入银行账号");
            return;
        }

        // Bank numbers of 13 to 22 characters inclusive pass; a 12-character entry is rejected.
        if ((activity.bankNo.length() < 13) || (activity.bankNo.length() > 22)) {
            activity.showShortToast("银行账号长度不正确，请重新输入");
            return;
        }

        this.activity.userName = this.activity.nameInput.getText().toString();
        // "".contains(name) is true only for an empty name, so only the empty case is rejected
        // here.
        if ("".contains(activity.userName)) {
            activity.showShortToast("请输入开户人姓名");
            return;
        }

        activity.mobile = activity.phoneInput.getText().toString();
        if ("".equals(activity.mobile)) {
            activity.showShortToast("请输入手机号码");
            return;
        }

        // Expects 11 digits beginning 13, 14, 15, 17 or 18; after 15 the third digit may not be 4,
        // so "15412345678" fails.
        if (!RegexUtil.matches("^((13[0-9])|(15[^4,\\D])|(17[0-9])|(18[0-9])|(14[0-9]))\\d{8}", activity.mobile)) {
            activity.showShortToast("手机号码格式不正确，请重新输入");
            return;
        }

        activity.showLoadingDialog();
        new AddAccountThread(activity).start();
    }
}
