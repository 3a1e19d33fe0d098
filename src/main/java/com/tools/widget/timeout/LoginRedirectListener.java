/*
 * Handles the timeout screen's login button: it finishes the stacked activities, clears the
 * timeout flags, opens LoginActivity with a slide animation and closes the timeout screen.
 */
package com.tools.widget.timeout;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.brividex.wangfu.R;
import com.brividex.wangfu.ui.BaseActivity;
import com.brividex.wangfu.ui.LoginActivity;

final class LoginRedirectListener implements View.OnClickListener {

    final TimeOutActivity activity;
    
    LoginRedirectListener(TimeOutActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public final void onClick(View v) {
        // The loop variable hides the field of the same name; after the loop, activity is the
        // TimeOutActivity again.
        for (Activity activity : BaseActivity.activityStack) {
            if (activity != null) {
                activity.finish();
            }
        }
        BaseActivity.timeoutState = 0;
        // Clearing this flag makes HomeKeyReceiver report home presses again.
        BaseActivity.needTimeoutCheck = false;
        Intent intent = new Intent();
        intent.setClass(activity, LoginActivity.class);
        activity.startActivity(intent);
        // Must come right after startActivity to apply to that transition.
        activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
        activity.finish();
    }
 
}
