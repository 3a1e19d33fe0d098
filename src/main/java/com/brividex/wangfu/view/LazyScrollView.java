/*
 * A ScrollView whose touch wiring is set up by init, which creates a handler, a gesture detector
 * and a touch listener that each receive this view and its package-private fields. Until init
 * runs, interception falls back to plain ScrollView behaviour.
 */
package com.brividex.wangfu.view;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ScrollView;

/**
 * ScrollView that reports top/middle/bottom to a LazyScrollListener after a touch ends, and only
 * takes over vertical drags.
 */
public class LazyScrollView extends ScrollView {
	View contentView;
	LazyScrollListener scrollListener;
	Handler handler;
	boolean verticalScroll = true;
	private GestureDetector gestureDetector;

	public LazyScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Call only after the single child is attached, since the child is cached here.
	 */
	public final void init() {
		contentView = getChildAt(0);
		handler = new LazyScrollHandler(this);
		gestureDetector = new GestureDetector(getContext(), new LazyScrollGestureListener(this));
		setOnTouchListener(new LazyScrollTouchListener(this));
	}

	public final void setScrollListener(LazyScrollListener listener) {
		scrollListener = listener;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// Each new gesture starts out counted as vertical.
		if (ev.getAction() == MotionEvent.ACTION_DOWN)
			verticalScroll = true;
		// The detector sees every event, even when ScrollView declines it, so it can follow the
		// whole gesture.
		boolean vertical = gestureDetector == null || gestureDetector.onTouchEvent(ev);
		return super.onInterceptTouchEvent(ev) && vertical;
	}
}
