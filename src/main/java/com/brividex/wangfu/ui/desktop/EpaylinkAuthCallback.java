/*
 * Turns the server reply to a real-name verification request from RegisterEpaylinkAuthActivity
 * into the next screen. onMessage closes the loading dialog, and onError shows the text through
 * the activity. onResult reads return_code, fills a Bundle under the extra "msg", and on success
 * sets the account status to "13". It then either opens RegisteAuthResult or hands off to the
 * card-application flow.
 */
package com.brividex.wangfu.ui.desktop;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.brividex.wangfu.ui.RegisteAuthResult;

import java.util.HashMap;

import com.brividex.wangfu.net.api.ResultCallback;

final class EpaylinkAuthCallback extends ResultCallback {
    final RegisterEpaylinkAuthActivity activity;

    EpaylinkAuthCallback(RegisterEpaylinkAuthActivity activityParam) {
        activity = activityParam;
    }

    @Override
    public final void onMessage(String msg) {
        super.onMessage(msg);
        this.activity.dismissLoadingDialog();
    }

    @Override
    public final void onResult(HashMap map) {
        super.onResult(map);
        String result = "";
        String remsg = "";
        String logo = "";
        String flag = "";
        String ret = (String) map.get("return_code");
        // Only "0000" counts as success; a null or empty code goes to the failure branch, as does
        // any other value.
        if ((!TextUtils.isEmpty(ret)) && ("0000".equals(ret))) {
            result = "实名认证成功。";
            logo = "认证成功";
            flag = "success";
            remsg = "很高兴认识您!您可以享受更多的服务和保障。";
            this.activity.account.setStatus("13");
        } else {
            // The server's error_msg is shown when present; a null or empty one is replaced by a
            // generic prompt to go back and re-enter.
            remsg = (String) map.get("error_msg");
            if (TextUtils.isEmpty(remsg)) {
                remsg = "您输入的信息有误，请返回重新输入";
            }
            result = "实名认证失败。";
            logo = "认证失败";
            flag = "failure";
        }
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putString("result", result);
        bundle.putString("remsg", remsg);
        bundle.putString("logo", logo);
        bundle.putString("flag", flag);
        intent.putExtra("msg", bundle);

        // Success with isApplyCard set skips the result screen: openApplyCard runs and the static
        // currentActivity is finished.
        if ((activity.isApplyCard) && ("0000".equals(ret))) {
            activity.openApplyCard();
            RegisterEpaylinkAuthActivity.currentActivity.finish();
        } else {
            intent.setClass(RegisterEpaylinkAuthActivity.currentActivity, RegisteAuthResult.class);
            activity.startActivity(intent);
        }
    }

    @Override
    public final void onError(String msg) {
        super.onError(msg);
        this.activity.showMessage(msg);
    }
}
