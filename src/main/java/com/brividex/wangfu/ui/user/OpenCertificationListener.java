/*
 * Opens the certification screen from the account-to-bank holder. It passes the account's RegId in
 * a bundle and keeps the intent in the activity's launchIntent field.
 */
package com.brividex.wangfu.ui.user;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.brividex.wangfu.R;
import com.brividex.wangfu.ui.desktop.CertificationMainActivity;

final class OpenCertificationListener implements View.OnClickListener{
	final AccountToBankHolder parent;
	
	OpenCertificationListener(AccountToBankHolder parent){
		this.parent = parent;
	}
	
	@Override
	public final void onClick(View view) {
		AccountToBankActivity.showProgress(parent.activity.activityRef);
		// Each click replaces launchIntent with a fresh intent, so extras from an earlier launch
		// do not carry over.
		parent.activity.launchIntent = new Intent();
		Bundle bundle = new Bundle();
		parent.activity.launchIntent.setClass(parent.activity.activityRef, CertificationMainActivity.class);
		bundle.putString("RegId", parent.activity.account.getRegId());
		parent.activity.overridePendingTransition(R.anim.push_left_in,R.anim.push_left_out);
		parent.activity.launchIntent.putExtras(bundle);
		parent.activity.startActivity(parent.activity.launchIntent);
	}
	
}
