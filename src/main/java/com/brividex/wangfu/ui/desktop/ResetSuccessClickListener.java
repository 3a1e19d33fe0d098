/*
 * After a successful reset is confirmed, opens UserAccountActivity, finishes the reset screen and
 * applies the slide animation. It reaches the activity through the ResetPasswordHandler that built
 * this listener.
 */
package com.brividex.wangfu.ui.desktop;

import android.content.Intent;
import android.view.View;

import com.brividex.wangfu.R;
import com.brividex.wangfu.ui.user.UserAccountActivity;

final class ResetSuccessClickListener implements View.OnClickListener {

    ResetSuccessClickListener(ResetPasswordHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onClick(View view) {
        ResettingPasswordActivity.showProgress(handler.activity.instance);
        Intent intent = new Intent(handler.activity.instance, UserAccountActivity.class);
        handler.activity.startActivity(intent);
        handler.activity.finish();
        // Must follow finish so that it sets the exit animation.
        handler.activity.overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
    }

    final ResetPasswordHandler handler;
}
