/*
 * Handles the confirm tap on the bank-account confirmation screen by showing a loading dialog and
 * then starting a background thread that works on that activity.
 */
package com.brividex.wangfu.ui.transfer;

import android.view.View;

final class AccountBankConfirmClickListener implements View.OnClickListener {

     AccountBankConfirmClickListener(AccountBankConfirmctivity accountbank) {

        this.activity = accountbank;

    }

    @Override
    public final void onClick(View v) {
        // The dialog is shown first so it is already up when the thread begins its work.
        activity.showCancelableLoadingDialog(false);

        new AccountBankConfirmThread(activity).start();
    }

    final AccountBankConfirmctivity activity;

}
