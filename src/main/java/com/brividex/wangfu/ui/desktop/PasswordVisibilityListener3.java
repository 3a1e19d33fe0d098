/*
 * Shows or hides all three password fields when the checkbox changes: checked makes them readable,
 * unchecked masks them again.
 */
package com.brividex.wangfu.ui.desktop;

import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.widget.CompoundButton;

final class PasswordVisibilityListener3
    implements android.widget.CompoundButton.OnCheckedChangeListener {
    final EditPasswordActivity activity;

    PasswordVisibilityListener3(EditPasswordActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundbutton, boolean flag) {
        if (flag) {
            // The old-password field switches through its raw input type, 144 or 129, while the
            // other two switch through their transformation method. Any edit must keep both kinds
            // of change in step.
            activity.passwordInput.setInputType(144);
            activity.newPasswordInput.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            activity.confirmPasswordInput.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        } else {
            activity.passwordInput.setInputType(129);
            activity.newPasswordInput.setTransformationMethod(PasswordTransformationMethod.getInstance());
            activity.confirmPasswordInput.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
    }
}
