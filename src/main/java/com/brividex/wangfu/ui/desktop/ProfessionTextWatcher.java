/*
 * Watches the profession field of RegisterPersonAuthViewActivity. It keeps activity.submitting up
 * to date for the save listeners and marks the form as changed when the text differs from the
 * loaded value.
 */
package com.brividex.wangfu.ui.desktop;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.brividex.wangfu.util.DialogUtil;

final class ProfessionTextWatcher implements TextWatcher {

    ProfessionTextWatcher(RegisterPersonAuthViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        activity.profession = activity.professionEdit.getText().toString().trim();
        // activity.realName holds the profession text that PersonalInfoCallback captured after
        // loading. Any difference sets the static flag and shows the menu button, and editing back
        // to the original text does not clear them here.
        if (!activity.profession.equals(activity.realName)) {
            RegisterPersonAuthViewActivity.hasUnsavedChanges = true;
            activity.menuButton.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int j, int k) {
        activity.pageIndex = activity.professionEdit.getText().toString().trim().length();
        String s = "zifu =" + activity.professionEdit.getText().toString().trim();
        DialogUtil.log();
        s = "xinxi=" + activity.pageIndex;
        DialogUtil.log();
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int j, int k) {
        // pageIndex becomes the trimmed length of the new text; e.g. 11 characters makes the first
        // test true and sets submitting.
        activity.pageIndex = charSequence.toString().trim().length();
        String s = activity.professionEdit.getText().toString().trim();
        // Flag the profession as invalid when it is too long or contains disallowed characters
        if (activity.pageIndex > 10 || !RegisterPersonAuthViewActivity.hasNoSpecialChars(s)) {
            activity.submitting = true;
            return;
        } else {
            activity.submitting = false;
            return;
        }
    }

    final RegisterPersonAuthViewActivity activity;
}
