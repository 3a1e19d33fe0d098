package com.brividex.wangfu.api;

/** Receives a finished NetworkRequest on the thread that built it; the return value becomes its busy flag. */
public interface ApiRequester {
	boolean onResult(String method, String xml, int status);
}
