/*
 * Handles the cancel button of the password-setup prompt raised from desktop row 5. It only calls
 * BaseActivity.showProgress on the activity reached through the adapter's DesktopView.
 */
package com.brividex.wangfu.view;

import android.view.View;

import com.brividex.wangfu.ui.BaseActivity;

final class CancelPasswordClickListener implements android.view.View.OnClickListener {
    final DesktopAdapter adapter;

    CancelPasswordClickListener(DesktopAdapter desktopadapter) {
        adapter = desktopadapter;
    }

    public final void onClick(View view) {
        BaseActivity.showProgress(adapter.view.activity);
    }
}
