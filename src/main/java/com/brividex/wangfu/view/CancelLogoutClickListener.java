/*
 * Handles the cancel button of the logout confirmation that DesktopItemClickListener shows for row
 * 7. It calls BaseActivity.showProgress on the desktop's activity and does nothing more.
 */
package com.brividex.wangfu.view;

import android.view.View;

import com.brividex.wangfu.ui.BaseActivity;

final class CancelLogoutClickListener implements android.view.View.OnClickListener {
    final DesktopItemClickListener outer;

    CancelLogoutClickListener(DesktopItemClickListener desktopitemclicklistener) {
        outer = desktopitemclicklistener;
    }

    public final void onClick(View view) {
        BaseActivity.showProgress(outer.adapter.view.activity);
    }
}
