package com.brividex.wangfu.net.api;

import com.brividex.wangfu.parse.ParamParser;

import java.util.HashMap;

/**
 * Receives an ApiClient reply on the main thread. ApiClient first calls onMessage, onFinish and
 * onComplete with the reply text (empty on a network failure), then either onResponse and
 * onSuccess(String) with the reply XML, or onError and onFailure with a message. onSuccess(String)
 * flattens the XML with ParamParser and hands the map to onSuccess, onResult and onMapResult.
 * Subclasses override what they need.
 */
public class ResultCallback {

	public void onMessage(String text) {
	}

	public void onFinish(String text) {
	}

	public void onComplete(String text) {
	}

	public void onResponse(String xml) {
	}

	public void onSuccess(String xml) {
		HashMap map = ParamParser.parse(xml);
		onSuccess(map);
		onResult(map);
		onMapResult(map);
	}

	public void onSuccess(HashMap map) {
	}

	public void onResult(HashMap map) {
	}

	public void onMapResult(HashMap map) {
	}

	public void onError(String message) {
	}

	public void onFailure(String message) {
	}
}
