/*
 * Handles the reply to an account query on the card-pay screen. It closes the loading dialog and
 * parses the reply. On code 0000 it stores the card number and sets tranCode by comparing the
 * screen's account currency with the queried one.
 */
package com.brividex.wangfu.ui.user;

import android.os.Handler;
import android.os.Message;

import com.brividex.wangfu.model.AccQueryResult;
import com.brividex.wangfu.parse.AccQueryParser2;

/**
 * 出款方不同币别转账使用
 * 账户信息查询，并判断转账业务代码
 * */
final class AccountCheckHandler extends Handler{

	final VcnCardPayActivity activity;
	
	AccountCheckHandler(VcnCardPayActivity activity){
		this.activity = activity;
	}
	
	@Override
	public final void handleMessage(Message msg) {
		activity.dismissLoadingDialog();
		String resp = (String) msg.obj;
		// An empty reply shows a network toast and then calls finish(), so the user leaves the pay
		// screen instead of retrying.
		if (!resp.equals("")) {
			AccQueryResult accInfo = AccQueryParser2.parseAccQuery(resp);// 解析账户信息
			if ("0000".equals(accInfo.getCode())) {
				activity.cardNo = accInfo.getAccountInfo().getCardNo();
				// Currencies are compared ignoring case, so "cny" and "CNY" still select 8004.
				if (activity.account.getCurrency().equalsIgnoreCase(
						accInfo.getAccountInfo().getCurrency())) {// 交易货币相同
					activity.tranCode = "8004";
				} else {// 交易货币不同
					activity.tranCode = "8034";
				}
			} else {
				activity.showShortToast("输入账号不正确，请重新输入");
			}
		} else {
			activity.showShortToast("网络异常");
			activity.finish();
		}
	}
}
