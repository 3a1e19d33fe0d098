/*
 * Maps the main screen's scroll positions to layout changes. The top shows the overlay; the middle
 * and bottom show the content; the top and middle also dismiss any dialog through DialogUtil.
 */
package com.brividex.wangfu.ui;

import android.view.View;

import com.brividex.wangfu.util.DialogUtil;
import com.brividex.wangfu.view.LazyScrollListener;

final class MainPagerCallback implements LazyScrollListener {
    MainPagerCallback(final MainActivity a) {
        this.activity = a;
    }
    final MainActivity activity;

    @Override
    public void onScrollTop() {
        DialogUtil.dismiss();
        activity.contentLayout.setVisibility(View.GONE);
        activity.overlayLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onScrollMiddle() {
        DialogUtil.dismiss();
        activity.contentLayout.setVisibility(View.VISIBLE);
        activity.overlayLayout.setVisibility(View.GONE);
    }

    @Override
    public void onScrollBottom() {
        // currentPage is pre-incremented, so a bottom scroll from page 2 passes 3. No wrap-around
        // happens here.
        activity.updateBannerPage(++activity.currentPage, activity.playIcon);
        activity.contentLayout.setVisibility(View.VISIBLE);
        activity.overlayLayout.setVisibility(View.GONE);
    }
}
