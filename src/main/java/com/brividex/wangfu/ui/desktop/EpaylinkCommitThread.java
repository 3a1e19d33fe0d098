/*
 * Runs the activity's commit() on its own thread, off the caller's thread; any exception from
 * commit is not caught here.
 */
package com.brividex.wangfu.ui.desktop;

final class EpaylinkCommitThread extends Thread {

    final RegisterEpaylinkAuthActivity activity;

    EpaylinkCommitThread(RegisterEpaylinkAuthActivity activityParam) {
        activity = activityParam;
    }

    @Override
    public final void run() {
        activity.commit();
    }

}
