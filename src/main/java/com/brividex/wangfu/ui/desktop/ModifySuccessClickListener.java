/*
 * Finishes the personal-info screen once the user confirms the success dialog, reaching the
 * activity through the ModifyInfoCallback that created this listener.
 */
package com.brividex.wangfu.ui.desktop;

import android.view.View;

final class ModifySuccessClickListener implements View.OnClickListener {
    ModifySuccessClickListener(ModifyInfoCallback modifyinfocallback) {
        parent = modifyinfocallback;
    }

    @Override
    public final void onClick(View view) {
        RegisterPersonAuthViewActivity.showProgress(parent.activity);
        parent.activity.finish();
    }

    final ModifyInfoCallback parent;
}
