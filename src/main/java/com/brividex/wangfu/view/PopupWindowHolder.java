/*
 * Wraps a PopupWindow tied to an anchor view and shares it with subclasses such as
 * ActionMenuPopup. The constructor creates the window and installs OutsideTouchListener, which
 * dismisses the window on outside touches. setContentView must be called before preparePopup.
 * preparePopup then applies the background, wrap-content size and touch settings just before a
 * subclass shows the window.
 */
package com.brividex.wangfu.view;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.brividex.wangfu.ui.relevance.RelevanceBarCardActivity;
import com.brividex.wangfu.ui.transfer.MyBarReceiveMoneyActivity;

public class PopupWindowHolder {
	private View contentView;
	protected final View anchorView;
	protected final PopupWindow popupWindow;
	private Drawable background = null;
	protected final android.view.WindowManager windowManager;

	public PopupWindowHolder(View anchor) {
		anchorView = anchor;
		popupWindow = new PopupWindow(anchorView.getContext());
		
		popupWindow.setTouchInterceptor(new OutsideTouchListener(this));
		windowManager = (android.view.WindowManager)anchor.getContext().getSystemService("window");
	}

	/**
	 * Throws IllegalStateException when no content view was given; otherwise it re-applies every
	 * window setting, so it can run before each show.
	 */
	protected final void preparePopup() {
		if (contentView == null)
			throw new IllegalStateException(
					"setContentView was not called with a view to display.");
		// With no background set on this holder, the static MyBarReceiveMoneyActivity.menuDrawable
		// wins, and RelevanceBarCardActivity.popIcon is the fallback.
		if (background == null) {
			if (MyBarReceiveMoneyActivity.menuDrawable != null) {
				popupWindow
						.setBackgroundDrawable(MyBarReceiveMoneyActivity.menuDrawable);
			} else {
				popupWindow
						.setBackgroundDrawable(RelevanceBarCardActivity.popIcon);
			}
		} else {
			popupWindow.setBackgroundDrawable(background);
		}
		popupWindow.setWidth(LayoutParams.WRAP_CONTENT);
		popupWindow.setHeight(LayoutParams.WRAP_CONTENT);
		popupWindow.setTouchable(true);
		popupWindow.setFocusable(true);  
		// Outside-touchable lets touches outside the window reach the interceptor installed in the
		// constructor.
		popupWindow.setOutsideTouchable(true);
		popupWindow.setContentView(contentView); 
	}

	public final void setContentView(View root) {
		contentView = root;
		popupWindow.setContentView(contentView);
	}

	public final void dismiss() {
		popupWindow.dismiss();
	}
}
