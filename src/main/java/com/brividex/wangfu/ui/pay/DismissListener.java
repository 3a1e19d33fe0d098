/*
 * Cancel handler for the password dialog; it does nothing, since AlertDialog closes itself after a
 * button click.
 */
package com.brividex.wangfu.ui.pay;

import android.content.DialogInterface;

final class DismissListener
  implements DialogInterface.OnClickListener
{
  final PayButtonListener owner;

  DismissListener(PayButtonListener owner)
  {
    this.owner = owner;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which)
  {
  }
}
