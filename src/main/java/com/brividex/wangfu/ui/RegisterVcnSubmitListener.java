/*
 * Checks RegisterVcnActivity's cardholder form and, when it passes, requests a verification code
 * on SendVerifyCodeThread. That thread's message 1 re-enables the get-code button.
 */
package com.brividex.wangfu.ui;

import android.view.View;

import com.brividex.wangfu.util.DateUtil;
import com.brividex.wangfu.util.RegexUtil;

import java.util.Calendar;
import java.util.Date;

/**
 * 事件监听器:注册提交监听
 */
final class RegisterVcnSubmitListener implements View.OnClickListener {
    final RegisterVcnActivity registerVcnActivity;

    RegisterVcnSubmitListener(RegisterVcnActivity registerVcnActivity) {
        this.registerVcnActivity = registerVcnActivity;
    }

    public void onClick(View view) {
        // Both name fields are trimmed and upper-cased; the first name comes from userNameEdit and
        // the last name from nameEdit.
        this.registerVcnActivity.firstName = this.registerVcnActivity.userNameEdit
                .getText().toString().trim().toUpperCase();
        this.registerVcnActivity.lastName = this.registerVcnActivity.nameEdit
                .getText().toString().trim().toUpperCase();
        this.registerVcnActivity.phoneNum = this.registerVcnActivity.phoneEdit
                .getText().toString().trim();
        this.registerVcnActivity.payPassword = this.registerVcnActivity.vcnPwdEdit
                .getText().toString().trim();
        // endTime is always computed, even when validation then fails, as today plus three years
        // formatted yyyyMMdd. Calendar.add moves 29 February to 28 February when the target year
        // is not a leap year.
        Calendar cal = Calendar.getInstance();
        cal.setTime(new Date());
        cal.add(Calendar.YEAR, 3);
        Date expireDate = cal.getTime();
        this.registerVcnActivity.endTime = DateUtil.format(expireDate, "yyyyMMdd");
        if ("".equals(this.registerVcnActivity.firstName)) {
            this.registerVcnActivity.showShortToast("请输入持卡人姓");
        } else if ("".equals(this.registerVcnActivity.lastName)) {
            this.registerVcnActivity.showShortToast("请输入持卡人名");
        } else if ("".equals(this.registerVcnActivity.payPassword)) {
            this.registerVcnActivity.showShortToast("请输入操作密码");
        } else if (this.registerVcnActivity.payPassword.length() < 6) {
            this.registerVcnActivity.showShortToast("操作密码长度不正确");
        } else if ("".equals(this.registerVcnActivity.phoneNum)) {
            this.registerVcnActivity.showShortToast("请输入手机号码");
        } else if (!RegexUtil
                .matches(
                        "^((13[0-9])|(15[^4,\\D])|(17[0-9])|(18[0-9])|(14[0-9]))\\d{8}",
                        this.registerVcnActivity.phoneNum)) {
            // The pattern needs a prefix of 13, 14, 17 or 18 followed by any digit, or 15 followed
            // by any digit except 4, then eight more digits; a number starting 154 is rejected.
            this.registerVcnActivity.showShortToast("手机号码格式不正确");
        } else {
            // Disabling the button stops a second request from starting while this one runs.
            this.registerVcnActivity.getCodeButton.setEnabled(false);
            this.registerVcnActivity.showCancelableLoadingDialog(false);
            new SendVerifyCodeThread(this.registerVcnActivity).start();
        }
    }
}
