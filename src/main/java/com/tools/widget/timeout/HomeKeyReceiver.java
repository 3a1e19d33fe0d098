/*
 * Turns screen-on, screen-off and close-system-dialogs broadcasts into calls on monitor.listener.
 * A home-key press is reported only while BaseActivity.needTimeoutCheck is false, and recent-apps
 * presses are ignored.
 */
package com.tools.widget.timeout;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.brividex.wangfu.ui.BaseActivity;

final class HomeKeyReceiver extends BroadcastReceiver {

    final ScreenMonitor monitor;
    /**
     * Extra key and values compared against the reason carried by a close-system-dialogs
     * broadcast.
     */
    String reasonExtra = "reason";
    String homeKeyValue = "homekey";
    String recentAppsValue = "recentapps";
    
    private HomeKeyReceiver(ScreenMonitor monitor) {
        this.monitor = monitor;
    }

    /**
     * The byte argument is unused; this constructor only forwards to the private one.
     */
    HomeKeyReceiver(ScreenMonitor monitor, byte ignored) {
        this(monitor);
    }
    
    @Override
    public final void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if ("android.intent.action.SCREEN_ON".equals(action)) {
            monitor.listener.onScreenOn();
        } else if ("android.intent.action.SCREEN_OFF".equals(action)) {
            monitor.listener.onScreenOff();
        } else if ("android.intent.action.CLOSE_SYSTEM_DIALOGS".equals(action)) {
            String reason = intent.getStringExtra(reasonExtra);
            // TextUtils.equals accepts a null reason, which matches neither value, so nothing
            // happens.
            if (TextUtils.equals(reason, homeKeyValue)) {
                // While the timeout check is on, a home press is deliberately not reported.
                if (BaseActivity.needTimeoutCheck) {
                } else {
                    monitor.listener.onHomePressed();
                }
            } else if (TextUtils.equals(reason, recentAppsValue)) {
                // 最近任务键：不处理
            }
        }
    }

}
