/*
 * Shows a popup menu attached to an anchor view, built from MenuItem entries collected with
 * addItem. The constructor inflates menu_popup and passes it to PopupWindowHolder as the content.
 * Each show call configures the window through preparePopup and rebuilds one menu_item row per
 * entry into lly_action. It then picks an upward or downward animation from the anchor's screen
 * position and displays the window. Items can be added at any time before show, and because rows
 * are recreated on every show, none are duplicated.
 */
package com.brividex.wangfu.view;

import android.content.Context;
import android.graphics.Rect;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brividex.wangfu.R;

import java.util.ArrayList;

public final class ActionMenuPopup extends PopupWindowHolder {
	private ViewGroup actionContainer;
	private int animationMode;
	private final Context context;
	private final LayoutInflater inflater;
	private ArrayList menuItems;
	private final View menuView;

	public ActionMenuPopup(View anchor) {
		super(anchor);
		menuItems = new ArrayList();
		context = anchor.getContext();
		inflater = (LayoutInflater) context
				.getSystemService("layout_inflater");
		menuView = inflater.inflate(R.layout.menu_popup, null);
		setContentView(menuView);
		actionContainer = (ViewGroup) menuView.findViewById(R.id.lly_action);
		// show handles only mode 3; any other value leaves the animation style unchanged.
		animationMode = 3;
	}

	/**
	 * Builds one row per item in insertion order. A row without a listener gets no click handler,
	 * and the row titled 取消 hides its separator line iv_line.
	 */
	private void buildItemViews() {
		int i = 0;
		while (i < menuItems.size()) {
			String title = ((MenuItem) menuItems.get(i)).getTitle();
			((MenuItem) menuItems.get(i)).getIcon();
			View.OnClickListener listener = ((MenuItem) menuItems.get(i))
					.getListener();
			LinearLayout linearLayout = (LinearLayout) inflater.inflate(
					R.layout.menu_item, null);
			RelativeLayout actionView = (RelativeLayout) linearLayout
					.findViewById(R.id.rl_action);
			TextView tvName = (TextView) linearLayout
					.findViewById(R.id.tv_name);
			if (tvName != null)
				tvName.setText(title);
			if (listener != null)
				actionView.setOnClickListener(listener);
			if ("取消".equals(title)) {
				((ImageView) linearLayout.findViewById(R.id.iv_line)).setVisibility(
						View.INVISIBLE);
			}
			linearLayout.setFocusable(true);
			linearLayout.setClickable(true);

			// Padding is in pixels, 6 above and 6 below each row.
			linearLayout.setPadding(0, 6, 0, 6);
			actionContainer.addView(linearLayout);
			i++;
		}
	}

	public final void addItem(MenuItem menuItem) {
		menuItems.add(menuItem);
	}

	public final void show() {
		preparePopup();

		int[] location = new int[2];

		anchorView.getLocationOnScreen(location);
		Rect anchorRect = new Rect(location[0], location[1], location[0]
				+ anchorView.getWidth(), location[1] + anchorView.getHeight());

		// Clearing first stops rows from piling up when show is called more than once.
		actionContainer.removeAllViews();
		buildItemViews();

		menuView.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT));
		menuView.measure(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		windowManager.getDefaultDisplay().getWidth();
		int screenHeight = windowManager.getDefaultDisplay().getHeight();
		boolean onTop = false;
		// the popup animates upwards when there is more room above the anchor
		// than below it
		if (anchorRect.top > screenHeight - anchorRect.bottom) {
			// For an anchor spanning 1500 to 1600 on a 1920-pixel screen, 1500 > 320, so the menu
			// animates upwards.
			onTop = true;
		}
		anchorRect.centerX();

		switch (animationMode) {
		case 3:
			popupWindow.setAnimationStyle(onTop ? R.style.Animations_PopUpMenu_Center
					: R.style.Animations_PopDownMenu_Center);
			break;
		}
		// The window sits at a fixed 170-pixel offset from the top; the anchor rectangle only
		// chooses the animation.
		popupWindow.showAtLocation(anchorView, Gravity.TOP, 0, 170);
	}
}
