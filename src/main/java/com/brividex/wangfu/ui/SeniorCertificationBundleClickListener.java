/*
 * Shows progress on the current activity, then starts CertificationMainActivity from the stored
 * activity. The bundle carries "IsSenior" set to true and "RegId" from the account.
 */
package com.brividex.wangfu.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.brividex.wangfu.ui.desktop.CertificationMainActivity;

final class SeniorCertificationBundleClickListener implements View.OnClickListener
{
  // Constructors
	SeniorCertificationBundleClickListener(BaseActivity activity)
  {
    // 构造监听器：高级认证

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
		bundle.putBoolean("IsSenior", true);
		bundle.putString("RegId", this.activity.account.getRegId());
		intent.putExtras(bundle);
		this.activity.startActivity(intent);

  }

  // Fields
  final BaseActivity activity;
}
