/*
 * Shows the shared LoadingDialog.instance. It must be set before this runs, since
 * DismissAllDialogsTask sets it to null.
 */
package com.brividex.wangfu.ui;

import com.tools.widget.dialog.LoadingDialog;

final class ShowProgressDialogTask implements Runnable
{
  // Constructors
  ShowProgressDialogTask(BaseActivity activity)
  {
    this.activity = activity;
  }

  // Interface implementations
  @Override
  public final void run()
  {
    LoadingDialog.instance.show();
  }

  // Fields
  final BaseActivity activity;
}
