/*
 * Passes each click on to SecurityCenterActivity.showProgress for the held activity and does
 * nothing else.
 */
package com.brividex.wangfu.ui.desktop;

import android.view.View;

final class SecurityCenterClickListener implements View.OnClickListener {

    SecurityCenterClickListener(SecurityCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        SecurityCenterActivity.showProgress(activity);
    }

    final SecurityCenterActivity activity;
}
