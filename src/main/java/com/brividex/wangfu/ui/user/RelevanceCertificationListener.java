/*
 * Handles the confirm button of the pay-confirm real-name prompt by opening the certification
 * screen with the account's RegId and IsSenior set to false.
 */
package com.brividex.wangfu.ui.user;

import android.view.View;

import com.brividex.wangfu.R;
import com.brividex.wangfu.ui.desktop.CertificationMainActivity;

final class RelevanceCertificationListener implements View.OnClickListener {

	final PayConfirmClickListener parent;
	
	RelevanceCertificationListener(PayConfirmClickListener parent){
		this.parent = parent;
	}
	
	@Override
	public final void onClick(View v) {
		parent.activity.showProgress(parent.activity.activity);
		// This reuses the parent's intent and changes its class, so extras that
		// PayConfirmClickListener set earlier stay on it.
		parent.intent.putExtra("RegId", parent.activity.account.getRegId());
		parent.intent.setClass(parent.activity.activity,
				CertificationMainActivity.class);
		parent.intent.putExtra("IsSenior", false);
		parent.activity.activity.startActivity(parent.intent);
		parent.activity.activity.overridePendingTransition(R.anim.push_left_in,
				R.anim.push_left_out);
	}

}
