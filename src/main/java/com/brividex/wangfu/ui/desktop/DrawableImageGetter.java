/*
 * Supplies images for Html text by loading each image source as a local file path into a Drawable
 * sized 112 by 112.
 */
package com.brividex.wangfu.ui.desktop;

import android.graphics.drawable.Drawable;
import android.text.Html;

import com.brividex.wangfu.util.DialogUtil;

/**
 * 从本地路径加载图片
 *
 */
final class DrawableImageGetter implements Html.ImageGetter {
    final AuthConfirmActivity activity;

    DrawableImageGetter(AuthConfirmActivity authconfirmactivity) {
        activity = authconfirmactivity;
    }

    @Override
    public final Drawable getDrawable(String path) {
        String pathMessage = "path is " + path;
        DialogUtil.dismiss();
        Drawable drawable = Drawable.createFromPath(path);
        // Null when the file can't be read or decoded, so bounds are set only on a real drawable.
        if (drawable != null) {
            drawable.setBounds(0, 0, 112, 112);
        }
        return drawable;
    }
}
