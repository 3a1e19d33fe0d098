/*
 * Extends the ksoap2 HTTP transport so that each connection it opens uses the timeout given to the
 * only constructor, which always replaces the 6000 field default.
 */
package com.brividex.wangfu.net;

import java.io.IOException;

import org.ksoap2.transport.HttpTransportSE;
import org.ksoap2.transport.ServiceConnection;
import org.ksoap2.transport.ServiceConnectionSE;

public final class SoapTransport extends HttpTransportSE {

	private int timeout = 6000;
	private String url;

	public SoapTransport(String url, int timeout) {
		super(url);
		this.timeout = timeout;
		this.url = url;
	}

	@Override
	public final ServiceConnection getServiceConnection() {
		ServiceConnectionSE httpTransport = null;
		try {
			// A new connection is built on each call, and its IOException is wrapped so that
			// callers see an unchecked exception.
			httpTransport = new ServiceConnectionSE(url, timeout);
		} catch (IOException ioException) {
			throw new RuntimeException(ioException);
		}
		return httpTransport;
	}

}
