/*
 * Handles the response to a profile change request for RegisterPersonAuthViewActivity, passing
 * every outcome to the base ResultCallback first. onFinish closes the loading dialog, and a
 * "Result" of "0000" opens a confirmation dialog whose button finishes the screen. Any other
 * result shows the "ErrMsg" value, and a failure shows its message as a toast.
 */
package com.brividex.wangfu.ui.desktop;

import java.util.HashMap;

import com.brividex.wangfu.net.api.ResultCallback;

final class ModifyInfoCallback extends ResultCallback {
    ModifyInfoCallback(RegisterPersonAuthViewActivity registerpersonauthviewactivity) {
        activity = registerpersonauthviewactivity;
    }

    @Override
    public final void onFinish(String s) {
        super.onFinish(s);
        activity.dismissLoadingDialog();
    }

    @Override
    public final void onSuccess(HashMap hashmap) {
        super.onSuccess(hashmap);
        if ("0000".equals((String)hashmap.get("Result")))
            RegisterPersonAuthViewActivity.showConfirmDialog(activity, "\u4FEE\u6539\u6210\u529F", "\u786E\u5B9A", new ModifySuccessClickListener(this));
        else
            RegisterPersonAuthViewActivity.showMessage(activity, (String)hashmap.get("ErrMsg"));
    }

    @Override
    public final void onFailure(String s) {
        super.onFailure(s);
        activity.showShortToast(s);
    }

    final RegisterPersonAuthViewActivity activity;
}
