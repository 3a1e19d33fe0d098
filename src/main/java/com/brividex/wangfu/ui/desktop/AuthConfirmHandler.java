/*
 * Handles message 1 on the UI thread once an identity-confirmation request has left its reply in
 * the activity's confirmResult. It hides the loading dialog, parses the reply with
 * RealNameRegParser and opens RegisteAuthResult with a "msg" bundle of success or failure texts.
 * An empty reply only shows a retry toast, and the screen stays open.
 */
package com.brividex.wangfu.ui.desktop;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.brividex.wangfu.model.AuthResponse;
import com.brividex.wangfu.parse.RealNameRegParser;
import com.brividex.wangfu.ui.RegisteAuthResult;
import com.brividex.wangfu.ui.user.UserAccountActivity;

final class AuthConfirmHandler extends Handler {
    /**
     * Source of confirmResult and account, and the context used to start the result screen.
     */
    final AuthConfirmActivity activity;
    
    private AuthConfirmHandler(AuthConfirmActivity activity) {
        this.activity = activity;
    }

    AuthConfirmHandler(AuthConfirmActivity activity, byte ignored) {
        this(activity);
    }

	public final void handleMessage(Message message) {
		super.handleMessage(message);
		switch (message.what) {
		case 1:
            this.activity.dismissLoadingDialog();
            AuthResponse model;
            Intent intent;
            Bundle bundle;
            
            // Only the exact empty string skips parsing.
            if (!"".equals(this.activity.confirmResult)) {
                model = RealNameRegParser.parseRealNameReg(activity.confirmResult);
                intent = new Intent();
                bundle = new Bundle();

                // A code of "0000" is the only success; any other code puts the server's own
                // message into "remsg".
                if ("0000".equals(model.getCode())) {
                    UserAccountActivity.setQueryFlag(AuthConfirmActivity.currentActivity, "");
                    bundle.putString("result", "实名认证申请提交成功。");
                    bundle.putString("remsg", "资料提交成功，我们会在2天内审核，通过后提升您的账户等级，谢谢您的支持！");
                    bundle.putString("logo", "认证成功");
                    bundle.putString("flag", "success");
                    // Only the success path changes the account status, to "03".
                    this.activity.account.setStatus("03");
                } else {
                    bundle.putString("result", "实名认证申请提交失败。");
                    bundle.putString("remsg", model.getMessage());
                    bundle.putString("flag", "failed");
                    bundle.putString("logo", "认证失败");
                }
                // Both branches share this tail: the bundle goes under "msg", and the static
                // currentActivity is the one finished.
                intent.putExtra("msg", bundle);
                intent.setClass(AuthConfirmActivity.currentActivity, RegisteAuthResult.class);
                this.activity.startActivity(intent);
                AuthConfirmActivity.currentActivity.finish();
            } else {
                this.activity.showShortToast("网络异常,请重试！");
            }
		default:
		    return;
		}
	}
}
