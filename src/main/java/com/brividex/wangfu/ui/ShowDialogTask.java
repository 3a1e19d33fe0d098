/*
 * Runnable that builds the timeout dialog and stores it in the static BaseActivity.timeoutDialog
 * so DismissDialogClickListener can close it. The positive button runs the given listener and the
 * negative button dismisses the dialog.
 */
package com.brividex.wangfu.ui;

import android.app.Activity;
import android.view.View;
import android.widget.Button;

import com.brividex.wangfu.R;
import com.tools.widget.alert.LoadingHelper;

final class ShowDialogTask implements Runnable
{
  // Constructors
	
  ShowDialogTask(Activity activity, View.OnClickListener positiveListener)
  {
    this.activity = activity;
    this.positiveListener = positiveListener;
  }

  // Interface implementations
  
  @Override
  public final void run()
  {
    // Each run replaces the static reference, so only the newest timeout dialog can be dismissed
    // through it.
    BaseActivity.timeoutDialog = LoadingHelper.createTimeoutDialog(this.activity);

    BaseActivity.timeoutDialog.setCancelable(false);

    ((Button)BaseActivity.timeoutDialog.findViewById(R.id.btn_positive)).setOnClickListener(this.positiveListener);
    ((Button)BaseActivity.timeoutDialog.findViewById(R.id.btn_negative)).setOnClickListener(new DismissDialogClickListener(this));

    if(!this.activity.isFinishing())
      BaseActivity.timeoutDialog.show();
  }

  // Fields
  private final Activity activity;
  
  private final View.OnClickListener positiveListener;
  
}
