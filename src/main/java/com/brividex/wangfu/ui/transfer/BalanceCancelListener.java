/*
 * Cancel action of the low-balance dialog: it only calls FundsToBankConfirmActivity.showProgress
 * on the screen, reached through the confirm listener's activity field.
 */
package com.brividex.wangfu.ui.transfer;

import android.view.View;

final class BalanceCancelListener implements View.OnClickListener{
	private final FundsToBankConfirmClickListener listener;
	BalanceCancelListener(final FundsToBankConfirmClickListener activity){this.listener = activity;}

	@Override
	public final void onClick(View view){
		FundsToBankConfirmActivity.showProgress(listener.activity.self);
	}
}
