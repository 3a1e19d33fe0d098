/*
 * Runs on the main thread and moves RegisterVcnActivity's registration forward after each
 * background request. Worker threads store the reply in the activity's shared response field, then
 * post a what code: 1 after a code is sent, 2 after the code check, 3 after the card is obtained
 * and 4 after the final request. An empty response means a network error at any step. Success in
 * step 2 starts step 3, and success in step 3 goes on to the payment gateway.
 */
package com.brividex.wangfu.ui;

import android.os.Handler;

import com.brividex.wangfu.model.AccountInfo2;
import com.brividex.wangfu.model.PaymentResult2;
import com.brividex.wangfu.model.SettleInfo;
import com.brividex.wangfu.parse.SendValidationCodeParser;
import com.brividex.wangfu.parse.ValidationCodeParser;
import com.brividex.wangfu.parse.VcnObtainParser;
import com.brividex.wangfu.util.CryptoUtil;
import com.brividex.wangfu.util.DialogUtil;

import com.brividex.wangfu.parse.ParamParser;

import java.util.HashMap;

final class RegisterVcnHandler extends Handler {

    final RegisterVcnActivity registerVcnActivity;

    RegisterVcnHandler(RegisterVcnActivity registerVcnActivity) {
        this.registerVcnActivity = registerVcnActivity;
    }

    @Override
    public void handleMessage(android.os.Message msg) {
        // Any other what value matches no case and is ignored.
        switch (msg.what) {
            case 1:
                // The get-code button was disabled when the request began and is enabled again
                // here, and buttonWatcher starts whatever the result.
                this.registerVcnActivity.dismissLoadingDialog();
                this.registerVcnActivity.getCodeButton.setEnabled(true);
                this.registerVcnActivity.buttonWatcher.start();
                if (!"".equals(this.registerVcnActivity.response)) {
                    PaymentResult2 sendCodeResult = SendValidationCodeParser
                            .parseSendValidationCode(this.registerVcnActivity.response);
                    if ("0000".equals(sendCodeResult.getResultCode())) {
                        // The received code is kept for the local comparison in
                        // RegisterVcnConfirmListener.
                        this.registerVcnActivity.pendingCode = sendCodeResult
                                .getValidationCode();
                        this.registerVcnActivity.showShortToast("获取验证码成功");
                    } else {
                        this.registerVcnActivity
                                .showShortToast(sendCodeResult.getMessage());
                    }
                } else {
                    this.registerVcnActivity.showMessage("网络异常");
                }
                return;
            case 2:
                if (!"".equals(this.registerVcnActivity.response)) {
                    AccountInfo2 accountInfo = ValidationCodeParser
                            .parseValidationCode(this.registerVcnActivity.response);
                    if ("0000".equals(accountInfo.getResultCode())) {
                        // The loading dialog stays open on success because the next request
                        // follows at once; here it is dismissed only on failure.
                        new VerifyCodeCheckThread(
                                this.registerVcnActivity).start();
                    } else {
                        this.registerVcnActivity.dismissLoadingDialog();
                        this.registerVcnActivity.showMessage(accountInfo
                                .getMessage());
                    }
                } else {
                    this.registerVcnActivity.dismissLoadingDialog();
                    this.registerVcnActivity.showMessage("网络异常");
                }
                return;
            case 3:
                if (!"".equals(this.registerVcnActivity.response)) {
                    SettleInfo vcnInfo = VcnObtainParser
                            .parseVcnObtain(this.registerVcnActivity.response);
                    if ("0000".equals(vcnInfo.getResultCode())) {
                        // The whole raw reply, not just the card number, is kept in cardNo, and
                        // step 4 parses it again to get the number for login.
                        this.registerVcnActivity.cardNo = this.registerVcnActivity.response;
                        this.registerVcnActivity.goToPayGateway(vcnInfo
                                .getCardNo());
                    } else {
                        this.registerVcnActivity.dismissLoadingDialog();
                        this.registerVcnActivity
                                .showMessage(vcnInfo.getMessage());
                        String message = vcnInfo.getMessage();
                        DialogUtil.log();
                    }
                } else {
                    this.registerVcnActivity.dismissLoadingDialog();
                    this.registerVcnActivity.showMessage("网络异常");
                    DialogUtil.log();
                }
                break;
            case 4:
                this.registerVcnActivity.dismissLoadingDialog();
                if (!"".equals(this.registerVcnActivity.response)) {
                    HashMap<String, String> hashMap = ParamParser
                            .parse(this.registerVcnActivity.response);

                    // Success is either result "0000" or return_code "0069" in the parsed
                    // parameters.
                    if ("0000".equals(hashMap.get("result"))||"0069".equals(hashMap.get("return_code"))) {
                        this.registerVcnActivity.showShortToast("注册成功!");
                        SettleInfo vcnInfo = VcnObtainParser.parseVcnObtain(this.registerVcnActivity.cardNo);
                        // Logs in with the card number as the user name and a digest of the
                        // operation password from the registration form.
                        RegisterVcnActivity.login(this.registerVcnActivity, vcnInfo.getCardNo(), CryptoUtil.digest(this.registerVcnActivity.payPassword));
                    }else {
                        // If the reply has no errMsg key, the map returns null and the message
                        // ends in "null".
                        this.registerVcnActivity.showMessage("注册失败,"+hashMap.get("errMsg"));
                    }

                } else {
                    this.registerVcnActivity.showMessage("网络异常");
                    String message = "网络异常";
                    DialogUtil.log();
                }
        }
    }
}
