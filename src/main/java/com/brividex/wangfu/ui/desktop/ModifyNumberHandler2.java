/*
 * Completes ModifyNumberActivity's two network steps on the thread whose Looper the no-argument
 * Handler constructor picked up. Code 1 ends a code request: it re-enables the button, closes the
 * loading dialog, starts the countdown and keeps the returned code. Code 2 ends verification and,
 * on success, opens ModifyNumberConfirmActivity and closes this screen. Both read
 * activity.sendResult and treat an empty string as a network error.
 */
package com.brividex.wangfu.ui.desktop;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.brividex.wangfu.R;
import com.brividex.wangfu.model.PaymentResult2;
import com.brividex.wangfu.parse.SendValidationCodeParser;
import com.brividex.wangfu.parse.ValidationCodeParser;

final class ModifyNumberHandler2 extends Handler {
    final ModifyNumberActivity activity;

    private ModifyNumberHandler2(ModifyNumberActivity activity) {
        super();
        this.activity = activity;
    }

    ModifyNumberHandler2(ModifyNumberActivity activity, byte ignored) {
        this(activity);
    }

    @Override
    public final void handleMessage(Message msg) {
        switch (msg.what) {
        case 1: // '\001'
            activity.getCodeButton.setEnabled(true);
            activity.dismissLoadingDialog();
            PaymentResult2 result = null;
            // The countdown starts before the response is checked, so it also runs when the
            // request fails.
            activity.countDown.start();

            if (!"".equals(activity.sendResult))
                if ("0000".equals((result = SendValidationCodeParser.parseSendValidationCode(activity.sendResult)).getCode())) {
                    activity.inputText = result.getValidationCode();
                    activity.showShortToast("\u83B7\u53D6\u9A8C\u8BC1\u7801\u6210\u529F");
                } else {
                    activity.showShortToast(result.getMessage());
                }
            else
                activity.showShortToast("\u7F51\u7EDC\u5F02\u5E38");
            break;
        case 2: // '\002'
            activity.submitButton.setEnabled(true);
            activity.dismissLoadingDialog();

            if (!"".equals(activity.sendResult))
            {
                if ("0000".equals(ValidationCodeParser.parseValidationCode(activity.sendResult).getCode())) {
                    Intent intent = new Intent();
                    intent.setClass(activity, ModifyNumberConfirmActivity.class);
                    Bundle bundle = new Bundle();
                    // The new number travels under the key "Password".
                    bundle.putString("Password", activity.newPhoneNum);
                    intent.putExtras(bundle);
                    activity.startActivity(intent);
                    activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                    activity.finish();
                } else {
                    activity.showShortToast("\u77ED\u4FE1\u9A8C\u8BC1\u7801\u4E0D\u6B63\u786E");
                }
            } else {
                activity.showShortToast("\u7F51\u7EDC\u5F02\u5E38");
            }
            break;
        default:
            break;
        }
    }
}
