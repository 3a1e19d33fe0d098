/*
 * Validates the edit-password form on submit. Only when every check passes does it ask for
 * confirmation in a two-button dialog, whose buttons are handled by ConfirmPasswordChangeListener
 * and CancelPasswordChangeListener. The trimmed values are stored on the activity before any check
 * runs.
 */
package com.brividex.wangfu.ui.desktop;

import android.view.View;

final class EditPasswordSubmitListener implements android.view.View.OnClickListener {
    final EditPasswordActivity activity;

    EditPasswordSubmitListener(EditPasswordActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        EditPasswordActivity editpasswordactivity = activity;
        String s = activity.passwordInput.getText().toString().trim();
        editpasswordactivity.oldPassword = s;
        EditPasswordActivity editpasswordactivity1 = activity;
        String s1 = activity.newPasswordInput.getText().toString().trim();
        editpasswordactivity1.newPassword = s1;
        EditPasswordActivity editpasswordactivity2 = activity;
        String s2 = activity.confirmPasswordInput.getText().toString().trim();
        editpasswordactivity2.pendingPassword = s2;
        // Checks run in order, and the first failure shows its own fixed toast: empty old, empty
        // new, empty repeat, wrong length, then mismatch.
        if ("".equals(activity.oldPassword))
            activity.showShortToast("\u8BF7\u8F93\u5165\u539F\u5BC6\u7801");
        else
        if ("".equals(activity.newPassword))
            activity.showShortToast("\u8BF7\u8F93\u5165\u65B0\u5BC6\u7801");
        else
        if ("".equals(activity.pendingPassword))
            activity.showShortToast("\u8BF7\u518D\u6B21\u8F93\u5165\u5BC6\u7801");
        else
        if (activity.newPassword.length() != 6 || activity.pendingPassword.length() != 6 || activity.oldPassword.length() < 6)
            activity.showShortToast("\u8F93\u5165\u7684\u5BC6\u7801\u957F\u5EA6\u4E0D\u6B63\u786E");
        else
        if (!activity.newPassword.equals(activity.pendingPassword))
            activity.showShortToast("\u4E24\u6B21\u8F93\u5165\u7684\u5BC6\u7801\u4E0D\u4E00\u81F4\uFF0C\u8BF7\u91CD\u65B0\u8F93\u5165");
        else
            EditPasswordActivity.showTwoButtonDialog(activity, "\u786E\u8BA4\u4FEE\u6539\u767B\u5F55\u5BC6\u7801\uFF1F", "\u786E\u5B9A", "\u53D6\u6D88", new ConfirmPasswordChangeListener(this), new CancelPasswordChangeListener(this));
    }
}
