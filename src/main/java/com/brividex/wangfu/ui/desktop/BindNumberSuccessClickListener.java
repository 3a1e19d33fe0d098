/*
 * Handles confirmation of a successful number change: it stores activity.mobNo as the account's
 * mobile number and closes the binding screen.
 */
package com.brividex.wangfu.ui.desktop;

import android.view.View;

import com.brividex.wangfu.R;

final class BindNumberSuccessClickListener implements View.OnClickListener {
    BindNumberSuccessClickListener(BindNumberHandler handler) {
        this.handler = handler;
    }

    @Override
    public final void onClick(View view) {
        BindNumberActivity.showProgress(handler.activity);
        handler.activity.account.setMobileNumber(handler.activity.mobNo);
        handler.activity.finish();
        // Called right after finish so that the closing activity uses the slide-out animation.
        handler.activity.overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
    }

    final BindNumberHandler handler;
}
