/*
 * Shows progress, then starts CertificationMainActivity from BaseActivity.currentActivity, not the
 * stored activity. The intent carries "RegId" from the stored activity's account and "IsSenior"
 * set to true.
 */
package com.brividex.wangfu.ui;

import android.content.Intent;
import android.view.View;

import com.brividex.wangfu.ui.desktop.CertificationMainActivity;

final class CertificationSeniorClickListener implements View.OnClickListener
{
  // Constructors
	CertificationSeniorClickListener(BaseActivity activity)
  {
    this.activity = activity;
  }

  // Interface implementations
  @Override
  public final void onClick(View v)
  {
	  BaseActivity.showProgress(BaseActivity.currentActivity);
	  Intent intent=new Intent();
	  intent.putExtra("RegId", this.activity.account.getRegId());
	  intent.setClass(BaseActivity.currentActivity, CertificationMainActivity.class);
	  intent.putExtra("IsSenior", true);
	  BaseActivity.currentActivity.startActivity(intent);
  }

  // Fields
  final BaseActivity activity;
}
