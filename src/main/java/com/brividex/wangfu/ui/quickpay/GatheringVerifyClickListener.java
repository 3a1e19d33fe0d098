/*
 * Click listener that hands every click to activity.submitVerify, whatever view was clicked.
 */
package com.brividex.wangfu.ui.quickpay;

import android.view.View;

final class GatheringVerifyClickListener implements View.OnClickListener {
	
	final GatheringVerifyComActivity activity;

	GatheringVerifyClickListener(GatheringVerifyComActivity gatheringverifycomactivity) {
		super();
		this.activity = gatheringverifycomactivity;
	}

	@Override
	public final void onClick(View v) {
		activity.submitVerify();
	}

}
