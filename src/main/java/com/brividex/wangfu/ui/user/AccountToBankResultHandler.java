/*
 * Handles the limit-query reply on the UI thread. It closes the loading dialog, re-enables the
 * submit button and parses msg.obj with LimitQueryParser. It then checks the entered amount
 * against the single limit and a derived monthly limit. If both checks pass, it opens
 * AccountBankConfirmctivity with the bank name, card tail, password and amount.
 */
package com.brividex.wangfu.ui.user;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.brividex.wangfu.R;
import com.brividex.wangfu.model.LimitInfo;
import com.brividex.wangfu.model.ResponseWrapper;
import com.brividex.wangfu.parse.LimitQueryParser;
import com.brividex.wangfu.ui.transfer.AccountBankConfirmctivity;
import com.brividex.wangfu.util.StringUtil;

/**
 * <p>我的账户转账到提现卡的结果处理器
 *
 */
final class AccountToBankResultHandler extends Handler {
	
	final AccountToBankHolder owner;
	
	AccountToBankResultHandler(final AccountToBankHolder o) {
		owner = o;
	}
	
	@Override
	public final void handleMessage(Message msg) {
		owner.activity.dismissLoadingDialog();
		String responseText = (String) msg.obj;
		// The button is re-enabled before any early return, so every reply, even an empty one,
		// lets the user submit again.
		owner.activity.submitButton.setEnabled(true);
		// A null or empty reply ends here silently, with no toast.
		if (responseText == null || responseText.equals("")) {
			return;
		}
		
		ResponseWrapper wrapper = LimitQueryParser.parseLimitQuery(responseText);
		
		// Any head code other than "0000" shows the server message and stops.
		if (!"0000".equals(wrapper.getHead().getCode())) {
			owner.activity.showShortToast(wrapper.getHead().getMessage());
			return;
		}
		
		LimitInfo o = wrapper.getLimitInfo();
		if (o == null) {
			return;
		}
		
		String totalLimit = o.getTotalLimit();
		String totalTimes = o.getTotalTimes();
		String singleLimit = o.getSingleLimit();
		o.getTotalTimesLimit();
		o.getTransferType();
		
		String monthLimit = null;
		if (totalTimes != null) {
			// The monthly limit is totalTimes minus totalLimit, with an empty totalLimit counted
			// as 0. For example, "5000" and "1200" give "3800.0", which is then passed through
			// formatAmount.
			monthLimit = String.valueOf(Double
					.parseDouble(totalTimes)
					- (StringUtil.isEmpty(totalLimit) ? 0 : Double.parseDouble(totalLimit)));
			monthLimit = owner.activity
					.formatAmount(monthLimit);
		}
		// userInfo is parsed as a number and compared with the formatted single limit. For
		// example, 600 against 500.00 calls checkRealName with unit 笔 and returns before the
		// monthly check.
		if (singleLimit != null
				&& Double.parseDouble(owner.activity.userInfo) > Double
						.parseDouble(owner.activity
								.formatAmount(singleLimit))) {
			owner.activity.checkRealName("超过充值额度", owner.activity
					.formatAmount(singleLimit), "笔");
			return;
		}
		// This check is reached only when the single limit passed or was absent; exceeding it
		// calls checkRealName with unit 月.
		if (monthLimit != null
				&& Double.parseDouble(owner.activity.userInfo) > Double
						.parseDouble(monthLimit)) {
			owner.activity.checkRealName("超过充值额度", owner.activity
					.formatAmount(monthLimit), "月");
			return;
		}
		
		// Both limits passed. The entered pay password is sent as "Password". This screen is not
		// finished.
		owner.activity.launchIntent = new Intent();
		owner.activity.launchIntent.setClass(owner.activity.activityRef,
				AccountBankConfirmctivity.class);
		Bundle extras = new Bundle();
		extras.putString("BankName",
				owner.activity.bankName);
		extras.putString("BankAccount",
				owner.activity.cardTail);
		extras.putString("Password",
				owner.activity.passwordInput.getText().toString());
		extras.putString("Amount",
				owner.activity.userInfo);
		owner.activity.launchIntent
				.putExtras(extras);
		owner.activity.startActivity(owner.activity.launchIntent);
		owner.activity.overridePendingTransition(R.anim.push_left_in,
				R.anim.push_left_out);
	}
	
}
