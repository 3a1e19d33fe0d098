/*
 * Requests a new validation code: it disables the get-code button and shows a loading dialog while
 * SendVerifyCodeThread runs. Case 1 of ModifyNumberHandler2 re-enables the button.
 */
package com.brividex.wangfu.ui.desktop;

import android.view.View;

final class ResendCodeListener implements android.view.View.OnClickListener {
    final ModifyNumberActivity activity;

    ResendCodeListener(ModifyNumberActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.getCodeButton.setEnabled(false);
        activity.showCancelableLoadingDialog(false);
        (new SendVerifyCodeThread(activity)).start();
    }
}
