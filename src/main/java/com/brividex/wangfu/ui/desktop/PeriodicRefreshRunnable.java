/*
 * Polls requestQueryDetail roughly every two seconds while the activity's running flag is true,
 * sending what = 4 to the handler after each query.
 */
package com.brividex.wangfu.ui.desktop;

import android.os.Message;

import com.brividex.wangfu.util.DialogUtil;

final class PeriodicRefreshRunnable implements Runnable {


    final MyBarZxingActivity activity;

    PeriodicRefreshRunnable(MyBarZxingActivity activityParam) {
        this.activity = activityParam;
    }

    @Override
    public final void run() {
        // Clearing running stops the loop only after the current query and sleep finish; an
        // interrupt during sleep is logged and the loop goes on.
        while (activity.running) {
            try {
                MyBarZxingActivity.requestQueryDetail(activity);
                Message msg = new Message();
                msg.what = 4;
                activity.handler.sendMessage(msg);
                Thread.sleep(2000L);
            } catch (InterruptedException e) {
                DialogUtil.log();
            }
        }
    }
}
