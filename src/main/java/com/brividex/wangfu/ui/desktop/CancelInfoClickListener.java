/*
 * Closes the personal-info screen when tapped, first calling showProgress on the static
 * RegisterPersonAuthViewActivity.instance rather than on the held activity, then finishing the
 * held activity.
 */
package com.brividex.wangfu.ui.desktop;

import android.view.View;

final class CancelInfoClickListener implements View.OnClickListener {

    CancelInfoClickListener(RegisterPersonAuthViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        RegisterPersonAuthViewActivity.showProgress(RegisterPersonAuthViewActivity.instance);
        activity.finish();
    }

    final RegisterPersonAuthViewActivity activity;
}
