/*
 * Switches the transfer-out password field between plain and masked text whenever the linked
 * checkbox changes, by writing the input type directly on the activity's passwordInput field.
 */
package com.brividex.wangfu.ui.user;

import android.text.InputType;
import android.widget.CompoundButton;

/**
 * 资金转出密码显示点击监听
 */
final class AccountToBankCheckListener implements CompoundButton.OnCheckedChangeListener {
    /** 卡转账界面activity */
    final AccountToBankActivity activity;

    /**
     * 卡转账界面密码显示点击监听
     *
     * @param activity
     */
    AccountToBankCheckListener(AccountToBankActivity activity) {
        this.activity = activity;
    }

    /**
     * 卡转账界面密码显示点击监听
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The password variations only take effect when combined with TYPE_CLASS_TEXT, so both
        // branches set the class as well.
        if (isChecked) {
            activity.passwordInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD); // 显示密码
        } else {
            activity.passwordInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD); // 隐藏密码
        }
    }
}
