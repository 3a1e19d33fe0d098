/*
 * Click handler that clears the session through MainToolActivity.clearSession without finishing
 * any screens.
 */
package com.brividex.wangfu.ui;

import android.view.View;

final class ClearSessionClickListener implements View.OnClickListener {
    ClearSessionClickListener(final MainToolActivity a) {
        this.activity = a;
    }
    final MainToolActivity activity;

    @Override
    public final void onClick(final View view) {
        MainToolActivity.clearSession(activity);
    }
}
