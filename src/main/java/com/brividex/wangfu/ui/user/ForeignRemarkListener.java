/*
 * Opens CreditLicenceActivity with the title extra "zzm_global" and a slide-left transition.
 */
package com.brividex.wangfu.ui.user;

import android.content.Intent;
import android.view.View;

import com.brividex.wangfu.R;
import com.brividex.wangfu.ui.CreditLicenceActivity;

/*
 * 跨境汇款说明
 */
final class ForeignRemarkListener implements View.OnClickListener {

	final TransferForeignActivity activity;

	ForeignRemarkListener(TransferForeignActivity activity) {
		this.activity = activity;
	}

	public final void onClick(View v) {
		Intent intent = new Intent(activity, CreditLicenceActivity.class);
		intent.putExtra("title", "zzm_global");
		activity.startActivity(intent);
		// Called right after startActivity, so the animation applies to that transition.
		activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
	}
}
