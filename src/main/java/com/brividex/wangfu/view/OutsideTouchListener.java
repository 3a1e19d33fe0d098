package com.brividex.wangfu.view;

import android.view.MotionEvent;
import android.view.View;

/**
 * Dismisses the held popup on an outside touch and consumes that event. Every other event returns
 * false and passes on.
 */
final class OutsideTouchListener implements View.OnTouchListener {
	final PopupWindowHolder popup;

	OutsideTouchListener(PopupWindowHolder _popup) {
		popup = _popup;
	}

	public final boolean onTouch(View v, MotionEvent ev) {
		// 4 is ACTION_OUTSIDE: a touch outside the popup closes it
		if (ev.getAction() == 4) {
			popup.popupWindow.dismiss();
			return true;
		} else {
			return false;
		}
	}
}
