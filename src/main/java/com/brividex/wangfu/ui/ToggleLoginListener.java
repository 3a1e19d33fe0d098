/*
 * Starts the card flip on zxingLayout with isZxingFlag set to true. AnimationEndListener reads
 * that value to show the card gallery and hide the barcode container.
 */
package com.brividex.wangfu.ui;

import android.view.View;

final class ToggleLoginListener implements View.OnClickListener {
    ToggleLoginListener(final LoginActivity a) {
        this.activity = a;
    }
    final LoginActivity activity;

    @Override
    public final void onClick(final View view) {
        activity.isZxingFlag = true;
        LoginActivity.startFlipAnimation(activity, activity.zxingLayout);
    }
}
