/*
 * Turns a click on any view it is attached to into a click on the activity's sexSpinner, opening
 * its choices.
 */
package com.brividex.wangfu.ui.desktop;

import android.view.View;

final class ForwardClickListener implements View.OnClickListener{
  final RegisterPersonAuthActivity activity;

  ForwardClickListener(RegisterPersonAuthActivity activity){
    this.activity = activity;
  }

  @Override
  public final void onClick(View v) {
    activity.sexSpinner.performClick();
  }
}
