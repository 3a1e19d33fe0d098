/*
 * Holds the state for one SOAP call that is shared by NetworkThread and NetworkHandler. start runs
 * the call on a new thread, which writes result and code, and the handler then reports them to the
 * ApiRequester.
 */
package com.brividex.wangfu.net;

import android.os.Handler;

import com.brividex.wangfu.api.ApiRequester;

import java.util.ArrayList;
import java.util.HashMap;

public final class NetworkRequest {

	private Thread thread;

	HashMap params;

	boolean busy = false;
	/**
	 * Built in a field initializer, so it binds to the Looper of the constructing thread, which
	 * therefore needs one.
	 */
	Handler handler = new NetworkHandler(this);

	ApiRequester apiRequester;
	String methodName;
	ArrayList list;
	int code;
	String message;
	String result = "";
	ServiceType serviceType;
	NetworkType networkType;
	SoapRequester soapRequester;

	public NetworkRequest(ApiRequester apiRequester, String method,
			HashMap parameters, ServiceType sType, NetworkType nType) {
		this.serviceType = sType;
		this.networkType = nType;
		this.apiRequester = apiRequester;
		this.methodName = method;
		this.params = parameters;
		soapRequester = new HttpSoapRequester();
	}

	public final void start() {

		this.thread = new NetworkThread(this);
		this.thread.setName("ThreadNetwork");
		thread.start();
	}

}
