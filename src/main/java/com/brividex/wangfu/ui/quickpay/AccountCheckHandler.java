/*
 * Handles the reply of an account query after closing the loading dialog: an empty reply shows a
 * network-error toast and closes the screen. On "0000", tranCode becomes "8004" if the queried
 * account name matches activity.account's name ignoring case, otherwise "8034", and
 * GatheringComThread starts; other codes ask for the account again.
 */
package com.brividex.wangfu.ui.quickpay;

import android.os.Handler;
import android.os.Message;

import com.brividex.wangfu.model.AccQueryResult;
import com.brividex.wangfu.parse.AccQueryParser2;

final class AccountCheckHandler extends Handler {
	final GatheringConfirmComActivity activity;

	AccountCheckHandler(GatheringConfirmComActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		activity.dismissLoadingDialog();

		String result = (String) msg.obj;
		if (!result.equals("")) {
			AccQueryResult accQueryResult = AccQueryParser2
					.parseAccQuery(result);

			if ("0000".equals(accQueryResult.getRespCode())) {
				if (activity.account.getAccountName()
						.equalsIgnoreCase(accQueryResult
						.getAccountInfo()
						.getAccountName())) {
					activity.tranCode = "8004";
				} else {
					activity.tranCode = "8034";
				}
				
				new GatheringComThread(activity).start();

			} else {
				activity.showShortToast("输入账号不正确，请重新输入");
			}

		} else {
			activity.showShortToast("网络异常");
			activity.finish();
		}
	}
}
