/*
 * Runs when the first half of a card flip ends. It posts the second-half rotation for the same
 * view, closes the dropdown and swaps the visible panel. It reads isZxingFlag and mobileNo from
 * the activity, so callers must set those before the animation starts.
 */
package com.brividex.wangfu.ui;

import android.view.View;
import android.view.animation.Animation;

final class AnimationEndListener implements Animation.AnimationListener {
    private AnimationEndListener(final LoginActivity a, final View v) {
        this.activity = a;
        // focusFlag is fixed at 0, so every runnable posted from here moves focus to zxIcon.
        this.focusFlag = 0;
        this.view = v;
    }

    /**
     * The byte argument is ignored. This constructor only delegates to the private one.
     */
    AnimationEndListener(final LoginActivity a, final View v,
            final byte parameter) {
        this(a, v);
    }

    final LoginActivity activity;
    private final int focusFlag;
    private final View view;

    @Override
    public final void onAnimationEnd(final Animation animation) {
        // The rotation back to 0 degrees is queued on the view rather than started inside this
        // callback.
        view.post(new FlipAnimationRunnable(activity, focusFlag, view));
        activity.setPasswordPanelShown(false);
        // isZxingFlag picks the gallery or the barcode panel; the mobile row hides when
        // mobileNo is empty.
        if (activity.isZxingFlag) {
            activity.cardGallery.setVisibility(View.VISIBLE);
            activity.zxingContainer.setVisibility(View.GONE);
        } else {
            activity.cardGallery.setVisibility(View.GONE);
            activity.zxingContainer.setVisibility(View.VISIBLE);
            if ("".equals(activity.mobileNo)) {
                activity.mobileLayout.setVisibility(View.GONE);
            } else {
                activity.mobileLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public final void onAnimationRepeat(final Animation animation) {
    }

    @Override
    public final void onAnimationStart(final Animation animation) {
    }
}
