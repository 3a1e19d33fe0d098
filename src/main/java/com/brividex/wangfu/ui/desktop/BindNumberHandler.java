/*
 * Receives the results of the phone-binding background threads on the thread that created the
 * handler and updates BindNumberActivity. SendBindCodeThread posts what 1 after requesting a code,
 * and VerifyBindCodeThread posts what 2 after checking it. What 0 is parsed with VcnModInfoParser,
 * and its success dialog leads to BindNumberSuccessClickListener storing the new number. Each
 * branch reads the response text from activity.pendingRequest, treats an empty string as a network
 * failure and treats result code "0000" as success. Success on 1 stores the returned code in
 * activity.countdown, which VerifyBindCodeClickListener later compares with the user's input.
 */
package com.brividex.wangfu.ui.desktop;

import android.os.Handler;
import android.os.Message;

import com.brividex.wangfu.model.AccountInfo2;
import com.brividex.wangfu.model.PaymentResult2;
import com.brividex.wangfu.model.RefundInfo;
import com.brividex.wangfu.parse.SendValidationCodeParser;
import com.brividex.wangfu.parse.ValidationCodeParser;
import com.brividex.wangfu.parse.VcnModInfoParser;

final class BindNumberHandler extends Handler {

    private BindNumberHandler(BindNumberActivity activity) {
        this.activity = activity;
    }

    /**
     * The byte argument is ignored; this constructor only delegates to the private one so that
     * other classes in the package can create the handler.
     */
    BindNumberHandler(BindNumberActivity activity, byte b) {
        this(activity);
    }

    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            default:
                break;

            case 1:
                // Re-enables the button that BindNumberSubmitClickListener disabled before
                // starting the send, whatever the outcome.
                activity.getCodeButton.setEnabled(true);
                activity.dismissLoadingDialog();
                if (!"".equals(activity.pendingRequest)) {
                    PaymentResult2 paymentresult2 = SendValidationCodeParser.parseSendValidationCode(activity.pendingRequest);
                    if ("0000".equals(paymentresult2.getResultCode())) {
                        activity.countdown = paymentresult2.getValidationCode();
                        activity.showShortToast("\u83B7\u53D6\u9A8C\u8BC1\u7801\u6210\u529F");
                    } else {
                        activity.showShortToast(paymentresult2.getMessage());
                    }
                } else {
                    activity.showShortToast("\u7F51\u7EDC\u5F02\u5E38");
                }
                break;

            case 2:
                activity.submitButton.setEnabled(true);
                if (!"".equals(activity.pendingRequest)) {
                    AccountInfo2 accountinfo2 = ValidationCodeParser.parseValidationCode(activity.pendingRequest);
                    // On success the loading dialog is left open, because another request follows
                    // in BindNumberWorkerThread; only the failure branches dismiss it here.
                    if ("0000".equals(accountinfo2.getResultCode())) {
                        (new BindNumberWorkerThread(activity, (byte)0)).start();
                    } else {
                        activity.dismissLoadingDialog();
                        activity.showShortToast(accountinfo2.getMessage());
                    }
                } else {
                    activity.dismissLoadingDialog();
                    activity.showShortToast("\u7F51\u7EDC\u5F02\u5E38");
                }
                break;

            case 0:
                activity.dismissLoadingDialog();
                if (!activity.pendingRequest.equals("")) {
                    RefundInfo refundinfo = VcnModInfoParser.parseVcnModInfo(activity.pendingRequest);
                    if ("0000".equals(refundinfo.getResult()))
                        BindNumberActivity.showConfirmDialog(activity, "\u624B\u673A\u53F7\u7801\u4FEE\u6539\u6210\u529F", "\u786E\u5B9A",
                                new BindNumberSuccessClickListener(this));
                    else
                        activity.showShortToast(refundinfo.getMessage());
                } else {
                    activity.showShortToast("\u7F51\u7EDC\u5F02\u5E38");
                }
                break;
        }
    }

    final BindNumberActivity activity;
}
