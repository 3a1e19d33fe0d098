/*
 * Opens BindNumberActivity from the security centre through the activity's animated start helper,
 * after calling SecurityCenterActivity.showProgress on it.
 */
package com.brividex.wangfu.ui.desktop;

import android.view.View;

final class SecurityBindPhoneClickListener implements View.OnClickListener {

    SecurityBindPhoneClickListener(SecurityCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        SecurityCenterActivity.showProgress(activity);
        activity.startActivityWithAnim(BindNumberActivity.class);
    }

    final SecurityCenterActivity activity;
}
