/*
 * On ACTION_UP, when contentView and scrollListener are both set, this queues message 1 on the
 * LazyScrollView's handler, so the position is checked 200 ms after release.
 */
package com.brividex.wangfu.view;

import android.view.MotionEvent;
import android.view.View;

final class LazyScrollTouchListener implements View.OnTouchListener {	

	LazyScrollTouchListener(LazyScrollView lazyscrollview) {
		scrollView = lazyscrollview;
	}
	
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
			case MotionEvent.ACTION_UP:
				if (scrollView.contentView != null && scrollView.scrollListener != null) {
					scrollView.handler.sendMessageDelayed(scrollView.handler.obtainMessage(1), 200L);
				}
				break;
		}
		// Returning false leaves the event to the view, so normal scrolling still runs.
		return false;
	}
	
	private final LazyScrollView scrollView;

}
