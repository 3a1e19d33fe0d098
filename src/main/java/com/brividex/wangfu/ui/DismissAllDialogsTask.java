/*
 * Closes the shared LoadingDialog.instance and every dialog in BaseActivity.dialogStack, then
 * clears the stack and sets the instance to null. When the instance is already null, nothing is
 * done, even if the stack has entries.
 */
package com.brividex.wangfu.ui;

import com.brividex.wangfu.util.DialogUtil;
import com.tools.widget.dialog.LoadingDialog;

final class DismissAllDialogsTask implements Runnable
{
  // Constructors
	DismissAllDialogsTask(BaseActivity activity)
  {
    this.activity = activity;
  }

  // Interface implementations
  @Override
  public final void run()
  {
    if(LoadingDialog.instance != null)
    {
      int size = BaseActivity.dialogStack.size();
      LoadingDialog.instance.dismiss();

      // A dismiss that throws, including a failed cast, is logged and the loop goes on, so the
      // rest are still dismissed.
      for(int i = 0; i < size; i++)
        try
        {
          ((LoadingDialog)BaseActivity.dialogStack.get(i)).dismiss();
        }
        catch(Exception e)
        {
          DialogUtil.log();
        }

      BaseActivity.dialogStack.clear();
      LoadingDialog.instance = null;
    }
  }

  // Fields
  final BaseActivity activity;
}
