/*
 * Reads the password typed into the pay dialog and stores it on the activity as plainPassword. If
 * it is not empty, it starts a limit query with code 0601 whose reply goes to
 * PasswordResultHandler.
 */
package com.brividex.wangfu.ui.pay;

import android.content.DialogInterface;
import android.widget.EditText;

final class PasswordConfirmListener implements DialogInterface.OnClickListener {
    final PayButtonListener owner;
    private final EditText passwordField;

    PasswordConfirmListener(PayButtonListener owner, EditText passwordField) {
        this.owner = owner;
        this.passwordField = passwordField;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        this.owner.activity.plainPassword = this.passwordField.getText().toString();
        // AlertDialog closes after this click either way, so an empty password shows a toast and
        // the user must press pay again.
        if (("".equals(this.owner.activity.plainPassword)) || (this.owner.activity.plainPassword == null)) {
            this.owner.activity.showShortToast("输入的密码不能为空");
            return;
        }
        this.owner.activity.queryCardFee("0601", new PasswordResultHandler(this));
    }
}
