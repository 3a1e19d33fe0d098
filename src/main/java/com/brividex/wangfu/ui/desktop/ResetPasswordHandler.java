/*
 * Receives results from the password-reset background threads on the thread that created the
 * handler and updates ResettingPasswordActivity. SubmitResetPasswordThread posts what 1 and
 * SendResetCodeThread posts what 2. Both branches read activity.result, treat an empty string as a
 * network failure and treat "0000" as success. Other message codes are ignored.
 */
package com.brividex.wangfu.ui.desktop;

import android.os.Handler;
import android.os.Message;

import com.brividex.wangfu.model.ResetPasswordResult;
import com.brividex.wangfu.model.RetrievePwdResult;
import com.brividex.wangfu.parse.RetrievePwdParser;
import com.brividex.wangfu.parse.SetRetrievePwdParser;

final class ResetPasswordHandler extends Handler {

    private ResetPasswordHandler(ResettingPasswordActivity activity) {
        this.activity = activity;
    }

    /**
     * The byte argument is ignored; this constructor only exposes the private one to the package.
     */
    ResetPasswordHandler(ResettingPasswordActivity activity, byte b) {
        this(activity);
    }

    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            case 1:
                if (!activity.result.equals("")) {
                    activity.dismissLoadingDialog();
                    ResetPasswordResult resetpasswordresult = SetRetrievePwdParser.parseSetRetrievePwd(activity.result);
                    if ("0000".equals(resetpasswordresult.getResultCode())) {
                        ResettingPasswordActivity.showConfirmDialog(activity.instance, "\u91CD\u7F6E\u5BC6\u7801\u6210\u529F",
                                "\u786E\u5B9A", new ResetSuccessClickListener(this));
                    } else {
                        // On rejection the code countdown is cancelled, and the code button and
                        // submit button are made usable again so the user can retry.
                        activity.showShortToast(resetpasswordresult.getMessage());
                        activity.passwordHelper.cancel();
                        activity.getCodeButton.setText("\u91CD\u65B0\u9A8C\u8BC1");
                        activity.getCodeButton.setClickable(true);
                        activity.submitButton.setEnabled(true);
                    }
                } else {
                    activity.dismissLoadingDialog();
                    activity.submitButton.setEnabled(true);
                    activity.showShortToast("\u7F51\u7EDC\u5F02\u5E38");
                }
                break;

            case 2:
                activity.dismissLoadingDialog();
                if (!activity.result.equals("")) {
                    RetrievePwdResult retrievepwdresult = RetrievePwdParser.parseRetrievePwd(activity.result);
                    if ("0000".equals(retrievepwdresult.getResultCode())) {
                        // passwordHelper is started only when a code was sent; the failed-submit
                        // branch above cancels it.
                        activity.passwordHelper.start();
                        activity.reqRefNo = retrievepwdresult.getReqRefNo();
                        activity.showShortToast("\u83B7\u53D6\u9A8C\u8BC1\u7801\u6210\u529F");
                    } else {
                        activity.showShortToast(retrievepwdresult.getMessage());
                    }
                } else {
                    // An empty response to a code request closes the whole screen. The submit
                    // branch instead keeps the screen open and re-enables submit.
                    activity.instance.finish();
                    activity.showShortToast("\u7F51\u7EDC\u5F02\u5E38");
                }
                break;
        }
    }

    final ResettingPasswordActivity activity;
}
