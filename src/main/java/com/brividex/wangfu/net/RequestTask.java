/*
 * Runs one SOAP request as an AsyncTask. onPreExecute may show the loading dialog on the UI
 * thread, and doInBackground calls HttpSoapRequester.request off it. onPostExecute sends the
 * result string to the caller's Handler as what 1, then dismisses the dialog. Dialog calls cast
 * the context to BaseActivity, and a failed cast is caught.
 */
package com.brividex.wangfu.net;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;

import com.brividex.wangfu.ui.BaseActivity;
import com.brividex.wangfu.util.DialogUtil;

import java.util.HashMap;

/**
 * 网络请求异步任务
 * 
 */
public final class RequestTask extends AsyncTask {

	private Context context;
	private HashMap params;
	private String url;
	private HttpSoapRequester requester;
	private Handler handler;
	private ServiceType serviceType;
	private NetworkType networkType;
	private boolean showProgress;

	private String tag;

	public RequestTask(String url, HashMap params,
			ServiceType serviceType, NetworkType networkType, Context context,
			Handler handler, String tag, boolean showProgress) {
		// requester is always null when the constructor runs, so each task gets its own
		// HttpSoapRequester.
		if (requester == null) {
			requester = new HttpSoapRequester();
		}
		this.context = context;
		this.handler = handler;
		this.params = params;
		this.url = url;
		this.serviceType = serviceType;
		this.networkType = networkType;
		this.showProgress = showProgress;
		this.tag = tag;
	}

	@Override
	protected final Object doInBackground(Object... values) {
		// The url argument is passed as the SOAP method name; the returned string becomes
		// onPostExecute's argument.
		return requester.request(url, params, serviceType, networkType);
	}

	@Override
	protected final void onPostExecute(Object result) {
		try {
			Message message = handler.obtainMessage();
			message.obj = result;
			message.what = 1;
			handler.sendMessage(message);

		} catch (Exception e) {
			// Reached if obtaining or sending the first message throws; the same result is then
			// sent with what 0.
			Message message = handler.obtainMessage();
			message.obj = result;
			message.what = 0;
			handler.sendMessage(message);
		}
		try {
			// Dismissal runs whether or not showProgress was set; a restricted context skips it.
			if (!context.isRestricted()) {
				((BaseActivity) context).dismissLoadingDialog();
			}
		} catch (Exception e) {
			DialogUtil.log();
		}
	}

	@Override
	protected final void onPreExecute() {
		super.onPreExecute();
		if (showProgress) {// Start the loading progress bar.
			try {
				((BaseActivity) context).showLoadingDialog();
			} catch (Exception ex) {
				 
				DialogUtil.log();
			}
		}
	}
}
