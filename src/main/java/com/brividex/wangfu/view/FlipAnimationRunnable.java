/*
 * Plays the second half of a card flip. It runs a FlipAnimation from -90 to 0 about the view's
 * centre for 500 ms with a decelerating interpolator, and keeps the end state. A non-negative
 * position first requests focus on host.zxImage.
 */
package com.brividex.wangfu.view;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;

import com.brividex.wangfu.util.FlipAnimation;

final class FlipAnimationRunnable implements Runnable {

    public FlipAnimationRunnable(AccountView accountview, int i, View view1) {
        host = accountview;
        position = i;
        view = view1;
    }

    public final void run() {
        // The pivot is the centre of the view's current size; for example, a 600 by 400 view
        // pivots at (300, 200).
        float f = (float) view.getWidth() / 2.0F;
        float f1 = (float) view.getHeight() / 2.0F;
        Animation animation;
        if (position >= 0) {
            host.zxImage.requestFocus();
            animation = new FlipAnimation(-90F, 0.0F, f, f1, false);
        } else {
            animation = new FlipAnimation(-90F, 0.0F, f, f1, false);
        }
        animation.setDuration(500L);
        // fillAfter keeps the view in the animation's final state instead of snapping back when it
        // ends.
        animation.setFillAfter(true);
        animation.setInterpolator(new DecelerateInterpolator());
        view.startAnimation(animation);
    }

    final AccountView host;
    private final int position;
    private final View view;
}
