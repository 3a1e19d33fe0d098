/*
 * Runs the activity's commit() on its own thread; any Exception it throws is caught and only
 * logged through DialogUtil.log, so the thread ends without rethrowing.
 */
package com.brividex.wangfu.ui.desktop;

import com.brividex.wangfu.util.DialogUtil;

final class GlobalCommitThread extends Thread {
    final RegisterGlobalAuthActivity activity;

    GlobalCommitThread(RegisterGlobalAuthActivity activityParam) {
        this.activity = activityParam;
    }

    @Override
    public final void run() {
        try {
            activity.commit();
        } catch (Exception e) {
            DialogUtil.log();
        }
    }
}
