/*
 * Shows progress on the given context, which is cast to Activity, so any other Context fails with
 * a ClassCastException. Then it calls activity.onDataReady, because shouldRefresh is set to true
 * in the constructor.
 */
package com.brividex.wangfu.ui;

import android.app.Activity;
import android.content.Context;
import android.view.View;

final class ContextRefreshClickListener implements View.OnClickListener
{
  // Constructors
  ContextRefreshClickListener(BaseActivity activity, Context context)
  {
    this.activity = activity;
    this.context = context;
    this.shouldRefresh = true;
  }

  // Interface implementations
  @Override
  public final void onClick(View v)
  {
    BaseActivity.showProgress((Activity)this.context);

    if(this.shouldRefresh)
      this.activity.onDataReady();
  }

  // Fields
  final BaseActivity activity;
  private final Context context;
  private final boolean shouldRefresh;
}
