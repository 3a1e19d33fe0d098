/*
 * Saves the personal-info form when the input passes, then clears the unsaved-changes flag and
 * hides the menu button that ProfessionTextWatcher revealed.
 */
package com.brividex.wangfu.ui.desktop;

import android.view.View;

final class SaveInfoClickListener implements View.OnClickListener {

    SaveInfoClickListener(RegisterPersonAuthViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // showProgress runs on every click, before validation, and on the static instance.
        RegisterPersonAuthViewActivity.showProgress(RegisterPersonAuthViewActivity.instance);
        if (activity.submitting || !RegisterPersonAuthViewActivity.hasNoSpecialChars(activity.professionEdit.getText().toString().trim())) {
            activity.showShortToast("\u804C\u4E1A\u4E0D\u80FD\u8D85\u8FC710\u4E2A\u5B57\u7B26");
        } else if (activity.contactEdit.getText().toString().length() < 11) {
            activity.showShortToast("\u8BF7\u8F93\u5165\u6B63\u786E\u624B\u673A/\u7535\u8BDD\u53F7\u7801");
        } else {
            activity.submitProfile();
            RegisterPersonAuthViewActivity.hasUnsavedChanges = false;
            // INVISIBLE hides the button but keeps its layout space.
            activity.menuButton.setVisibility(View.INVISIBLE);
        }
    }

    final RegisterPersonAuthViewActivity activity;
}
