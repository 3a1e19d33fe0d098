/*
 * Handles the confirm button of the charge screen's real-name prompt by opening the certification
 * screen with the user's RegId and IsSenior set to false.
 */
package com.brividex.wangfu.ui.user;

import android.content.Intent;
import android.view.View;

import com.brividex.wangfu.ui.desktop.CertificationMainActivity;

final class ConfirmCertificationListener implements View.OnClickListener{
	final ChargeClickListener parent;
	
	ConfirmCertificationListener(ChargeClickListener parent){
		this.parent = parent;
	}
	
	@Override
	public final void onClick(View view) {
		parent.activity.showProgress(parent.activity.activity);
		Intent intent = new Intent();
		// RegId comes from userInfo, which QueryResultHandler overwrites whenever the account
		// query returns a non-empty value.
		intent.putExtra("RegId",parent.activity.userInfo.getRegId());
		intent.setClass(parent.activity.activity,
				CertificationMainActivity.class);
		intent.putExtra("IsSenior",false);
		parent.activity.startActivity(intent);
	}
}
