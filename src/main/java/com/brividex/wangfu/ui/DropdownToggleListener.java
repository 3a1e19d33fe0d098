/*
 * Toggles the saved-account dropdown. An open panel closes; a closed one opens only if
 * accountRecords has at least one entry, so an empty list never opens it.
 */
package com.brividex.wangfu.ui;

import android.view.View;

final class DropdownToggleListener implements View.OnClickListener {
    DropdownToggleListener(final LoginActivity a) {
        this.activity = a;
    }
    final LoginActivity activity;

    @Override
    public final void onClick(final View view) {
        if (activity.passwordPanelShown) {
            activity.setPasswordPanelShown(false);
        } else if (activity.accountRecords.size() > 0) {
            activity.setPasswordPanelShown(true);
        }
    }
}
