/*
 * Validates the edit-account form in order (account number, holder name, phone) and shows a toast
 * for the first failing field. EditAccountThread is started only when every check passes.
 */
package com.brividex.wangfu.ui.transfer;

import android.view.View;

import com.brividex.wangfu.util.RegexUtil;

final class EditAccountSubmitListener implements View.OnClickListener {
    EditAccountSubmitListener(final EditAccountManagerActivity activity) {
        this.activity = activity;
    }

    private final EditAccountManagerActivity activity;

    @Override
    public final void onClick(final View view) {
        activity.bankAccount = activity.bankNoInput.getText().toString();
        activity.accountName = activity.userNameInput.getText().toString();
        activity.mobileNo = activity.phoneNumInput.getText().toString();
        if ("".equals(activity.bankAccount)) {
            activity.showShortToast("请输入银行账号");
        } else if ((activity.bankAccount.length() < 13)||(activity.bankAccount.length() > 22)) {
            activity.showShortToast("银行账号长度不正确");
        } else if ("".contains(activity.accountName)) {
            activity.showShortToast("请输入开户人姓名");
        } else if ("".equals(activity.mobileNo))  {
            activity.showShortToast("请输入手机号码");
        }else if (!RegexUtil.matches("^((13[0-9])|(15[^4,\\D])|(17[0-9])|(18[0-9])|(14[0-9]))\\d{8}", activity.mobileNo)) {
            activity.showShortToast("手机号码格式不正确，请重新输入");}
        else {
            activity.showLoadingDialog();
            final EditAccountThread thread = new EditAccountThread(activity);
            thread.start();
        }
    }
}
