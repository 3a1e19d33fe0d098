/*
 * On click, shows progress on the current activity, then opens CertificationMainActivity from the
 * stored activity, passing the account's getRegId() value in a bundle under the key "RegId".
 */
package com.brividex.wangfu.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.brividex.wangfu.ui.desktop.CertificationMainActivity;

final class CertificationClickListener implements View.OnClickListener
{
  // Constructors
	CertificationClickListener(BaseActivity activity)
  {
    this.activity = activity;
  }

  // Interface implementations
  @Override
  public final void onClick(View v)
  {
	    BaseActivity.showProgress(BaseActivity.currentActivity);
  		Intent intent=new Intent();
		Bundle bundle = new Bundle();
		intent.setClass(this.activity , CertificationMainActivity.class);
		bundle.putString("RegId", this.activity.account.getRegId());
		intent.putExtras(bundle);
		this.activity.startActivity(intent);
  }

  // Fields
  final BaseActivity activity;
}
