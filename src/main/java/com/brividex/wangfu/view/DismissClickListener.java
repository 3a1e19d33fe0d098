/*
 * Handles the cancel button of the verification prompt from desktop row 1. It only calls
 * BaseActivity.showProgress on the desktop activity, and the prepared intent is never started.
 */
package com.brividex.wangfu.view;

import android.view.View;

import com.brividex.wangfu.ui.BaseActivity;

final class DismissClickListener implements android.view.View.OnClickListener {
    final DesktopItemClickListener outer;

    DismissClickListener(DesktopItemClickListener desktopitemclicklistener) {
        outer = desktopitemclicklistener;
    }

    public final void onClick(View view) {
        BaseActivity.showProgress(outer.adapter.view.activity);
    }
}
