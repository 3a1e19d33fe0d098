package com.brividex.wangfu.ui;

import com.brividex.wangfu.config.GlobalApplication;
import com.brividex.wangfu.model.OrderInfo2;

/**
 * Parent of the four bottom-tab screens (hot, subject, classify, user account). The tab bar is
 * BaseActivity.bindViews/selectTab; activityStack is BaseActivity's.
 */
public class MainToolActivity extends BaseActivity {

	/** Forgets the logged-in account and stops the time-out check; open screens stay. */
	public static void clearSession(MainToolActivity activity) {
		timeoutState = 0;
		GlobalApplication.getInstance().setUserInfo(new OrderInfo2());
		activity.account = GlobalApplication.getInstance().getUserInfo();
	}
}
