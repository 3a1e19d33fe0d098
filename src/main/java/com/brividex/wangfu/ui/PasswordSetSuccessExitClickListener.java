/*
 * Used by ChangePasswordHandler's case 3. It shows progress, starts nextIntent and finishes
 * ChangePasswordActivity, exactly like PasswordSetSuccessClickListener.
 */
package com.brividex.wangfu.ui;

import android.view.View;

final class PasswordSetSuccessExitClickListener implements View.OnClickListener
{
  // Constructors
	PasswordSetSuccessExitClickListener(ChangePasswordHandler handler)
  {
    this.handler= handler;
  }

  // Interface implementations
  @Override
  public final void onClick(View v)
  {
	    ChangePasswordActivity.showProgress(this.handler.activity.hostActivity);
	    this.handler.activity.startActivity(this.handler.activity.nextIntent);
	    this.handler.activity.finish();
  }

  // Fields
  final ChangePasswordHandler handler;
}
