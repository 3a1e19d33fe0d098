/*
 * Handles the results of background payment requests for the game-pay verify screen; each reply is
 * read from the activity's shared responseXml field, which must already hold it when the message
 * arrives. Message 2 carries the direct-charge reply: it is parsed into payHelper and routed to
 * the success screen or the failure screen. On success it also lowers the shared
 * ServiceUrls.balance by the amount charged. Message 4 carries an order reply whose order number
 * and amount are stored on the activity.
 */
package com.brividex.wangfu.ui.pay;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.brividex.wangfu.R;
import com.brividex.wangfu.config.ServiceUrls;
import com.brividex.wangfu.parse.SpaceBusinessParser;
import com.brividex.wangfu.ui.desktop.GamePayFailActivity;
import com.brividex.wangfu.ui.desktop.GamePaySuccessActivity;
import com.brividex.wangfu.ui.pay.data.DirectChargeParser;
import com.brividex.wangfu.util.AmountUtil;
import com.brividex.wangfu.util.DateUtil;
import com.brividex.wangfu.util.DialogUtil;

final class PayVerifyHandler extends Handler {
	final GamePayVerifyActivity activity;
	PayVerifyHandler(GamePayVerifyActivity activity) {
		this.activity = activity;
	}
	@Override
	public final void handleMessage(Message msg) {
		// Only what values 2 and 4 do anything; other codes are ignored.
		switch (msg.what) {
		// Posted by PayVerifyThread once requestDirectCharge has returned.
		case 2:
			activity.dismissLoadingDialog();
			// An empty reply skips parsing and goes to the failure screen with a generic reason; a
			// null reply would throw here instead.
			if (!activity.responseXml.equals("")) {
				// The parser swallows errors, so a malformed reply yields null fields. With a null
				// respCode none of the three codes match, and the final else branch runs.
				activity.payHelper = DirectChargeParser.parseDirectCharge(activity.responseXml);// 解析返回xml
				// ----------------------------------------返回的数据解析结束----------------------------

				if ("0".equals(activity.payHelper.getRespCode())) {

					// Success path for respCode "0": build the success-screen intent with game
					// name, face amount, charged amount, area, order number, time and status text.
					activity.intent = new Intent();
					DialogUtil.dismiss(); // 如果返回成功-将dialog dismiss掉

					activity.intent
							.setClass(GamePayVerifyActivity.instance,
									GamePaySuccessActivity.class);
					activity.extras = new Bundle();
					activity.extras.putString("GameName", activity.gameName);
					activity.extras.putString("Amount", activity.faceText);
					// Account type "3" is charged settlePrice, and every other type is charged
					// priceAmount. The same amount is subtracted from the shared balance and sent
					// as PayAmount, so the two always agree.
					if (activity.account.getAccountType().equals("3")) {
						ServiceUrls.balance = AmountUtil
								.subtract(ServiceUrls.balance,
										activity.settlePrice);
						activity.extras.putString("PayAmount",
								activity.settlePrice);

					} else {
						ServiceUrls.balance = AmountUtil
								.subtract(ServiceUrls.balance,
										activity.priceAmount);
						activity.extras.putString("PayAmount",
								activity.priceAmount);
					}
					activity.extras.putString("Area",
							activity.payHelper.getArea());

					activity.extras.putString("TradeNo",
							activity.payHelper.getOrderNo());
					String time = activity.payHelper.getResponseTime();
					// The last three characters of responseTime are dropped before formatting; for
					// example, a 17-character value is cut to its first 14. A value that is null
					// or 3 characters or shorter is passed on unformatted.
					if (time != null && time.length() > 3) {
						time = time.substring(0, time.length() - 3);
						time = DateUtil.formatDateTime(time);
					}
					activity.extras.putString("TradeTime", time);
					activity.extras.putString("State",
							activity.payHelper.getRespDisc());

					activity.intent.putExtras(activity.extras);

					String toastMessage = "游戏充值已受理!请留意您的余额变化！"
							+ activity.payHelper.getRespDisc();
					DialogUtil.dismiss();

					DialogUtil.dismiss();// 让进度条dismiss掉
					// Closes the verify screen through its static instance before starting the
					// result screen, so Back from the result does not lead back to verification.
					GamePayVerifyActivity.instance.finish();
					activity.startActivity(activity.intent);
					// 切换
					activity.overridePendingTransition(
							R.anim.push_left_in, R.anim.push_left_out);

				} else if ("-1".equals(activity.payHelper.getRespCode())) {

					// respCode "-1" shows the failure screen with a fixed generic failure reason.
					activity.intent = new Intent();

					String toastMessage = "充值失败！" + activity.payHelper.getRespDisc();

					DialogUtil.dismiss();
					activity.intent
							.setClass(GamePayVerifyActivity.instance,
									GamePayFailActivity.class);
					activity.extras = new Bundle();
					// 跳转到失败界面
					activity.extras.putString("FailReason", "充值失败");
					activity.intent.putExtras(activity.extras);
					// 让进度条dismiss掉
					DialogUtil.dismiss();
					GamePayVerifyActivity.instance.finish();
					activity.startActivity(activity.intent);
					// 切换
					activity.overridePendingTransition(
							R.anim.push_left_in, R.anim.push_left_out);

				} else if ("1509".equals(activity.payHelper.getRespCode())) {
					// respCode "1509" shows the failure screen with a reason stating the account
					// was wrong.
					activity.intent = new Intent();
					String toastMessage = "充值失败！" + activity.payHelper.getRespDisc();

					DialogUtil.dismiss();
					activity.intent
							.setClass(GamePayVerifyActivity.instance,
									GamePayFailActivity.class);
					activity.extras = new Bundle();
					// 跳转到失败界面
					activity.extras.putString("FailReason", "账号错误，充值失败");
					activity.intent.putExtras(activity.extras);
					// 让进度条dismiss掉
					DialogUtil.dismiss();
					GamePayVerifyActivity.instance.finish();
					activity.startActivity(activity.intent);
					// 切换
					activity.overridePendingTransition(
							R.anim.push_left_in, R.anim.push_left_out);
				} else {
					// Any other code, including null, passes the server's respDisc through as the
					// failure reason.
					activity.intent = new Intent();
					String toastMessage = "充值失败！" + activity.payHelper.getRespDisc();

					DialogUtil.dismiss();
					activity.intent
							.setClass(GamePayVerifyActivity.instance,
									GamePayFailActivity.class);
					activity.extras = new Bundle();
					// 跳转到失败界面
					activity.extras.putString("FailReason",
							activity.payHelper.getRespDisc());
					activity.intent.putExtras(activity.extras);
					// 让进度条dismiss掉
					DialogUtil.dismiss();
					GamePayVerifyActivity.instance.finish();
					activity.startActivity(activity.intent);
					// 切换
					activity.overridePendingTransition(
							R.anim.push_left_in, R.anim.push_left_out);
				}
				// ----------------------------------------根据返回数据判断结束----------------------------
			} else {

				// Reached only when the reply string is empty.
				activity.intent = new Intent();
				DialogUtil.dismiss();
				activity.intent
						.setClass(GamePayVerifyActivity.instance,
								GamePayFailActivity.class);
				activity.extras = new Bundle();
				// 跳转到失败界面
				activity.extras.putString("FailReason", "游戏充值出现异常");
				activity.intent.putExtras(activity.extras);
				// 让进度条dismiss掉
				DialogUtil.dismiss();
				GamePayVerifyActivity.instance.finish();
				activity.startActivity(activity.intent);
				// 切换
				activity.overridePendingTransition(R.anim.push_left_in,
						R.anim.push_left_out);

			}
			break;

		// Order reply; like case 2, it relies on responseXml being filled before the message is
		// posted.
		case 4:
			activity.dismissLoadingDialog();
			if (!activity.responseXml.equals("")) {

				// The parsed result replaces the activity's orderInfo, which the success branch
				// below then reads.
				activity.orderInfo = SpaceBusinessParser
						.parseSpaceBusiness(activity.responseXml);

				// 判断返回结果状态
				if ("0".equals(activity.orderInfo.getRespCode())) {
					// On respCode "0" the order number and amount are kept on the activity for the
					// later charge.
					DialogUtil.dismiss();
					activity.orderNo = activity.orderInfo.getOrderNo();
					// The chained assignment stores the same amount string in both tradeNo and
					// settleAmount.
					activity.tradeNo = activity.settleAmount = activity.orderInfo
							.getAmount();
					// Leaving the switch here keeps splitImageView visible; every other path
					// through case 4, including an empty reply, hides it.
					break;
				}
				String toastMessage = activity.orderInfo.getRespDisc();
			}
			// 关闭进度条
			DialogUtil.dismiss();
			// Runs for an empty reply or any non-"0" code.
			activity.splitImageView.setVisibility(View.GONE);
			break;
		default:
			break;
		}
	}
}
