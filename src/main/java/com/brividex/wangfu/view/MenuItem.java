/*
 * Holds one popup menu entry: a title, an icon and a click listener, all null until set.
 * ActionMenuPopup reads them when it builds its rows.
 */
package com.brividex.wangfu.view;

import android.graphics.drawable.Drawable;

public final class MenuItem {
	private Drawable icon;
	private android.view.View.OnClickListener listener;
	private String title;

	public final String getTitle() {
		return title;
	}

	public final void setIcon(Drawable drawable) {
		icon = drawable;
	}

	public final void setListener(android.view.View.OnClickListener listener) {
		this.listener = listener;
	}

	public final void setTitle(String title) {
		this.title = title;
	}

	public final Drawable getIcon() {
		return icon;
	}

	public final android.view.View.OnClickListener getListener() {
		return listener;
	}

}
