/*
 * Runs the SOAP request off the handler's thread, stores result and status in the owner, then
 * posts message 0 so the handler reads both afterwards. An exception ends the thread without
 * posting.
 */
package com.brividex.wangfu.net;

import com.brividex.wangfu.util.DialogUtil;

final class NetworkThread extends Thread {

	final NetworkRequest owner;

	NetworkThread(NetworkRequest networkRequest) {
		this.owner = networkRequest;
	}

	@Override
	public final void run() {
		try {
			this.owner.result = owner.soapRequester.request(owner.methodName,
					owner.params, owner.serviceType, owner.networkType);
			this.owner.code = owner.soapRequester.getStatus();
			this.owner.handler.sendEmptyMessage(0);
		} catch (Exception e) {
			 
			String msg = "网络连接出错,方法名为->" + owner.methodName
					+ ",异常信息为->" + e.getMessage();
		 	DialogUtil.log();

		}
	}
}
