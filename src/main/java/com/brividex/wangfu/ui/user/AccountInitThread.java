/*
 * Loads account info on a background thread and stores it in the accountInfo field of the static
 * accountService.
 */
package com.brividex.wangfu.ui.user;

/**
 * 
 * 请求账户信息线程
 */
final class AccountInitThread extends Thread {

	AccountInitThread(UserAccountActivity instance) {
		this.activity = instance;
	}
	
	private final UserAccountActivity activity;
	
	@Override
	public final void run() 
	{
		UserAccountActivity.accountService.accountInfo = UserAccountActivity.accountService.loadAccountInfo();
	}
}
