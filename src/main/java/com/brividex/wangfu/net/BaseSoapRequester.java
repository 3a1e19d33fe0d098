/*
 * Default SoapRequester stubs: send returns null and getStatus returns 0, while request stays
 * abstract.
 */
package com.brividex.wangfu.net;

import java.util.HashMap;

public abstract class BaseSoapRequester implements SoapRequester {

	public String send(String methodName, HashMap params) {

		return null;
	}

	@Override
	public int getStatus() {
		return 0;
	}
}
