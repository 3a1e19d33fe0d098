/*
 * Fetches the bank list off the main thread from the account service shared through
 * UserAccountActivity and posts it to the activity's handler as message 1, where the spinner is
 * built. On any exception no message is sent; only the loading dialog is hidden, so the spinner
 * stays as it was.
 */
package com.brividex.wangfu.ui.relevance;

import android.os.Message;

import com.brividex.wangfu.service.AccountService;
import com.brividex.wangfu.ui.user.UserAccountActivity;
import com.brividex.wangfu.util.DialogUtil;

final class BankListLoadThread extends Thread {

	final RelevanceBankCardActivity activity;

	BankListLoadThread(RelevanceBankCardActivity activity2) {
		super();
		this.activity = activity2;
	}

	@Override
	public final void run() {
		try {
			AccountService service = UserAccountActivity.accountService;
			Message msg = new Message();
			msg.what = 1;
			msg.obj = service.getBankCards();
			activity.handler.sendMessage(msg);
		} catch (Exception e) {
			activity.dismissLoadingDialog();
			DialogUtil.log();
		}
	}
}
