/*
 * On click, opens UserAccountActivity with an "Index" extra of 0, then finishes
 * QQPaySuccessActivity.
 */
package com.brividex.wangfu.ui.desktop;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.brividex.wangfu.ui.user.UserAccountActivity;

final class UserAccountClickListener implements View.OnClickListener {
    final QQPaySuccessActivity activity;

    UserAccountClickListener(QQPaySuccessActivity activityParam) {
        activity = activityParam;
    }

    @Override
    public final void onClick(View view) {
        // The Intent is kept in the activity's intent9 field, and activity.activity is the context
        // passed to setClass.
        activity.intent9 = new Intent();
        activity.intent9.setClass(activity.activity, UserAccountActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("Index", 0);
        activity.intent9.putExtras(bundle);
        activity.startActivity(activity.intent9);
        activity.finish();
    }

}
