package com.brividex.wangfu.config;

import android.content.Context;

import com.brividex.wangfu.model.OrderInfo2;

/** Keeps the identity of the last logged-in account in the prefs file "user_info". */
public final class UserPrefs {

	private UserPrefs() {
	}

	public static void saveUserInfo(Context context, OrderInfo2 account) {
		context.getSharedPreferences("user_info", Context.MODE_PRIVATE).edit()
				.putString("cardNo", account.getCardNo())
				.putString("accountNo", account.getAccountNo()).commit();
	}
}
