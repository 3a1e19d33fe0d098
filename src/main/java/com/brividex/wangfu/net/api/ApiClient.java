/*
 * Sends SOAP requests off the main thread and delivers each reply to a ResultCallback on the main
 * thread. Every named static call goes through call, which turns the parameter map into XML under
 * the same operation name and wraps it in a single data entry for ServiceType.APP. send and post
 * take an already wrapped map and a service type. request starts one thread per call, and deliver
 * passes the reply to the callback's hooks, choosing the success or error hooks by whether the
 * reply text is empty.
 */
package com.brividex.wangfu.net.api;

import android.os.Handler;
import android.os.Looper;

import com.brividex.wangfu.net.HttpSoapRequester;
import com.brividex.wangfu.net.NetworkType;
import com.brividex.wangfu.net.ServiceType;
import com.brividex.wangfu.param.XmlUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * The async API facade (called DepositApi, ApiClient, SmsApi and RequestApi in the first commit).
 * Each call sends one SOAP request with HttpSoapRequester on its own thread and hands the reply to
 * the callback on the main thread. The named calls go to service APP as SOAP operation = method
 * name, with parameter data = XmlUtil.buildXml(method name, params).
 */
public final class ApiClient {

	public static void queryCards(Map params, ResultCallback cb) {
		call("queryCards", params, cb);
	}

	public static void postCardRequest(Map params, ResultCallback cb) {
		call("postCardRequest", params, cb);
	}

	public static void queryRealName(Map params, ResultCallback cb) {
		call("queryRealName", params, cb);
	}

	public static void queryAccountInfo(Map params, ResultCallback cb) {
		call("queryAccountInfo", params, cb);
	}

	public static void queryRate(Map params, ResultCallback cb) {
		call("queryRate", params, cb);
	}

	public static void modifyPersonInfo(Map params, ResultCallback cb) {
		call("modifyPersonInfo", params, cb);
	}

	public static void queryPersonInfo(Map params, ResultCallback cb) {
		call("queryPersonInfo", params, cb);
	}

	public static void requestDepositSetting(Map params, ResultCallback cb) {
		call("requestDepositSetting", params, cb);
	}

	public static void bindCard(Map params, ResultCallback cb) {
		call("bindCard", params, cb);
	}

	public static void queryBankInfo(Map params, ResultCallback cb) {
		call("queryBankInfo", params, cb);
	}

	public static void queryBindStatus(Map params, ResultCallback cb) {
		call("queryBindStatus", params, cb);
	}

	public static void queryCardList(Map params, ResultCallback cb) {
		call("queryCardList", params, cb);
	}

	public static void pay(Map params, ResultCallback cb) {
		call("pay", params, cb);
	}

	public static void cancelPay(Map params, ResultCallback cb) {
		call("cancelPay", params, cb);
	}

	public static void queryPayOrder(Map params, ResultCallback cb) {
		call("queryPayOrder", params, cb);
	}

	public static void sendSms(Map params, ResultCallback cb) {
		call("sendSms", params, cb);
	}

	public static void queryBankCardInfo(Map params, ResultCallback cb) {
		call("queryBankCardInfo", params, cb);
	}

	/**
	 * For example, queryRate(params, cb) sends operation queryRate with one SOAP parameter, data =
	 * buildXml("queryRate", params), always to ServiceType.APP.
	 */
	private static void call(String method, Map params, ResultCallback cb) {
		request(method, XmlUtil.singleEntryMap("data", XmlUtil.buildXml(method, params)), ServiceType.APP, cb);
	}

	/** Sends an already wrapped SOAP parameter map (e.g. {data: procService XML}). */
	public void send(String method, HashMap soapParams, ServiceType type, ResultCallback cb) {
		request(method, soapParams, type, cb);
	}

	public static void post(String method, HashMap soapParams, ServiceType type, ResultCallback cb) {
		request(method, soapParams, type, cb);
	}

	public static void request(final String method, final HashMap soapParams, final ServiceType type,
			final ResultCallback cb) {
		// Each call gets its own thread, named after the method, so calls run in parallel and
		// replies can arrive in any order.
		new Thread("ApiClient-" + method) {
			@Override
			public void run() {
				// Blocks only this worker thread for the whole round trip, always over
				// NetworkType.WAN.
				final String reply = new HttpSoapRequester().request(method, soapParams, type, NetworkType.WAN);
				// Posting to a handler on the main looper runs the callback on the UI thread, so
				// callback code may update views.
				new Handler(Looper.getMainLooper()).post(new Runnable() {
					@Override
					public void run() {
						deliver(reply, cb);
					}
				});
			}
		}.start();
	}

	/**
	 * Every reply, empty or not, first reaches onMessage, onFinish and onComplete in that order;
	 * then exactly one of the two branches below runs.
	 */
	private static void deliver(String reply, ResultCallback cb) {
		cb.onMessage(reply);
		cb.onFinish(reply);
		cb.onComplete(reply);
		// A null or empty reply counts as a network failure, and the error hooks get a fixed
		// network-error message instead of the reply text.
		if (reply == null || reply.length() == 0) {
			String msg = "网络连接异常，请稍后再试";
			cb.onError(msg);
			cb.onFailure(msg);
		} else {
			cb.onResponse(reply);
			cb.onSuccess(reply);
		}
	}
}
