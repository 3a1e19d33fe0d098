/*
 * Handles the exit confirmation: it shows progress, finishes the stacked activities, resets the
 * timeout state, closes the timeout screen and ends the process.
 */
package com.tools.widget.timeout;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.view.View;

import com.brividex.wangfu.util.DialogUtil;
import com.brividex.wangfu.ui.BaseActivity;

final class ExitClickListener implements View.OnClickListener {

    final TimeOutActivity activity;
    
    ExitClickListener(TimeOutActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public final void onClick(View v) {
        BaseActivity.showProgress(activity);
        try {
            // Inside this loop, activity is the loop variable, hiding the field; null entries are
            // skipped.
            for (Activity activity : BaseActivity.activityStack) {
                if (activity != null) {
                    activity.finish();
                }
            }
            BaseActivity.timeoutState = 0;
            // Here activity again means the stored TimeOutActivity field.
            activity.finish();
            android.os.Process.killProcess(android.os.Process.myPid());
            ActivityManager am  = (ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE);
            am.killBackgroundProcesses(activity.getPackageName());
            System.exit(0);
        } catch (Exception e) {
            DialogUtil.log();
        }
    }
 
}
