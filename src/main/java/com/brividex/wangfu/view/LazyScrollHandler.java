/*
 * Runs the check that LazyScrollTouchListener queues after a finger lifts, and tells
 * scrollListener whether the view rests at the bottom, the top or in between.
 */
package com.brividex.wangfu.view;

import android.os.Handler;
import android.os.Message;

final class LazyScrollHandler extends Handler {

	LazyScrollHandler(LazyScrollView lazyscrollview) {
		scrollView = lazyscrollview;
	}
	
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
			case 1:
				// The bottom test comes first. Content 800 high with scrollY 0 and height 1000
				// gives 800 <= 1000, so onScrollBottom fires even though scrollY is 0.
				if (scrollView.contentView.getMeasuredHeight() <= scrollView.getScrollY() + scrollView.getHeight()) {
					if (scrollView.scrollListener != null) {
						scrollView.scrollListener.onScrollBottom();
					}
				} else if (scrollView.getScrollY() == 0) {
					if (scrollView.scrollListener != null) {
						scrollView.scrollListener.onScrollTop();
					}
				} else {
					if (scrollView.scrollListener != null) {
						scrollView.scrollListener.onScrollMiddle();
					}
				}
		}
	}
	
	private final LazyScrollView scrollView;

}
