/*
 * Handles the messages posted back to PhonePayVerifyActivity after its network and SMS steps,
 * reading and writing the activity's shared fields (requestResult, resultIntent, extras,
 * depositModel). Code 3 turns the deposit reply into a resultIntent for the success or fail screen
 * and lowers the cached ServiceUrls.balance on success. It then either starts PhonePayVerifyThread
 * to send the custom SMS, or finishes both pay screens and launches the result. Code 7 arrives
 * after that SMS and launches the resultIntent that code 3 built, so code 3 must run first. Code 4
 * stores the order number, and code 6 only dismisses the loading dialog.
 */
package com.brividex.wangfu.ui.pay;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.brividex.wangfu.R;
import com.brividex.wangfu.config.ServiceUrls;
import com.brividex.wangfu.parse.AirDepositParser;
import com.brividex.wangfu.parse.SendCustomSmsParser;
import com.brividex.wangfu.parse.SpaceBusinessParser;
import com.brividex.wangfu.ui.pay.data.PayOrderInfo;
import com.brividex.wangfu.util.AmountUtil;
import com.brividex.wangfu.util.DateUtil;
import com.brividex.wangfu.util.DialogUtil;

final class PhonePayVerifyHandler extends Handler {
	final PhonePayVerifyActivity activity;

	PhonePayVerifyHandler(PhonePayVerifyActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message msg) {
		PayOrderInfo recvDepositModel;
		String str = "";
		switch (msg.what) {
		case 3:
			// Re-enabled before the reply is checked, so this happens whether the response is
			// empty or not.
			activity.cardLayout.setEnabled(true);
			activity.dismissLoadingDialog();
			// requestResult must be non-null, since equals is called on it. An empty string goes
			// to the fail screen with a fixed reason.
			if (!activity.requestResult.equals("")) {
				recvDepositModel = AirDepositParser.parseAirDeposit(activity.requestResult);
				// Any respCode other than "0" or "-1" counts as a failure. The respDisc value
				// is used as the failure text.
				if (!"0".equals(recvDepositModel.getRespCode()) && !"-1".equals(recvDepositModel.getRespCode())) {
					activity.resultIntent = new Intent();
					str = "充值失败！" + recvDepositModel.getRespDisc();
					DialogUtil.log();
					// The static currentActivity, not the field activity, is the Intent's context.
					activity.resultIntent.setClass(PhonePayVerifyActivity.currentActivity, PhonePayFailActivity.class);
					activity.extras = new Bundle();
					activity.extras.putString("FailReason", recvDepositModel.getRespDisc());
					activity.resultIntent.putExtras(activity.extras);
				} else {
					activity.resultIntent = new Intent();
					DialogUtil.log();
					activity.resultIntent.setClass(PhonePayVerifyActivity.currentActivity, PhonePaySuccessActivity.class);
					activity.extras = new Bundle();
					activity.extras.putString("PhoneNum", activity.phoneNum);
					// Account type "3" is charged settPrice and every other type salePrice. The
					// same amount is subtracted from the shared cached balance and passed as
					// PayAmount.
					if (activity.account.getAccountType().equals("3")) {
						ServiceUrls.balance = AmountUtil.subtract(ServiceUrls.balance, activity.settPrice);
						activity.extras.putString("PayAmount", activity.settPrice);
					} else {
						ServiceUrls.balance = AmountUtil.subtract(ServiceUrls.balance, activity.salePrice);
						activity.extras.putString("PayAmount", activity.salePrice);
					}
					activity.extras.putString("Amount", activity.rawAmount);
					activity.extras.putString("Area", recvDepositModel.getChannel());
					activity.extras.putString("TradeNo", recvDepositModel.getOrderNo());
					String Time = recvDepositModel.getResponseTime();
					// Drops the last three characters before formatting, so a 17-character time
					// becomes 14 characters. Null, or values of three characters or fewer, are
					// passed on unformatted.
					if (Time != null && Time.length() > 3) {
						Time = Time.substring(0, Time.length() - 3);
						Time = DateUtil.formatDateTime(Time);
					}
					activity.extras.putString("TradeTime", Time);
					activity.extras.putString("State", recvDepositModel.getRespDisc());
					activity.resultIntent.putExtras(activity.extras);
					str = "话费充值已受理!请留意您的手机帐户余额变化！" + recvDepositModel.getRespDisc();
					DialogUtil.log();
					DialogUtil.log();
					// With SMS text present, navigation is deferred. The thread posts code 7,
					// which launches this resultIntent, and the return skips the shared tail
					// below.
					if (activity.smsContent != null && !activity.smsContent.equals("")) {
						Thread thread = new PhonePayVerifyThread(activity);
						thread.start();
						return;
					}
					// Both pay screens are finished before the result screen starts, so Back from
					// it does not return to them.
					PhonePayActivity.instance.finish();
					PhonePayVerifyActivity.currentActivity.finish();
					activity.startActivity(activity.resultIntent);
					activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
					return;
				}
			} else {
				str = "话费充值出现异常";
				activity.resultIntent = new Intent();
				DialogUtil.log();
				activity.resultIntent.setClass(PhonePayVerifyActivity.currentActivity, PhonePayFailActivity.class);
				activity.extras = new Bundle();
				activity.extras.putString("FailReason", str);
				activity.resultIntent.putExtras(activity.extras);
			}
			// Shared tail for both failure paths, a non-success respCode and an empty reply.
			DialogUtil.log();
			PhonePayActivity.instance.finish();
			PhonePayVerifyActivity.currentActivity.finish();
			activity.startActivity(activity.resultIntent);
			activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
			break;
		case 4:
			activity.dismissLoadingDialog();
			if (!activity.requestResult.equals("")) {
				activity.depositModel = SpaceBusinessParser.parseSpaceBusiness(activity.requestResult);
				// On respCode "0" the order number is also used as tradeNo. Any other code, or no
				// response, hides splitImage.
				if ("0".equals(activity.depositModel.getRespCode())) {
					DialogUtil.log();
					activity.orderNo = activity.depositModel.getOrderNo();
					activity.tradeNo = activity.orderNo;
				} else {
					str = activity.depositModel.getRespDisc();
					DialogUtil.log();
					activity.splitImage.setVisibility(View.GONE);
				}
			} else {
				// An empty reply hides splitImage just like a non-"0" code, and orderNo and
				// tradeNo keep their earlier values.
				DialogUtil.log();
				activity.splitImage.setVisibility(View.GONE);
			}
			break;
		case 5:
		default:
			break;
		case 6:
			activity.dismissLoadingDialog();
			break;
		case 7:
			// An empty SMS reply skips parsing, but navigation below still happens.
			if (!activity.requestResult.equals("")) {
				activity.queryModel = SendCustomSmsParser.parseSendCustomSms(activity.requestResult);
				if ("0".equals(activity.queryModel.getRespCode())) {
					str = activity.queryModel.getRespDisc();
				} else {
					str = activity.queryModel.getRespDisc();
				}
			}
			// Navigation does not depend on the SMS outcome.
			DialogUtil.log();
			PhonePayActivity.instance.finish();
			PhonePayVerifyActivity.currentActivity.finish();
			activity.startActivity(activity.resultIntent);
			activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
			break;
		}
	}
}
