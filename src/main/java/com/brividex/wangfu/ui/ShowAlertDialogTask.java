/*
 * Runnable that builds an alert through LoadingHelper with text1 and text2, wires okListener to
 * btn_ok and shows it. Any exception, such as a missing button view or a failed show, is caught
 * and logged.
 */
package com.brividex.wangfu.ui;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.Button;

import com.brividex.wangfu.R;
import com.brividex.wangfu.util.DialogUtil;
import com.tools.widget.alert.LoadingHelper;

final class ShowAlertDialogTask implements Runnable
{
  // Constructors
	ShowAlertDialogTask(Activity activity, String text1, String text2, View.OnClickListener okListener)
	  {
	    this.activity = activity;
	    this.text1 = text1;
	    this.text2 = text2;
	    this.okListener = okListener;
	  }
  // Interface implementations
  @Override
  public final void run()
  {
	try
	{
	  Dialog alertDialog = LoadingHelper.createAlertDialog(this.activity,
          "提  示",
         text1, text2);

		// Non-cancelable, so the Back key and touches outside the dialog do not close it.
		alertDialog.setCancelable(false);
		
		((Button)alertDialog.findViewById(R.id.btn_ok)).setOnClickListener(okListener);
		
		alertDialog.show();
	}
	catch(Exception e)
	{
		 DialogUtil.log();
	}		
  }

  // Fields
  final private Activity activity;
  final private String text1;
  final private String text2;
  final private View.OnClickListener okListener;
}
