/*
 * Leaves the app's screens. It clears the session, finishes each activity in
 * MainToolActivity.activityStack, and then finishes its own activity with a right-slide
 * transition.
 */
package com.brividex.wangfu.ui;

import android.app.Activity;
import android.view.View;

import com.brividex.wangfu.R;

final class ExitAllClickListener implements View.OnClickListener {
    ExitAllClickListener(final MainToolActivity a) {
        this.activity = a;
    }
    final MainToolActivity activity;

    @Override
    public final void onClick(final View view) {
        MainToolActivity.clearSession(activity);
        for(Activity act: MainToolActivity.activityStack){
            // Null slots in the stack are skipped rather than finished.
            if(null != act)
                act.finish();
        }
        activity.finish();
        activity.overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
    }
}
