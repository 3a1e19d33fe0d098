package com.brividex.wangfu.view;

/**
 * Reports where the scroll position ended after a touch is released.
 */
public interface LazyScrollListener {

	/**
	 * Scroll offset is zero and content is taller than the view.
	 */
	void onScrollTop();
	
	void onScrollMiddle();
	
	/**
	 * Content end is in view, including content shorter than the view.
	 */
	void onScrollBottom();
}
