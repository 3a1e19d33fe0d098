/*
 * Handles the confirm button of the logout dialog from desktop row 7. It resets
 * BaseActivity.timeoutState to 0, opens LoginActivity with a push-right transition and finishes
 * the desktop activity.
 */
package com.brividex.wangfu.view;

import android.content.Intent;
import android.view.View;

import com.brividex.wangfu.R;
import com.brividex.wangfu.ui.BaseActivity;
import com.brividex.wangfu.ui.LoginActivity;

final class LogoutClickListener implements android.view.View.OnClickListener {
    final DesktopItemClickListener outer;

    LogoutClickListener(DesktopItemClickListener desktopitemclicklistener) {
        outer = desktopitemclicklistener;
    }

    public final void onClick(View view) {
        BaseActivity.showProgress(outer.adapter.view.activity);
        BaseActivity.timeoutState = 0;
        Intent intent = new Intent();
        intent.setClass(outer.adapter.view.activity, LoginActivity.class);
        outer.adapter.view.activity.startActivity(intent);
        outer.adapter.view.activity.overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
        // finish comes after startActivity and the transition call, so the login screen is
        // launched before the desktop closes.
        outer.adapter.view.activity.finish();
    }
}
