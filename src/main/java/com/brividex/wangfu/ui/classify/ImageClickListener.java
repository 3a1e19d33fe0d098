/*
 * Hides the background image and shows the bottom bar when the image is tapped, giving the same
 * state as reaching the top of the scroll view.
 */
package com.brividex.wangfu.ui.classify;

import android.view.View;

/**
 * 图片点击事件
 */
final class ImageClickListener implements View.OnClickListener {
    final ClassifyActivity activity;

    /**
     * 构造方法
     */
    ImageClickListener(ClassifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.imgBg.setVisibility(View.GONE);
        activity.bottomLayout.setVisibility(View.VISIBLE);
    }
}
