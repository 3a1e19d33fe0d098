/*
 * Handles the negative button of the timeout dialog by dismissing BaseActivity.timeoutDialog,
 * which ShowDialogTask assigns before it attaches this listener.
 */
package com.brividex.wangfu.ui;

import android.view.View;

final class DismissDialogClickListener implements android.view.View.OnClickListener
{
  // Constructors
	DismissDialogClickListener(ShowDialogTask task)
  {
    this.task = task;
  }

  // Interface implementations
  @Override
  public final void onClick(View v)
  {
    BaseActivity.timeoutDialog.dismiss();
  }

  // Fields
  final ShowDialogTask task;
}
