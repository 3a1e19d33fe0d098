/*
 * Turns the server reply to the real-name verification submitted by RegisterGlobalAuthActivity
 * into the next screen. onMessage closes the loading dialog, and onError shows the text through
 * the activity. On failure, onResult opens RegisteAuthResult with a failure bundle. On success it
 * sets the account status to "13" and then either hands off to the card-application flow or opens
 * the same result screen with a success bundle.
 */
package com.brividex.wangfu.ui.desktop;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.brividex.wangfu.ui.RegisteAuthResult;

import java.util.HashMap;

import com.brividex.wangfu.net.api.ResultCallback;

final class GlobalAuthCallback extends ResultCallback {
    final RegisterGlobalAuthActivity activity;

    GlobalAuthCallback(RegisterGlobalAuthActivity activityParam) {
        activity = activityParam;
    }

    @Override
    public final void onMessage(String msg) {
        super.onMessage(msg);
        this.activity.dismissLoadingDialog();
    }

    @Override
    public final void onResult(HashMap results) {
        super.onResult(results);

        String ret = (String) results.get("return_code");

        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        // Failure covers a missing or empty return_code as well as any code other than "0000";
        // error_msg is used when non-empty, else a generic re-enter prompt.
        if ((TextUtils.isEmpty(ret)) || (!"0000".equals(ret))) {
            String remsg = (String) results.get("error_msg");
            if (TextUtils.isEmpty(remsg)) {
                remsg = "您输入的信息有误，请返回重新输入";
            }
            bundle.putString("result", "实名认证失败");
            bundle.putString("remsg", remsg);
            bundle.putString("logo", "实名认证");
            intent.putExtra("msg", bundle);
            bundle.putString("flag", "failure");

            intent.setClass(RegisterGlobalAuthActivity.currentActivity, RegisteAuthResult.class);
            this.activity.startActivity(intent);
        } else {
            this.activity.account.setStatus("13");
            bundle.putString("result", "实名认证成功。");
            bundle.putString("remsg", "很高兴认识您！您可以享受更多的云汇服务和保障。");
            bundle.putString("logo", "上传成功");
            bundle.putString("flag", "success");
            intent.putExtra("msg", bundle);

            // With isApplyCard set, the success bundle is not shown; openApplyCardActivity runs
            // and the static currentActivity is finished.
            if (activity.isApplyCard) {
                activity.openApplyCardActivity();
                RegisterGlobalAuthActivity.currentActivity.finish();
            } else {
                intent.setClass(RegisterGlobalAuthActivity.currentActivity, RegisteAuthResult.class);
                this.activity.startActivity(intent);
            }
        }
    }

    @Override
    public final void onError(String msg) {
        super.onError(msg);
        activity.showMessage(msg);
    }
}
