package com.brividex.wangfu.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/** GridView that does not scroll: it is measured tall enough for all its rows. */
public class MyGridView extends GridView {
	public MyGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onMeasure(int widthSpec, int heightSpec) {
		super.onMeasure(widthSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
	}
}
