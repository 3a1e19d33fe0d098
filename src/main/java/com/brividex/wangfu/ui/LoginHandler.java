/*
 * Finishes, on the main thread, the login steps that background threads start, switching on the
 * message code. Codes 3 and 4 report a barcode image that was built or that failed. Code 5 parses
 * the first login reply and, on success, starts LoginResultThread. Code 6 parses the final reply,
 * builds the signed-in account, sets the environment values and opens the account screen. Codes 5
 * and 6 both read activity.requestXml, so the sender's request must have returned first; an empty
 * value gives the network-error toast.
 */
package com.brividex.wangfu.ui;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.brividex.wangfu.config.EnvConfig;
import com.brividex.wangfu.config.GlobalApplication;
import com.brividex.wangfu.config.ServiceUrls;
import com.brividex.wangfu.config.UserPrefs;
import com.brividex.wangfu.model.BillInfo;
import com.brividex.wangfu.model.LoginResponse;
import com.brividex.wangfu.model.OrderInfo2;
import com.brividex.wangfu.parse.LoginParser;
import com.brividex.wangfu.parse.VcnLoginParser;
import com.brividex.wangfu.util.DateUtil;
import com.brividex.wangfu.util.StringUtil;

final class LoginHandler extends Handler {
    private LoginHandler(final LoginActivity a) {
        this.activity = a;
    }

    LoginHandler(final LoginActivity a, final byte parameter) {
        this(a);
    }

    final LoginActivity activity;

    public final void handleMessage(final Message msg) {
        switch (msg.what) {
        // Code 3 shows qrBitmap only when one exists.
        case 3:
            activity.dismissLoadingDialog();
            if (activity.qrBitmap != null) {
                activity.zxingImage.setImageBitmap(activity.qrBitmap);
            }
            break;
        // Code 4 clears the image only when a bitmap exists, and it shows the failure toast every
        // time.
        case 4:
            activity.dismissLoadingDialog();
            if (activity.qrBitmap != null) {
                activity.zxingImage.setImageBitmap(null);
            }
            activity.showShortToast("生成条码失败");
            break;
        // On success the loading dialog stays open, because LoginResultThread continues and code 6
        // dismisses it.
        case 5: // vcnlogin
            if (!TextUtils.isEmpty(activity.requestXml)) {
                BillInfo item = VcnLoginParser.parseVcnLogin(activity.requestXml);
                if ("0000".equals(item.getCode())) {
                    activity.requiredValue = item.getRequiredValue();
                    new LoginResultThread(this, item).start();
                } else {
                    activity.dismissLoadingDialog();
                    LoginActivity.clearLoginInputs(activity);
                    // Code "0065" gets a fixed wrong-card toast; any other failure code shows the
                    // server's message. Both paths have already cleared the inputs.
                    if ("0065".equals(item.getCode())) {
                        activity.showShortToast("卡号错误，请重新输入！");
                    } else {
                        activity.showShortToast(item.getMessage());
                    }
                    break;
                }
            } else {
                activity.dismissLoadingDialog();
                activity.showShortToast("网络异常");
            }
            break;
        case 6:
            // The dialog is dismissed first, so every outcome of code 6 leaves it closed.
            activity.dismissLoadingDialog();
            if (!TextUtils.isEmpty(activity.requestXml)) {
                LoginResponse response = LoginParser.parseLogin(activity.requestXml);
                if ("0000".equals(response.getCode())) {
                    if (activity.account != null) {
                        activity.account = null;
                    }
                    // A fresh OrderInfo2 replaces any earlier account, so no field from a previous
                    // login carries over.
                    activity.account = new OrderInfo2();
                    activity.account.setAgreementNo(response.getAgreementNo());
                    activity.account.setCardNumber(activity.cardNumber);
                    ServiceUrls.isDebug = true;
                    activity.account.setCustomerId(response.getCustomerId());
                    activity.account.setCustomerName(response.getCustomerName());
                    activity.account.setMd5Key(activity.passwordMd5);
                    // reqTime must be a 14-digit year-to-second string to fit the pattern given to
                    // DateUtil.parse.
                    activity.account.setLoginTime(LoginActivity.currentTimestamp());
                    activity.account.setRequestTime(DateUtil.parse(activity.reqTime,
                            "yyyyMMddHHmmss"));
                    activity.account.setMobileNo(response.getMobileNo());
                    activity.account.setSessionId(response.getSessionId());
                    activity.account.setUserType(response.getUserType());
                    // The protocol number reuses the agreement number from the response.
                    activity.account.setProtocolNo(response.getAgreementNo());
                    activity.account.setLoggedIn(true);
                    // A blank requiredValue from step 5 is stored as "0", so the account never
                    // holds an empty one.
                    if (StringUtil.isBlank(activity.requiredValue)) {
                        activity.account.setRequiredValue("0");
                    } else {
                        activity.account.setRequiredValue(activity.requiredValue);
                    }
                    GlobalApplication.getInstance().setUserInfo(
                            activity.account);
                    // 设置环境变量
                    if (activity.account.getUserType().equals("3")) {
                        // For user type "3", the merchant number and secret from the response also
                        // serve as the branch id and key.
                        EnvConfig.productCode = response.getProductCode();
                        EnvConfig.merchantNo = response.getMerchantNo();
                        EnvConfig.merchantSecret = response.getMerchantSecret();
                        EnvConfig.branchId = response.getMerchantNo();
                        EnvConfig.branchKey = response.getMerchantSecret();
                    } else {
                        EnvConfig.applyEnvironment();
                    }
                    // The product code is copied after either branch, so the saved account carries
                    // whichever code is now active.
                    activity.account.setProductCode(EnvConfig.productCode);
                    UserPrefs.saveUserInfo(activity.context, activity.account);
                    activity.saveAccount(activity.cardNumber, "");
                    activity.showShortToast("登录成功");
                    BaseActivity.timeoutState = 1;
                    LoginActivity.openUserAccount(activity);
                } else {
                    // On a failure code the inputs are cleared and the server's message is shown.
                    LoginActivity.clearLoginInputs(activity);
                    activity.showShortToast(response.getMessage());
                }
            } else {
                activity.showShortToast("网络异常");
            }
            break;
        default:
            break;
        }
    }
}
