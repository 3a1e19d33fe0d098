/*
 * Listens for ACTION_CLOSE_SYSTEM_DIALOGS and reads its "reason" extra. "homekey" shows a long
 * toast using the application context, and "recentapps" matches a branch that does nothing.
 */
package com.brividex.wangfu.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.Toast;

final class HomeKeyReceiver extends BroadcastReceiver
{
  // Constructors
  HomeKeyReceiver(BaseActivity activity)
  {
    this.activity = activity;
  }

  // Interface implementations
  @Override
  public final void onReceive(Context context, Intent intent)
  {
    String action = intent.getAction();

    if(action.equals(Intent.ACTION_CLOSE_SYSTEM_DIALOGS))
    {
      String reason = intent.getStringExtra(this.reasonKey);

      // TextUtils.equals accepts a null reason and returns false for it.
      if(TextUtils.equals(reason, this.homeKeyValue))
        Toast.makeText(this.activity.getApplicationContext(), "home", Toast.LENGTH_LONG).show();
      else if(TextUtils.equals(reason, this.recentAppsKeyValue)) {}
    }
  }

  // Fields
  final BaseActivity activity;
  String reasonKey = "reason";
  String homeKeyValue = "homekey";
  String recentAppsKeyValue = "recentapps";
}
