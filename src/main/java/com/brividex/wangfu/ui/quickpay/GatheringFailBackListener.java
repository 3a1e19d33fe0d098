/*
 * Click handler for the fail screen that opens UserAccountActivity, finishes the fail screen and
 * then sets the push-left transition, so the user lands on the account screen.
 */
package com.brividex.wangfu.ui.quickpay;

import android.content.Intent;
import android.view.View;

import com.brividex.wangfu.R;
import com.brividex.wangfu.util.DialogUtil;

final class GatheringFailBackListener implements View.OnClickListener {

	final GatheringFailActivity activity;
	
	GatheringFailBackListener(GatheringFailActivity gatheringfailactivity) {
		super();
		this.activity = gatheringfailactivity;
	}

	@Override
	public final void onClick(View v) {
		activity.intent21 = new Intent();
		activity.intent21
				.setClass(activity.instance,
						com.brividex.wangfu.ui.user.UserAccountActivity.class);
		activity.startActivity(activity.intent21);
		activity.instance.finish();
		DialogUtil.log();
		activity.overridePendingTransition(R.anim.push_left_in,
				R.anim.push_left_out);
	}

}
