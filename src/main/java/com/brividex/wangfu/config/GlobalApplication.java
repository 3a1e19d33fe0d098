package com.brividex.wangfu.config;

import android.app.Application;

import com.brividex.wangfu.model.OrderInfo2;
import com.brividex.wangfu.ui.BaseActivity;
import com.brividex.wangfu.ui.pay.data.TerminalCardTypeInfo;
import com.tools.widget.timeout.ScreenMonitor;

/**
 * The application: holds the logged-in account and the cached product list, and arms the
 * 10-minute session time-out (BaseActivity.onResume) when the screen goes off or Home is pressed.
 */
public class GlobalApplication extends Application implements ScreenMonitor.ScreenListener {

	private static GlobalApplication instance;
	private OrderInfo2 userInfo = new OrderInfo2();
	private TerminalCardTypeInfo payCallback;

	public GlobalApplication() {
		instance = this;
	}

	/** Never null: field initialisers of activities read the account through it. */
	public static GlobalApplication getInstance() {
		if (instance == null) {
			instance = new GlobalApplication();
		}
		return instance;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
		new ScreenMonitor(this).start(this);
	}

	/** The logged-in account; an empty one before login. */
	public OrderInfo2 getUserInfo() {
		return userInfo;
	}

	public void setUserInfo(OrderInfo2 userInfo) {
		this.userInfo = userInfo;
	}

	public TerminalCardTypeInfo getPayCallback() {
		return payCallback;
	}

	public void setPayCallback(TerminalCardTypeInfo payCallback) {
		this.payCallback = payCallback;
	}

	public void onScreenOn() {
	}

	public void onScreenOff() {
		armTimeout();
	}

	public void onHomePressed() {
		armTimeout();
	}

	/** Logged in and not yet armed: remember when the user left and check on the next resume. */
	private void armTimeout() {
		if (BaseActivity.timeoutState == 1 && !BaseActivity.needTimeoutCheck) {
			getSharedPreferences("lock_screen_timeout_check", MODE_PRIVATE).edit()
					.putLong("starttime", System.currentTimeMillis()).commit();
			BaseActivity.needTimeoutCheck = true;
		}
	}
}
