/*
 * Handles the replies of the change-phone-number flow on the handler's thread, switching on the
 * message code: 1 after requesting a code, 2 after checking it, 0 after submitting the change.
 * Each case reads the raw reply from activity.sendResult and treats an empty string as a network
 * failure. Otherwise it parses the reply and treats a return code of "0000" as success. A
 * successful check chains into the submit step by starting NumberConfirmSubmitThread.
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

/**
 * 修改手机号消息接受者  ModifyNumberHandler
 *
 */
final class ModifyNumberHandler extends Handler {
    final ModifyNumberConfirmActivity activity;


    private ModifyNumberHandler(ModifyNumberConfirmActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message message) {
        switch (message.what) {
            default:
                break;

            // The button, the dialog and the countdown are reset before the reply is inspected, so
            // they run even when the request failed.
            case 1: // try get verify code
                activity.getCodeButton.setEnabled(true);
                activity.dismissLoadingDialog();
                activity.countDown.start();
                if (!"".equals(activity.sendResult)) {
                    PaymentResult2 paymentResult2 = SendValidationCodeParser
                            .parseSendValidationCode(activity.sendResult);
                    // On success the code from the reply is kept in inputText, which
                    // VerifyCodeClickListener later compares the user's input against.
                    if ("0000".equals(paymentResult2.getRetCode())) {
                        //获取验证码成功
                        activity.inputText = paymentResult2.getVerifyCode();
                        activity.showShortToast("获取验证码成功");
                    } else {
                        activity.showShortToast(paymentResult2.getRetMsg());
                    }
                } else {
                    activity.showShortToast("网络异常");
                }
                break;

            case 2: // verify code
                activity.submitButton.setEnabled(true);
                if (!"".equals(activity.sendResult)) {
                    AccountInfo2 accountInfo2 = ValidationCodeParser
                            .parseValidationCode(activity.sendResult);
                    // The loading dialog stays open on success because the submit thread continues
                    // under it; only the failure paths dismiss it here.
                    if ("0000".equals(accountInfo2.getRetCode())) {
                        //验证成功，提交修改
                        new NumberConfirmSubmitThread(activity, (byte) 0).start();
                    } else {
                        activity.dismissLoadingDialog();
                        activity.showShortToast(accountInfo2.getRetMsg());
                    }
                } else {
                    activity.dismissLoadingDialog();
                    activity.showShortToast("网络异常");
                }
                break;
            // Dismissed first because this is the last step of the flow.
            case 0: // commit
                activity.dismissLoadingDialog();
                if (!activity.sendResult.equals("")) {
                    RefundInfo refundinfo = VcnModInfoParser.parseVcnModInfo(activity.sendResult);
                    if ("0000".equals(refundinfo.getResult())) {
                        //提交成功
                        ModifyNumberConfirmActivity.showConfirmDialog(
                                activity, "手机号码修改成功", "确定",
                                new ModifyNumberConfirmClickListener(this));
                    } else {
                        activity.showShortToast(refundinfo.getRetMsg());
                    }
                } else {
                    activity.showShortToast("网络异常");
                }
                break;
        }
    }

    /**
     * The byte argument is ignored; it only selects this package-visible constructor over the
     * private one.
     */
    ModifyNumberHandler(ModifyNumberConfirmActivity activity, byte byte0) {
        this(activity);
    }
}
