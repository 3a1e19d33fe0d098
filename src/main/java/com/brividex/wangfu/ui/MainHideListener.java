/*
 * Hides the main content layout and shows the overlay, the same switch MainPagerCallback makes on
 * reaching the top.
 */
package com.brividex.wangfu.ui;

import android.view.View;

final class MainHideListener implements View.OnClickListener {
    MainHideListener(final MainActivity a) {
        this.activity = a;
    }
    final MainActivity activity;

    @Override
    public final void onClick(final View view) {
        activity.contentLayout.setVisibility(View.GONE);
        activity.overlayLayout.setVisibility(View.VISIBLE);
    }
}
