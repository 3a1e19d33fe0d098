/*
 * Plays the second half of a card flip. It rotates the view from -90 to 0 degrees around its
 * centre over 500 ms, slows toward the end, and keeps the final state once the animation stops.
 */
package com.brividex.wangfu.ui;

import android.view.View;
import android.view.animation.DecelerateInterpolator;

import com.brividex.wangfu.util.FlipAnimation;

final class FlipAnimationRunnable implements Runnable {
    public FlipAnimationRunnable(final LoginActivity a, final int focus,
            final View v) {
        this.activity = a;
        this.focusFlag = focus;
        this.view = v;
    }

    final LoginActivity activity;
    private final int focusFlag;
    private final View view;

    @Override
    public final void run() {
        FlipAnimation anim;
        // The centre is measured when the runnable runs, after layout; for example, a
        // 300-pixel-wide view pivots at x = 150.
        final float centerX = view.getWidth() / 2.0f;
        final float centerY = view.getHeight() / 2.0f;
        // Focus moves to zxIcon only when focusFlag is non-negative.
        if (focusFlag >= 0) {
            activity.zxIcon.requestFocus();
            anim = new FlipAnimation(-90, 0, centerX, centerY, false);
        } else {
            anim = new FlipAnimation(-90, 0, centerX, centerY, false);
        }
        anim.setDuration(500);
        anim.setFillAfter(true);
        anim.setInterpolator(new DecelerateInterpolator());
        view.startAnimation(anim);
    }
}
