/*
 * Fetches update metadata. fetchVersionInfo POSTs to ServiceUrls.updateUrl through postRequest and
 * turns the JSON body into a VersionInfo through parseVersionInfo. The result is null when the
 * server answers with a status other than 200. It is an empty VersionInfo (all fields null) when
 * the request throws, and a partly or fully filled one otherwise. getInstance lazily creates a
 * single shared object, but the working methods are static and need no instance.
 */
package com.brividex.wangfu.ui.version;

import android.text.TextUtils;

import com.brividex.wangfu.config.ServiceUrls;
import com.brividex.wangfu.util.DialogUtil;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.CoreConnectionPNames;
import org.apache.http.util.EntityUtils;
import org.json.JSONObject;

public final class VersionChecker {

	private static VersionChecker instance = null;
	

	/**
	 * Being synchronized, concurrent first calls still create only one instance.
	 */
	public synchronized static VersionChecker getInstance() {
		if (null == instance) {
			instance = new VersionChecker();
		}
		return instance;
	}

	/**
	 * 解析版本号信息
	 * 
	 * @param str
	 *            版本信息
	 * @return 版本号信息
	 */
	private static VersionInfo parseVersionInfo(String str) {
		VersionInfo versionInfo = new VersionInfo();
		try {
			JSONObject obj = new JSONObject(str);
			// optString returns "" for a missing key, so absent fields become empty strings rather
			// than null.
			String optString = obj.optString("optional");
			versionInfo.setOptional(optString);
			String path = obj.optString("Path");
			versionInfo.setPath(path);
			String versionString = obj.optString("version");
			versionInfo.setVersion(versionString);

			String desc = obj.optString("desc");
			versionInfo.setDesc(desc);

			// Example: "TRUE" or "true" gives "true", while "yes", "" or a missing key gives
			// "false".
			String must = obj.optString("must");
			if (!TextUtils.isEmpty(must) && must.equalsIgnoreCase("true")) {
				versionInfo.setMust("true");
			} else {
				versionInfo.setMust("false");
			}

		} catch (Exception e) {
			// If the body is not valid JSON, the VersionInfo is returned with every field still
			// null.
			DialogUtil.log();
		}
		return versionInfo;
	}

	/**
	 * 检查版本信息
	 * @return 版本信息
	 */
	public static VersionInfo fetchVersionInfo() {
		VersionInfo versionInfo = null;
		try {
			String str = postRequest(ServiceUrls.updateUrl);
			// The marker string that postRequest returns on exceptions separates network failures
			// from a real response body.
			if (str != null && !str.equals("网络异常")) {
				versionInfo = parseVersionInfo(str);
			} else if (str.equals("网络异常")) {
				// 針對聯網異常的返回
				versionInfo = new VersionInfo();
			}
		} catch (Exception e) {
			DialogUtil.log();

		}

		return versionInfo;
	}

	/**
	 * 发起版本更新post请求的方法
	 * @param url
	 * :请求的URL地址
	 * @return
	 * :返回响应内容；请求不成功时为空，联网异常时为“网络异常”
	 */
	private static String postRequest(String url) {

		HttpPost request = new HttpPost(url);
		String returnStr = null;

		HttpClient hc = new DefaultHttpClient();

		// 设置超时
		hc.getParams().setParameter(CoreConnectionPNames.CONNECTION_TIMEOUT,5000);
		hc.getParams().setParameter(CoreConnectionPNames.SO_TIMEOUT, 5000);
		HttpResponse response;
		try {
			response = hc.execute(request);
			// 判断请求是否正常
			if (response.getStatusLine().getStatusCode() == 200) {
				returnStr = EntityUtils.toString(response.getEntity());
			}

		} catch (Exception e) {
			// Any exception from execute or from reading the body replaces the result with the
			// marker string that fetchVersionInfo checks.
			DialogUtil.log();

			//联网异常，情况进行返回
			returnStr = "网络异常";

		} finally {
			// The connection manager of this one-off client is shut down on every path, success or
			// failure.
			hc.getConnectionManager().shutdown();
		}

		return returnStr;
	}

}
