/*
 * Validates the personal-info form before calling submitProfile and clearing the static
 * unsaved-changes flag.
 */
package com.brividex.wangfu.ui.desktop;

import android.view.View;

final class PersonalInfoSubmitClickListener implements View.OnClickListener {

    PersonalInfoSubmitClickListener(RegisterPersonAuthViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The contact length is measured untrimmed, so 11 characters that include spaces still
        // pass; this check runs before the profession check.
        if (activity.contactEdit.getText().toString().length() < 11) {
            activity.showShortToast("\u8BF7\u8F93\u5165\u4E0D\u5C11\u4E8E11\u4F4D\u7684\u624B\u673A\u53F7\u7801");
        } else if (activity.submitting || !RegisterPersonAuthViewActivity.hasNoSpecialChars(activity.professionEdit.getText().toString().trim())) {
            activity.showShortToast("\u804C\u4E1A\u4E0D\u80FD\u8D85\u8FC710\u4E2A\u5B57\u7B26");
        } else {
            activity.submitProfile();
            RegisterPersonAuthViewActivity.hasUnsavedChanges = false;
        }
    }

    final RegisterPersonAuthViewActivity activity;
}
