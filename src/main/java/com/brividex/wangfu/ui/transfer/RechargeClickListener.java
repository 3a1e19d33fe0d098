/*
 * Recharge action of the low-balance dialog: it calls showProgress on the confirm screen, then
 * opens VoucherPayActivity with a left-slide animation, leaving the confirm screen open beneath
 * it.
 */
package com.brividex.wangfu.ui.transfer;

import android.content.Intent;
import android.view.View;

import com.brividex.wangfu.R;
import com.brividex.wangfu.ui.user.VoucherPayActivity;

final class RechargeClickListener implements View.OnClickListener{
	private final FundsToBankConfirmClickListener listener;
	RechargeClickListener(final FundsToBankConfirmClickListener activity){this.listener = activity;}

	@Override
	public final void onClick(View view){
		FundsToBankConfirmActivity.showProgress(listener.activity.self);
		Intent intent = new Intent();
		intent.setClass(listener.activity.self, VoucherPayActivity.class);
		listener.activity.startActivity(intent);
		listener.activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
	}

}
