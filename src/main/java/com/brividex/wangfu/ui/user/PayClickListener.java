/*
 * Reads the payment password on tap, ignores taps within one second of the last accepted one, and
 * starts PayThread once a password is present.
 */
package com.brividex.wangfu.ui.user;

import android.view.View;

/*
 * 跨境transfer支付密码
 */
final class PayClickListener implements android.view.View.OnClickListener{
	
	PayClickListener(com.brividex.wangfu.ui.user.TransferForeignPasswordActivity instance) {
		super();
		this.activity = instance;
	}
	
	final com.brividex.wangfu.ui.user.TransferForeignPasswordActivity activity;

			public final void onClick(View view)
			{
					// 防止一秒内重复点击
					if (System.currentTimeMillis() - activity.startTime >= 1000L) {
						activity.startTime = System.currentTimeMillis();

						// password holds the field text exactly as typed.
						activity.password = activity.passwordEdit.getText().toString();
							
						if ("".equals(activity.password))
							activity.showShortToast("请输入支付密码");
						else {
							activity.showLoadingDialog();
							new PayThread(activity).start();
						}
					}
			}
		}
