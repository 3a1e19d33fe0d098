/*
 * A two-child ViewGroup that places the menu and the content side by side. menuShown is the only
 * state that toggle flips; requestLayout then reruns onLayout, which moves both children by
 * menuWidth in one step, with no animation.
 */
package com.brividex.wangfu.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/**
 * Horizontal container of a menu (left, menuWidth wide) and a content view (full width).
 * toggle() slides the content right to show the menu, or back to hide it.
 */
public class SlidingMenu extends ViewGroup {
	private View menu;
	private View content;
	private int menuWidth;
	private boolean menuShown;

	public SlidingMenu(Context context) {
		super(context);
	}

	/**
	 * Only stored; it takes effect at the next measure and layout pass.
	 */
	public void setMenuWidth(int width) {
		menuWidth = width;
	}

	public void setMenu(View view) {
		// Removes the earlier menu first, so only one menu child is kept.
		removeView(menu);
		menu = view;
		addView(view);
	}

	public void setContent(View view) {
		removeView(content);
		content = view;
		addView(view);
	}

	public void toggle() {
		menuShown = !menuShown;
		requestLayout();
	}

	@Override
	protected void onMeasure(int widthSpec, int heightSpec) {
		// Spec sizes are taken whatever the mode, so the container fills the space offered.
		int width = MeasureSpec.getSize(widthSpec);
		int height = MeasureSpec.getSize(heightSpec);
		int h = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
		if (menu != null)
			menu.measure(MeasureSpec.makeMeasureSpec(menuWidth, MeasureSpec.EXACTLY), h);
		if (content != null)
			content.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), h);
		setMeasuredDimension(width, height);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		// With menuWidth 200 and a width of 1080: hidden puts the menu at -200..0 and the content
		// at 0..1080; shown puts the menu at 0..200 and the content at 200..1280.
		int x = menuShown ? menuWidth : 0;
		if (menu != null)
			menu.layout(x - menuWidth, 0, x, b - t);
		if (content != null)
			content.layout(x, 0, x + r - l, b - t);
	}
}
