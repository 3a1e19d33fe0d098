/*
 * Toggles the classify screen's background image and bottom bar as the lazy scroll view reports
 * its position: at the top the image hides and the bar shows, and in the middle or at the bottom
 * the reverse.
 */
package com.brividex.wangfu.ui.classify;

import android.view.View;

import com.brividex.wangfu.util.DialogUtil;
import com.brividex.wangfu.view.LazyScrollListener;

/**
 * 分类面板滑动监听
 */
final class ClassifyPanelListener implements LazyScrollListener {
    final ClassifyActivity activity;

    /**
     * 构造方法
     */
    ClassifyPanelListener(ClassifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onScrollTop() {
        DialogUtil.log();
        activity.imgBg.setVisibility(View.GONE);
        activity.bottomLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public final void onScrollMiddle() {
        DialogUtil.log();
        activity.imgBg.setVisibility(View.VISIBLE);
        activity.bottomLayout.setVisibility(View.GONE);
    }

    @Override
    public final void onScrollBottom() {
        // Same visibility as the middle case, but without the log call.
        activity.imgBg.setVisibility(View.VISIBLE);
        activity.bottomLayout.setVisibility(View.GONE);
    }
}
