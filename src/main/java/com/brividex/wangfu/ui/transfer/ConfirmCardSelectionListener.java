/*
 * Before the delete starts, this splits the selected card's cardInfo at "@". When there are at
 * least four parts, bankAccNo and bankAccName are set from parts 2 and 3.
 */
package com.brividex.wangfu.ui.transfer;

import android.view.View;

/**
 * 点击监听器：解析
 * {@link MyBarReceiveMoneyActivity#cardInfo} 中的账号信息，
 * 设置 {@code bankAccNo} / {@code bankAccName}，
 * 然后调用 {@link MyBarReceiveMoneyActivity#startDeleteCard}。
 */
final class ConfirmCardSelectionListener implements View.OnClickListener {

    final MyBarReceiveMoneyActivity activity;

    ConfirmCardSelectionListener(MyBarReceiveMoneyActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        MyBarReceiveMoneyActivity.showProgress(
                MyBarReceiveMoneyActivity.instance);
        String[] temp = activity.cardInfo.split("@");
        // For example, "code@bank@6222@Name" sets bankAccNo to "6222" and bankAccName to "Name".
        // With fewer than four parts, both fields keep what the selection listener set.
        if (temp.length >= 4) {
            activity.bankAccNo   = temp[2];
            activity.bankAccName = temp[3];
        }
        MyBarReceiveMoneyActivity.startDeleteCard(activity);
    }
}
