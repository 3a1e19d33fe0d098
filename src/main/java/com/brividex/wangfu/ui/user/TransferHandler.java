/*
 * Handles the reply of the limit query that TransferActivity sends before a transfer. After code
 * 0000 it compares the amount with the single limit and with the month's remaining limit; an
 * excess goes to checkRealName instead of going on. Otherwise it opens TransferConfirmActivity for
 * the 易票 account type or FundsToBankConfirmActivity for a bank card, passing the form values in a
 * Bundle.
 */
package com.brividex.wangfu.ui.user;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.brividex.wangfu.R;
import com.brividex.wangfu.model.LimitInfo;
import com.brividex.wangfu.model.ResponseWrapper;
import com.brividex.wangfu.parse.LimitQueryParser;
import com.brividex.wangfu.ui.transfer.FundsToBankConfirmActivity;
import com.brividex.wangfu.ui.transfer.TransferConfirmActivity;
import com.brividex.wangfu.util.StringUtil;

/*
 * 转账额度查询(qryAccCurrFee)的回调: checks the single and monthly limits like TransferGlobalHandler,
 * then opens the 易票 confirm screen or the bank-card confirm screen.
 */
final class TransferHandler extends Handler {

	final TransferActivity activity;

	TransferHandler(TransferActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		activity.dismissLoadingDialog();
		// The button is enabled again for every reply, failed or not, so the user can retry.
		activity.submitButton.setEnabled(true);
		// A failed or empty reply returns without any message beyond closing the dialog.
		if (msg.what != 1 || TextUtils.isEmpty((String) msg.obj))
			return;
		ResponseWrapper response = LimitQueryParser.parseLimitQuery((String) msg.obj);
		if (!"0000".equals(response.getSession().getCode())) {
			activity.showShortToast(response.getSession().getMessage());
			return;
		}
		LimitInfo info = response.getLimitInfo();
		// Without limit info both checks are skipped and the transfer goes on.
		if (info != null) {
			double amount = Double.parseDouble(activity.amountText);
			String single = info.getSingleLimit();
			// The limit is formatted and then parsed back; if the single limit comes out as
			// 500.00, an amount of 600 stops here with the 笔 limit shown.
			if (single != null && amount > Double.parseDouble(activity.formatAmount(single))) {
				activity.checkRealName("超过转账额度", activity.formatAmount(single), "笔");
				return;
			}
			String used = info.getMonthUsed();
			String limit = info.getMonthLimit();
			// The month's remaining amount is the limit minus what is used, with an empty used
			// value counting as 0: with a limit of 5000 and 4200 used, 800 remains, so 1000 stops
			// here, and the message shows the full 5000, not the 800.
			if (limit != null && amount > Double.parseDouble(
					activity.formatAmount(String.valueOf(Double.parseDouble(limit) - (StringUtil.isEmpty(used) ? 0 : Double.parseDouble(used)))))) {
				activity.checkRealName("超过转账额度", activity.formatAmount(limit), "月");
				return;
			}
		}
		Intent intent = new Intent();
		Bundle bundle = new Bundle();
		// For 易票 the account number fills both Account and BankAccount under a fixed bank name; a
		// bank card sends the bank code and name chosen on the form instead.
		if (activity.easyTicketSelected) {
			intent.setClass(activity, TransferConfirmActivity.class);
			bundle.putString("Account", activity.accountNo);
			bundle.putString("BankName", "易票联支付");
			bundle.putString("BankAccount", activity.accountNo);
		} else {
			intent.setClass(activity, FundsToBankConfirmActivity.class);
			bundle.putString("BankAccount", activity.accountNo);
			bundle.putString("BankCode", activity.selectedBankCode);
			bundle.putString("BankName", activity.selectedBank);
		}
		bundle.putString("UserName", activity.accountName);
		bundle.putString("FundsAmount", activity.amountText);
		bundle.putString("Remark", activity.remark);
		bundle.putString("PhoneNum", activity.phone);
		intent.putExtras(bundle);
		activity.startActivity(intent);
		activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
	}
}
