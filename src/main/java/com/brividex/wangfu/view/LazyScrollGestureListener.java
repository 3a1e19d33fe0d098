/*
 * Judges on each scroll step whether a LazyScrollView gesture is vertical, stores the answer in
 * scrollView.verticalScroll and returns it as the consumed flag.
 */
package com.brividex.wangfu.view;

import android.view.GestureDetector;
import android.view.MotionEvent;

final class LazyScrollGestureListener extends GestureDetector.SimpleOnGestureListener {
	
	LazyScrollGestureListener(LazyScrollView lazyscrollview) {
		scrollView = lazyscrollview;
	}
	
	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
			float distanceY) {
		// Once a step is judged horizontal the flag stays false, because the test only runs while
		// it is true. For example, dx 12 and dy 5 set it false, and later vertical steps no longer
		// reset it here.
		if (scrollView.verticalScroll) {
			if (Math.abs(distanceY) >= Math.abs(distanceX)) {
				scrollView.verticalScroll = true;
			} else {
				scrollView.verticalScroll = false;
			}
		}
		return scrollView.verticalScroll;
	}
	
	private final LazyScrollView scrollView;

}
