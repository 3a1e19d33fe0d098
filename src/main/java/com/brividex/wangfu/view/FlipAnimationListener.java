/*
 * When the first half of a card flip ends, this posts a FlipAnimationRunnable for the second half
 * on the same view and swaps which face of the AccountView is visible. host.frontSide picks the
 * face: true shows cardFrontContainer and hides zxingLayout, false does the reverse.
 */
package com.brividex.wangfu.view;

import android.view.View;
import android.view.animation.Animation;

final class FlipAnimationListener implements android.view.animation.Animation.AnimationListener {

    public final void onAnimationEnd(Animation animation) {
        // post queues the runnable, so it runs after the visibility changes below have been
        // applied.
        view.post(new FlipAnimationRunnable(host, position, view));
        if (host.frontSide) {
            host.cardFrontContainer.setVisibility(View.VISIBLE);
            host.zxingLayout.setVisibility(View.GONE);
        } else {
            host.cardFrontContainer.setVisibility(View.GONE);
            host.zxingLayout.setVisibility(View.VISIBLE);
        }
    }

    public final void onAnimationRepeat(Animation animation) {
    }

    public final void onAnimationStart(Animation animation) {
    }


    public final AccountView host;
    /**
     * Always 0, so the runnable this listener posts takes its position >= 0 branch.
     */
    private final int position=0;
    private final View view;
	 
	 private FlipAnimationListener(AccountView accountview, View view1) {
	        host = accountview;
	        view = view1;
	    }

	    FlipAnimationListener(AccountView accountview, View view1, byte byte0) {
	        this(accountview, view1);
	    }
}
