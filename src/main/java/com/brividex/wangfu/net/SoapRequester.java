/*
 * Contract for running a SOAP call chosen by service and network type, then reporting status.
 */
package com.brividex.wangfu.net;

import java.util.HashMap;

/**
 * Soap网络请求，一般实现使用HTTP Soap库
 * 
 */
public interface SoapRequester {
	String request(String pt, HashMap params,
			ServiceType service, NetworkType networkType);

	/**
	 * 网络状态
	 * 
	 * @return
	 */
	int getStatus();
}
