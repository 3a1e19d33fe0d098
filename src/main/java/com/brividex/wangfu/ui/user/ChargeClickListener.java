/*
 * Decides what the charge button does from the user's status. Statuses 90, 21 or 23 open a
 * two-button prompt backed by ConfirmCertificationListener and CancelCertificationListener.
 * Statuses 01 or 03 show a review toast, and 13 or 11 may open the charge-input screen.
 */
package com.brividex.wangfu.ui.user;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.brividex.wangfu.ui.qrpay.ChargeInputActivity;

/**
 * 充值界面事件监听类
 */
final class ChargeClickListener implements View.OnClickListener{

	final UserAccountActivity activity;
	
	ChargeClickListener(UserAccountActivity activity){
		this.activity =activity;
	}
	
	@Override
	public final void onClick(View view) {
		if ("90".equals(activity.userInfo.getStatus())
				|| "21".equals(activity.userInfo.getStatus())
				|| "23".equals(activity.userInfo.getStatus())) {
			String msg = "该卡尚未通过实名认证，马上去实名？";
			UserAccountActivity.showTwoButtonDialog(activity.activity,msg, "确定", "取消",
			new ConfirmCertificationListener(this),
			new CancelCertificationListener(this));
		} else if ("01".equals(activity.userInfo.getStatus())
				|| "03".equals(activity.userInfo.getStatus())) {
			Toast.makeText(activity.activity, "实名认证审核中...", Toast.LENGTH_SHORT)
					.show();
		} else if ("13".equals(activity.userInfo.getStatus())
				|| "11".equals(activity.userInfo.getStatus())) {
			// Only CNY or RMB accounts, compared ignoring case, reach the charge screen; other
			// currencies get a toast. A status outside all the listed sets does nothing.
			if (activity.userInfo.getCurrency().equalsIgnoreCase("CNY") || activity.userInfo.getCurrency().equalsIgnoreCase("RMB")) {
				Intent chargeIntent = new Intent(activity.activity,
						ChargeInputActivity.class);
				activity.startActivity(chargeIntent);
			} else {
				Toast.makeText(activity.activity, "您的账户暂时不支持该业务", Toast.LENGTH_SHORT)
						.show();
			}
		}
	}
}
