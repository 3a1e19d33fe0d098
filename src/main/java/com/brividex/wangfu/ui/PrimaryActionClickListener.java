/*
 * Its only effect is showing the progress dialog on the static BaseActivity.currentActivity rather
 * than on the activity passed in.
 */
package com.brividex.wangfu.ui;

import android.view.View;

final class PrimaryActionClickListener implements View.OnClickListener
{
  // Constructors
  PrimaryActionClickListener(BaseActivity activity)
  {
    this.activity = activity;
  }

  // Interface implementations
  @Override
  public final void onClick(View v)
  {
    BaseActivity.showProgress(BaseActivity.currentActivity);
  }

  // Fields
  final BaseActivity activity;
}
