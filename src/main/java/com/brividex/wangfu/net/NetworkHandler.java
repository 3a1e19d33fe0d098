/*
 * Runs on the thread that constructed the owning NetworkRequest and finishes its request. It turns
 * owner.code into message text, then for what 0 passes method, result and code to the ApiRequester
 * and stores its return in busy; what 1 only clears busy.
 */
package com.brividex.wangfu.net;

import android.os.Handler;
import android.os.Message;

final class NetworkHandler extends Handler {

	final NetworkRequest owner;

	NetworkHandler(NetworkRequest networkRequest) {
		this.owner = networkRequest;
	}

	@Override
	public final void handleMessage(Message msg) {
		// Translate the connection status code into a readable message.
		switch (owner.code) {
		// Codes from HttpSoapRequester.getStatus are only 200 or 0, and 0 takes the default text.
		case 200:
			owner.message = "网络正常";
			break;
		case 203:
			owner.message = "DNS没有启用";
			break;
		case 403:
			owner.message = "网络被禁用";
			break;
		case 404:
			owner.message = "没有找到服务地址";
			break;
		case 502:
			owner.message = "网卡被禁用";
			break;
		case 505:
			owner.message = "不支持网络连接";
			break;
		case -99:
			owner.message = "网络地址错误,请重新设置";
			break;
		default:
			owner.message = "网络连接异常，请与管理员联系";
			break;
		}

		switch (msg.what) {
		case 0:
			owner.busy = owner.apiRequester.onResult(owner.methodName,
					owner.result, owner.code);

			break;
		case 1:
			owner.busy = false;
			break;
		default:
			break;
		}

		super.handleMessage(msg);
	}
}
