/*
 * Checks the code typed on ModifyNumberActivity against the one kept from the send response. Only
 * then does it start ModifyNumberSubmitThread, with the submit button disabled and a loading
 * dialog shown.
 */
package com.brividex.wangfu.ui.desktop;

import android.view.View;

final class ModifyNumberSubmitListener implements android.view.View.OnClickListener {
    final ModifyNumberActivity activity;

    ModifyNumberSubmitListener(ModifyNumberActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        ModifyNumberActivity modifynumberactivity = activity;
        String s = activity.checkNumInput.getText().toString().trim();
        modifynumberactivity.validationCode = s;
        ModifyNumberActivity modifynumberactivity1 = activity;
        // The text of cardPasswordInput is stored as newPhoneNum, which the handler later
        // forwards.
        String s1 = activity.cardPasswordInput.getText().toString().trim();
        modifynumberactivity1.newPhoneNum = s1;
        // Checks run in order: empty, not exactly 6 characters, expired (inputText is "-1"), then
        // unequal to inputText; e.g. "12345" fails the length check.
        if ("".equals(activity.validationCode)) {
            activity.showToast("\u8BF7\u8F93\u5165\u9A8C\u8BC1\u7801", 0);
        } else if (activity.validationCode.length() != 6) {
            activity.showToast("\u9A8C\u8BC1\u7801\u957F\u5EA6\u4E0D\u6B63\u786E", 0);
        } else if ("-1".equals(activity.inputText)) {
            activity.showShortToast("\u9A8C\u8BC1\u7801\u5DF2\u8FC7\u671F\uFF0C\u8BF7\u91CD\u65B0\u83B7\u53D6");
        } else if (!activity.inputText.equals(activity.validationCode)) {
            activity.showToast("\u9A8C\u8BC1\u7801\u9519\u8BEF", 0);
        } else {
            activity.submitButton.setEnabled(false);
            activity.showCancelableLoadingDialog(false);
            (new ModifyNumberSubmitThread(activity)).start();
        }
    }
}
