/*
 * Caches the four child views of one desktop_item row so that DesktopAdapter.getView can skip
 * findViewById on recycled rows. It is attached as the row's tag.
 */
package com.brividex.wangfu.view;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

final class DesktopItemHolder {

    LinearLayout layout;
    ImageView icon;
    TextView title;
    ImageView redSpot;

    final DesktopAdapter owner;
    DesktopItemHolder(DesktopAdapter desktopadapter) {
        super();
        owner = desktopadapter;
    }
}
