/*
 * Routes clicks on the pay-confirm screen by view id. Account pay starts VcnPayOrderThread.
 * Relevance pay branches on the account's status to prompt for certification, show a review toast,
 * or open the relevance-pay screen with the amount.
 */
package com.brividex.wangfu.ui.user;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.brividex.wangfu.R;
import com.brividex.wangfu.ui.transfer.RelevancePayActivity;

final class PayConfirmClickListener implements View.OnClickListener {

	final VcnPayConfirmActivity activity;
	/**
	 * This intent is shared with RelevanceCertificationListener, which sets its own class and
	 * extras on it; extras added by either path stay on it for later clicks.
	 */
	Intent intent;

	PayConfirmClickListener(VcnPayConfirmActivity activity) {
		this.activity = activity;
		this.intent = new Intent();
	}

	@Override
	public final void onClick(View view) {
		Bundle bundle = new Bundle();
		switch (view.getId()) {
		case R.id.rl_accountpay:
			// Account pay ignores rapid repeated taps and shows the loading dialog before the
			// order thread starts.
			if (!VcnPayConfirmActivity.isRapidClick()) {
				activity.showLoadingDialog();
				new VcnPayOrderThread(activity).start();
			}
			break;

		case R.id.rl_relevancePay:
			// Statuses 90, 21 and 23 open the same prompt as on the charge screen, but here
			// RelevanceCertificationListener and CancelRelevanceListener handle the buttons.
			if (activity.account.getStatus().equals("90")
					|| activity.account.getStatus().equals("21")
					|| activity.account.getStatus().equals("23")) {
				String msg = "该卡尚未通过实名认证，马上去实名？";
				VcnPayConfirmActivity.showTwoButtonDialog(activity.activity,msg, "确定", "取消",
						new RelevanceCertificationListener(this),
						new CancelRelevanceListener(this));
			} else if (activity.account.getStatus().equals("01")
					|| activity.account.getStatus().equals("03")) {
				Toast.makeText(activity.activity, "实名认证审核中...",
						Toast.LENGTH_SHORT).show();
			} else if (activity.account.getStatus().equals("13")
					|| activity.account.getStatus().equals("11")) {
				intent.setClass(activity.activity, RelevancePayActivity.class);
				bundle.putString("Amount", activity.amount);
				intent.putExtras(bundle);
				activity.startActivity(intent);
				activity.overridePendingTransition(R.anim.push_left_in,
						R.anim.push_left_out);
			}
			break;
		}
	}

}
