/*
 * Switches both password fields of RegisterActivity together between shown and masked text,
 * following a checkbox.
 */
package com.brividex.wangfu.ui;

import android.text.InputType;
import android.widget.CompoundButton;

final class ShowPasswordListener implements
        CompoundButton.OnCheckedChangeListener {
    final RegisterActivity registerActivity;

    ShowPasswordListener(RegisterActivity registerActivity) {
        this.registerActivity = registerActivity;

    }

    public void onCheckedChanged(CompoundButton buttonView,
                                 boolean isChecked) {
        // Checked uses TYPE_TEXT_VARIATION_VISIBLE_PASSWORD, which shows the characters; unchecked
        // returns to TYPE_TEXT_VARIATION_PASSWORD, which masks them. Both are combined with
        // TYPE_CLASS_TEXT because a variation applies only within its class.
        if (isChecked) {
            //选择状态显示密码
            this.registerActivity.loginPasswordEdit
                    .setInputType(InputType.TYPE_CLASS_TEXT
                            | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);

            this.registerActivity.payPasswordEdit
                    .setInputType(InputType.TYPE_CLASS_TEXT
                            | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        } else {
            //默认状态隐藏密码
            this.registerActivity.loginPasswordEdit
                    .setInputType(
                            InputType.TYPE_CLASS_TEXT
                                    | InputType.TYPE_TEXT_VARIATION_PASSWORD);

            this.registerActivity.payPasswordEdit
                    .setInputType(
                            InputType.TYPE_CLASS_TEXT
                                    | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        }
    }
}
