/*
 * After any edit in a watched field, copies the trimmed text of four activity inputs into activity
 * fields. Unless all four equal their stored counterparts, it flags unsaved changes and shows the
 * menu button; the before and on hooks do nothing.
 */
package com.brividex.wangfu.ui.desktop;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

final class AuthInfoTextWatcher implements TextWatcher{

  final RegisterPersonAuthViewActivity activity;

  AuthInfoTextWatcher(RegisterPersonAuthViewActivity activity){
    this.activity = activity;
  }

  @Override
  public final void afterTextChanged(Editable s) {
    activity.profession = activity.professionEdit.getText().toString().trim();
    activity.email = activity.emailEdit.getText().toString().trim();
    activity.addr = activity.addressEdit.getText().toString().trim();
    activity.mobileNo = activity.contactEdit.getText().toString().trim();

    // Example: if only the email text differs from enRealName, the check fails and the flag is
    // set. The flag is static, so it is shared across instances, and it is never cleared here.
    if (activity.profession.equals(activity.realName) && activity.email.equals(activity.enRealName) && activity.addr.equals(activity.nationality) && activity.mobileNo.equals(activity.certType)) {
      return;
    }

    RegisterPersonAuthViewActivity.hasUnsavedChanges = true;

    activity.menuButton.setVisibility(View.VISIBLE);
  }

  @Override
  public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
  }

  @Override
  public final void onTextChanged(CharSequence s, int start, int before, int count) {
  }

}
