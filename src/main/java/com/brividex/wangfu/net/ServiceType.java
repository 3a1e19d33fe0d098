/*
 * Chooses the backend that HttpSoapRequester.request resolves a namespace and endpoint for.
 */
package com.brividex.wangfu.net;

public enum ServiceType {
	UPMS,
	UPMS2,
	IPHONE,
	ORDER,
	CASE,
	BANK,
	APP;
}
