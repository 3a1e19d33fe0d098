package com.brividex.wangfu.ui.pay;

import android.content.DialogInterface;

final class DismissListener
  implements DialogInterface.OnClickListener
{
  final PayButtonListener owner;

  DismissListener(PayButtonListener paramPayButtonListener)
  {
    this.owner = paramPayButtonListener;
  }

  /**
   * AlertDialog closes itself after a button click, so cancel needs no code here.
   */
  @Override
  public final void onClick(DialogInterface paramDialogInterface, int paramInt)
  {
  }
}
