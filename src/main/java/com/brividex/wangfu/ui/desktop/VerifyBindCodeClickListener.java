/*
 * Checks the entered validation code against activity.countdown, the value BindNumberHandler
 * stored from the send-code response. When the code matches, it runs VerifyBindCodeThread, whose
 * result arrives as message 2.
 */
package com.brividex.wangfu.ui.desktop;

import android.view.View;

import com.brividex.wangfu.util.StringUtil;

final class VerifyBindCodeClickListener implements View.OnClickListener {

    VerifyBindCodeClickListener(BindNumberActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.validationCode = activity.checkCodeInput.getText().toString().trim();
        // Order matters: the "0" test comes before the length test and the "-1" test after it. So
        // with countdown at "-1", a five-character code gets the length message, not the "-1" one.
        if (StringUtil.isEmpty(activity.validationCode)) {
            activity.showShortToast("\u8BF7\u8F93\u5165\u9A8C\u8BC1\u7801");
        } else if ("0".equals(activity.countdown)) {
            activity.showShortToast("\u8BF7\u5148\u83B7\u53D6\u9A8C\u8BC1\u7801");
        } else if (activity.validationCode.length() != 6) {
            activity.showToast("\u9A8C\u8BC1\u7801\u957F\u5EA6\u4E0D\u6B63\u786E", 0);
        } else if ("-1".equals(activity.countdown)) {
            activity.showShortToast("\u9A8C\u8BC1\u7801\u5DF2\u8FC7\u671F\uFF0C\u8BF7\u91CD\u65B0\u83B7\u53D6");
        } else if (!activity.validationCode.equals(activity.countdown)) {
            // The entered code must match the one returned when it was requested
            activity.showShortToast("\u9A8C\u8BC1\u7801\u6821\u9A8C\u5931\u8D25");
        } else {
            // Submit stays disabled until BindNumberHandler re-enables it on message 2.
            activity.submitButton.setEnabled(false);
            activity.showCancelableLoadingDialog(false);
            new VerifyBindCodeThread(activity).start();
        }
    }

    final BindNumberActivity activity;
}
