package com.brividex.wangfu.net;

import java.io.IOException;

public final class SoapTransport extends org.b.b.a_2 {

	private int timeout = 6000;
	private String url;

	public SoapTransport(String url, int timeout) {
		super(url);
		this.timeout = timeout;
		this.url = url;
	}

	@Override
	public final org.b.b.b a() {
		org.b.b.c httpTransport = null;
		try {
			httpTransport = new org.b.b.c(url, timeout);
		} catch (IOException ioException) {
			throw new RuntimeException(ioException);
		}
		return httpTransport;
	}

}
