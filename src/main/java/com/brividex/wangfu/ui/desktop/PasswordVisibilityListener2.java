/*
 * Toggles whether the new-password and confirm-password fields on the reset screen show their text
 * in the clear.
 */
package com.brividex.wangfu.ui.desktop;

import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.widget.CompoundButton;

final class PasswordVisibilityListener2 implements CompoundButton.OnCheckedChangeListener {

    PasswordVisibilityListener2(ResettingPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundbutton, boolean flag) {
        // Checked swaps in HideReturnsTransformationMethod, which displays the characters;
        // unchecked restores PasswordTransformationMethod masking. Both fields are changed
        // together, so the toggle treats them as one.
        if (flag) {
            activity.newPwdEdit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            activity.confirmPwdEdit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        } else {
            activity.newPwdEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
            activity.confirmPwdEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
    }

    final ResettingPasswordActivity activity;
}
