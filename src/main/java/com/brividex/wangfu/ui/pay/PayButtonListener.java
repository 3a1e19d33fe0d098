/*
 * Starts payment from the verify screen. When saleAmount is more than ServiceUrls.balance, it
 * offers two buttons wired to VoucherNavListener and BalanceRefreshListener. Otherwise it asks for
 * the pay password in a dialog handled by PasswordConfirmListener and DismissListener.
 */
package com.brividex.wangfu.ui.pay;

import android.app.AlertDialog;
import android.view.View;
import android.widget.EditText;

import com.brividex.wangfu.config.ServiceUrls;

final class PayButtonListener implements View.OnClickListener {
    final YctPayVerifyActivity activity;

    PayButtonListener(YctPayVerifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Both strings are parsed as doubles, and an amount equal to the balance counts as enough:
        // 50 against 50 goes to the password dialog.
        if (Double.valueOf(this.activity.saleAmount) > Double.valueOf(ServiceUrls.balance))
            YctPayVerifyActivity.showTwoButtonDialog(YctPayVerifyActivity.instance, "账户余额不足,请充值!", "确定", "取消", new VoucherNavListener(this), new BalanceRefreshListener(this));
        else {
            EditText passwordField = new EditText(YctPayVerifyActivity.instance);
            AlertDialog.Builder builder = new AlertDialog.Builder(YctPayVerifyActivity.instance);
            // 129 is the text class combined with the password variation, so the typed characters
            // are masked.
            passwordField.setInputType(129);
            builder.setTitle("请输入账户的支付密码？");
            builder.setView(passwordField);
            // Not cancelable, so the back key cannot close it; only the two buttons can.
            builder.setCancelable(false);
            builder.setPositiveButton("确定", new PasswordConfirmListener(this, passwordField));
            builder.setNegativeButton("取消", new DismissListener(this));
            builder.show();
        }
    }
}
