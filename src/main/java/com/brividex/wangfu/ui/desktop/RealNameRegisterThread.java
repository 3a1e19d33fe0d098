/*
 * Sends the activity's paramValue as the single "data" entry of a realNameRegNew request over
 * ServiceType.APP and NetworkType.WAN. It stores the reply in confirmResult and then sends what =
 * 1 to the handler. confirmResult is written on this worker thread before the message is sent, so
 * the handler should read it only after receiving what = 1.
 */
package com.brividex.wangfu.ui.desktop;

import android.os.Message;

import com.brividex.wangfu.net.HttpSoapRequester;
import com.brividex.wangfu.net.NetworkType;
import com.brividex.wangfu.net.ServiceType;
import com.brividex.wangfu.param.XmlUtil;

import java.util.HashMap;

final class RealNameRegisterThread extends Thread {
    final AuthConfirmActivity activity;

    RealNameRegisterThread(AuthConfirmActivity activityParam) {
        activity = activityParam;
    }

    @Override
    public final void run() {
        HashMap params = XmlUtil.singleEntryMap("data", activity.paramValue);
        HttpSoapRequester requester = new HttpSoapRequester();
        activity.confirmResult = requester.request("realNameRegNew", params, ServiceType.APP, NetworkType.WAN);

        Message msg = new Message();
        msg.what = 1;
        activity.handler.sendMessage(msg);
    }
}
