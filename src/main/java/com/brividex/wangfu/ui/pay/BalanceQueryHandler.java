/*
 * Reacts to a balance-query result in msg.arg1. A value of 1 shows ServiceUrls.balance in
 * amountView as orange HTML text, and any other value toasts a failure and finishes the activity
 * instance.
 */
package com.brividex.wangfu.ui.pay;

import android.os.Handler;
import android.os.Message;
import android.text.Html;

import com.brividex.wangfu.config.ServiceUrls;

class BalanceQueryHandler extends Handler{
	
	GamePayVerifyActivity activity;
	
	BalanceQueryHandler(GamePayVerifyActivity activity){
		this.activity=activity;
	}
	@Override
	public void handleMessage(Message msg) {
		int isSuccess = msg.arg1;
		if (isSuccess == 1) {
			// The balance is read from ServiceUrls, not from the message, so the query must have
			// stored it there before this message is sent.
			activity.amountView.setText(Html
					.fromHtml("<font color=#ea5604>"
							+ ServiceUrls.balance
							+ "</font>"));
		} else {
			activity.showShortToast("查询余额失败");
			activity.instance.finish();
		}
	}
}
