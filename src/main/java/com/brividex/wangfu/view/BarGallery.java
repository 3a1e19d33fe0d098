package com.brividex.wangfu.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Gallery;

/** The card gallery of the login and card-list screens. */
public class BarGallery extends Gallery {
	public BarGallery(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
