/*
 * Creates a new share menu popup on every share-button click. It stores the popup in the
 * activity's popupWindow so the line_* handlers and onPrepareOptionsMenu can dismiss or toggle it.
 * It then shows the popup at the bottom of the share home layout.
 */
package com.brividex.share;

import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.PopupWindow;

import com.brividex.wangfu.R;

final class SharePopupListener implements View.OnClickListener {
    final ShareHomeActivity activity;
    SharePopupListener(ShareHomeActivity sharehomeactivity) {

        this.activity = sharehomeactivity;
    }

    public final void onClick(View view) {
        View menu = activity.getLayoutInflater().inflate(R.layout.share_menu_popup, null);
        // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height; the last argument makes the
        // popup focusable.
        activity.popupWindow = new PopupWindow(menu, -1, -2, true);
        activity.popupWindow.setFocusable(true);
        // Semi-transparent black with alpha 0xb0 dims the area behind the menu.
        ColorDrawable dw = new ColorDrawable(0xb0000000);
        activity.popupWindow.setBackgroundDrawable(dw);
        activity.popupWindow.setFocusable(true);
        activity.popupWindow.update();
        activity.popupWindow.showAtLocation((View) activity.findViewById(R.id.share_home_parent_layout), Gravity.BOTTOM, 0, 0);
    }
}
