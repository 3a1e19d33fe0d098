/*
 * Validates the phone number and card password typed on the binding screen and, when both pass,
 * sends a validation code on a background thread whose result BindNumberHandler handles as message
 * 1.
 */
package com.brividex.wangfu.ui.desktop;

import android.view.View;

import com.brividex.wangfu.util.RegexUtil;

final class BindNumberSubmitClickListener implements View.OnClickListener {

    BindNumberSubmitClickListener(BindNumberActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.mobileNumber = activity.phoneInput.getText().toString().trim();
        activity.cardPassword = activity.cardPasswordInput.getText().toString().trim();
        // Checks stop at the first failure: empty number, then the pattern, then empty password,
        // then a password shorter than six characters. The pattern accepts e.g. 13800000000
        // (prefix 138 plus eight digits) but rejects any number starting 154.
        if ("".equals(activity.mobileNumber)) {
            activity.showShortToast("\u8BF7\u8F93\u5165\u624B\u673A\u53F7\u7801");
        } else if (!RegexUtil.matches("^((13[0-9])|(15[^4,\\D])|(17[0-9])|(18[0-9])|(14[0-9]))\\d{8}", activity.mobileNumber)) {
            activity.showShortToast("\u624B\u673A\u53F7\u7801\u683C\u5F0F\u4E0D\u6B63\u786E");
        } else if (activity.cardPassword.equals("")) {
            activity.showShortToast("\u8BF7\u8F93\u5165\u652F\u4ED8\u5BC6\u7801");
        } else if (activity.cardPassword.length() < 6) {
            activity.showShortToast("\u652F\u4ED8\u5BC6\u7801\u957F\u5EA6\u4E0D\u6B63\u786E");
        } else {
            activity.codeSender.start();
            activity.getCodeButton.setEnabled(false);
            activity.showCancelableLoadingDialog(false);
            new SendBindCodeThread(activity).start();
        }
    }

    final BindNumberActivity activity;
}
