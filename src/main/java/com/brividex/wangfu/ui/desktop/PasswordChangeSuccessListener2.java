/*
 * Handles the OK button of the success dialog: it calls showProgress, closes EditPasswordActivity
 * and plays the right-slide animation, the reverse of the left slide used when opening screens.
 */
package com.brividex.wangfu.ui.desktop;

import android.view.View;

import com.brividex.wangfu.R;

final class PasswordChangeSuccessListener2 implements android.view.View.OnClickListener {
    final PasswordChangeHandler handler;

    PasswordChangeSuccessListener2(PasswordChangeHandler handler) {
        super();
        this.handler = handler;
    }

    @Override
    public final void onClick(View view) {
        EditPasswordActivity.showProgress(handler.activity);
        handler.activity.finish();
        handler.activity.overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
    }
}
