/*
 * Handles the confirm choice of the password-change dialog. It disables submit so the request
 * cannot be sent twice, shows a loading dialog, and starts PasswordChangeThread2 to make the
 * change in the background.
 */
package com.brividex.wangfu.ui.desktop;

import android.view.View;

final class ConfirmPasswordChangeListener implements android.view.View.OnClickListener {
    final EditPasswordSubmitListener outer;

    ConfirmPasswordChangeListener(EditPasswordSubmitListener outer) {
        super();
        this.outer = outer;
    }

    @Override
    public final void onClick(View view) {
        EditPasswordActivity.showProgress(outer.activity);
        outer.activity.submitButton.setEnabled(false);
        outer.activity.showCancelableLoadingDialog(false);
        (new PasswordChangeThread2(outer.activity)).start();
    }
}
