/*
 * Handles the login reply that follows registration; msg.obj carries the response text, and an
 * empty string means the request failed. On result code "0000" it copies the reply's ids, token
 * and session into the activity's account and records login and request times. It then sets the
 * environment, saves the account and opens the user account page. Any other code shows the
 * server's message.
 */
package com.brividex.wangfu.ui;

import android.os.Handler;
import android.os.Message;

import com.brividex.wangfu.config.EnvConfig;
import com.brividex.wangfu.config.GlobalApplication;
import com.brividex.wangfu.config.ServiceUrls;
import com.brividex.wangfu.config.UserPrefs;
import com.brividex.wangfu.model.LoginResponse;
import com.brividex.wangfu.parse.LoginParser;
import com.brividex.wangfu.util.DateUtil;

final class RegisterResultHandler extends Handler {
    final RegisterVcnActivity registerVcnActivity;

    /**
     * Phone, userName and registerTime are fixed at construction for the reply this handler
     * processes. registerTime must match the pattern "yyyyMMddHHmmss" used below.
     */
    private final String phone ;

    private final String userName;

    private final String registerTime;
    RegisterResultHandler(RegisterVcnActivity registerVcnActivity,
                          String phone,  String userName,
                          String registerTime) {
        this.registerVcnActivity = registerVcnActivity;
        this.phone = phone;
        this.userName = userName;
        this.registerTime = registerTime;

    }

    @Override
    public void handleMessage(Message msg) {
        // A null obj throws NullPointerException at the equals call, so the sender must always
        // pass a String.
        String response = (String) msg.obj;
        if (!response.equals("")) {
            LoginResponse loginResponse = LoginParser.parseLogin(response);

            if ("0000".equals(loginResponse.getResultCode())) {
                this.registerVcnActivity.account.setUserId(loginResponse
                        .getUserId());
                this.registerVcnActivity.account.setPhone(this.phone);
                ServiceUrls.isDebug = true;
                this.registerVcnActivity.account.setToken(loginResponse
                        .getToken());
                this.registerVcnActivity.account.setSessionId(loginResponse
                        .getSessionId());
                this.registerVcnActivity.account.setMd5Key(this.userName); // userName holds the password digest (see RegisterVcnActivity.login)
                this.registerVcnActivity.account
                        .setLoginTime(RegisterVcnActivity.currentTimestamp());
                this.registerVcnActivity.account
                        .setRequestTime(DateUtil.parse(this.registerTime,
                                "yyyyMMddHHmmss"));
                this.registerVcnActivity.account.setAccountNo(loginResponse
                        .getAccountNo());
                this.registerVcnActivity.account.setAccountType(loginResponse
                        .getAccountType());
                this.registerVcnActivity.account.setLoginName(loginResponse
                        .getLoginName());
                // The customer id is filled from the same user id passed to setUserId.
                this.registerVcnActivity.account.setCustomerId(loginResponse
                        .getUserId());
                this.registerVcnActivity.account.setStatus("0");
                GlobalApplication.getInstance().setUserInfo(
                        this.registerVcnActivity.account);
                // getLoginType() must not be null here. For login type "3" the product code and
                // merchant credentials come from the reply, and the branch id and key reuse the
                // merchant number and secret. Any other type calls EnvConfig.applyEnvironment().
                if (this.registerVcnActivity.account.getLoginType().equals("3")) {
                    EnvConfig.productCode = loginResponse.getProductCode();
                    EnvConfig.merchantNo = loginResponse.getMerchantNo();
                    EnvConfig.merchantSecret = loginResponse
                            .getMerchantSecret();
                    EnvConfig.branchId = loginResponse.getMerchantNo();
                    EnvConfig.branchKey = loginResponse.getMerchantSecret();
                } else {
                    EnvConfig.applyEnvironment();
                }
                // Runs after either branch so the account's product code matches whatever
                // EnvConfig now holds.
                this.registerVcnActivity.account
                        .setProductCode(EnvConfig.productCode);
                // The account is saved under the phone with an empty second value, then written to
                // user preferences before navigating, so the stored copy already holds every field
                // set above.
                this.registerVcnActivity.saveAccount(this.phone, "");
                UserPrefs.saveUserInfo(this.registerVcnActivity.selfActivity,
                        this.registerVcnActivity.account);
                RegisterVcnActivity.goToUserAccount(this.registerVcnActivity);
            } else {
                this.registerVcnActivity
                        .showMessage(loginResponse.getMessage());
            }
        } else {
            this.registerVcnActivity.showMessage("网络异常");
        }

    }
}
