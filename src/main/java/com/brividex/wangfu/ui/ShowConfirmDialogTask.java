/*
 * Runnable that builds a two-button confirm dialog with the given message and button texts. It
 * attaches okListener to btn_positive and cancelListener to btn_negative. The dialog is
 * non-cancelable, so only the buttons respond. Any exception while building or showing it is
 * caught and logged instead of reaching the caller.
 */
package com.brividex.wangfu.ui;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.Button;

import com.brividex.wangfu.R;
import com.brividex.wangfu.util.DialogUtil;
import com.tools.widget.alert.LoadingHelper;

final class ShowConfirmDialogTask implements Runnable
{
	 // Constructors
	  ShowConfirmDialogTask(Activity activity, String text1,
	      String okText, String cancelText, View.OnClickListener okListener, View.OnClickListener cancelListener)
	  {
	    this.activity = activity;
	    this.text1 = text1;
	    this.okText = okText;
	    this.cancelText = cancelText;
	    this.okListener = okListener;
	    this.cancelListener = cancelListener;
	  }

  // Interface implementations
  @Override
  public final void run()
  {
	  try
	  {
			Dialog alertDialog = LoadingHelper.createConfirmDialog(this.activity,
	                 "提  示",
	                 text1,okText,cancelText);
	         
			alertDialog.setCancelable(false);

			((Button)alertDialog.findViewById(R.id.btn_positive)).setOnClickListener(this.okListener);
			((Button)alertDialog.findViewById(R.id.btn_negative)).setOnClickListener(this.cancelListener);

			// Showing a dialog for a finishing activity would fail because its window is going
			// away, so the dialog is not shown in that case.
			if(!this.activity.isFinishing())
				alertDialog.show();
		}
		catch(Exception e)
		{
			 DialogUtil.log();
		}
  }

  // Fields
  private final Activity activity;
  private final String text1;
  private final String okText;
  private final String cancelText;
  private final View.OnClickListener okListener;
  private final View.OnClickListener cancelListener;
}
