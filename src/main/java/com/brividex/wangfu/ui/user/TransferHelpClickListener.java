/*
 * Opens the transfer help screen, CreditLicenceActivity, passing "zzm_bank" as its "title" extra,
 * with the same left-slide transition the other transfer listeners use.
 */
package com.brividex.wangfu.ui.user;

import android.content.Intent;
import android.view.View;

import com.brividex.wangfu.R;
import com.brividex.wangfu.ui.CreditLicenceActivity;

final class TransferHelpClickListener implements View.OnClickListener{
	
	final TransferActivity activity;

	TransferHelpClickListener(TransferActivity activity) {
		this.activity=activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent2 = new Intent();
		intent2.putExtra("title", "zzm_bank");
		intent2.setClass(activity,
				CreditLicenceActivity.class);
		activity.startActivity(intent2);

		activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
	}

}
