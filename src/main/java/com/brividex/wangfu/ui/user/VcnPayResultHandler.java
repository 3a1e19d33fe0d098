/*
 * Handles the two steps of an online recharge: what 1001 follows order creation, and what 1002
 * follows the result query. Both parse activity.signedRequest with ParamParser and succeed only
 * when result and return_code both equal "0000". On 1001 it saves old_seqno and calls
 * startPayGateway. On 1002 it adds the amount to ServiceUrls.balance and opens the success screen.
 * Failures take their message from errMsg, then error_msg, then a default text.
 */
package com.brividex.wangfu.ui.user;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.brividex.wangfu.R;
import com.brividex.wangfu.config.ServiceUrls;
import com.brividex.wangfu.ui.transfer.GatewayChargeSuccessActivity;
import com.brividex.wangfu.ui.transfer.TransferFailActivity;
import com.brividex.wangfu.util.AmountUtil;
import com.brividex.wangfu.util.DialogUtil;

import java.text.DecimalFormat;
import java.util.HashMap;

import com.brividex.wangfu.parse.ParamParser;

/**
 * 线上充值结果处理
 */
final class VcnPayResultHandler extends Handler {

	final VcnPayConfirmActivity activity;

	VcnPayResultHandler(final VcnPayConfirmActivity a) {
		activity = a;
	}

	@Override
	public final void handleMessage(final Message msg) {
		// The dialog is dismissed for every message; any what other than 1001 or 1002 does nothing
		// more.
		activity.dismissLoadingDialog();
		switch (msg.what) {
		case 1001:
			// The message carries no payload; the reply is read from the activity field the thread
			// filled.
			if (!TextUtils.isEmpty(activity.signedRequest)) {
				HashMap map = ParamParser.parse(activity.signedRequest);

				Object result = map.get("result");
				Object return_code = map.get("return_code");
				// A missing key reads as null and counts as failure.
				if ("0000".equals(result) && "0000".equals(return_code)) {
					// orderNo is kept so the 1002 success screen can show it.
					activity.orderNo = (String) map.get("old_seqno");
					activity.startPayGateway();
				} else {
					String errorMsg = (String) map.get("errMsg");
					if (TextUtils.isEmpty(errorMsg)) {
						errorMsg = (String) map.get("error_msg");
					}
					if (TextUtils.isEmpty(errorMsg)) {
						errorMsg = "生成充值订单号失败";
					}
					VcnPayConfirmActivity.showMessage(activity, errorMsg);
				}
			}else {
				// An empty reply shows a message and stays on this screen.
				VcnPayConfirmActivity.showMessage(activity, "网络异常");
			}
			break;
		case 1002:
			if (!TextUtils.isEmpty(activity.signedRequest)) {
				HashMap map = ParamParser.parse(activity.signedRequest);
				Intent intent = new Intent();
				Object result = map.get("result");
				Object return_code = map.get("return_code");
				if ("0000".equals(result) && "0000".equals(return_code)) {
					activity.dismissLoadingDialog();
					DialogUtil.dismiss();
					DecimalFormat df = AmountUtil.decimalFormat("0.00");
					// 更新余额
					ServiceUrls.balance = String.valueOf(df.format(Double
							.parseDouble(activity.amount)
							+ Double.parseDouble(ServiceUrls.balance)));

					intent.setClass(activity.activity,
							GatewayChargeSuccessActivity.class);
					activity.extras = new Bundle();
					activity.extras.putString("OrderNo", activity.orderNo);
					activity.extras.putString("ChargeAmount", activity.amount);
					activity.extras.putString("BalanceAmount",
							ServiceUrls.balance);
					activity.extras.putString("Account",
							activity.maskCardNumber(activity.account.getAccountNo()));
					intent.putExtras(activity.extras);
					DialogUtil.dismiss();
					activity.startActivity(intent);
					activity.overridePendingTransition(
							R.anim.push_left_in, R.anim.push_left_out);
					activity.finish();
				} else {
					// On failure, the message is shown and TransferFailActivity is opened with it,
					// then this screen finishes.
					String errorMsg = (String) map.get("errMsg");
					if (TextUtils.isEmpty(errorMsg)) {
						errorMsg = (String) map.get("error_msg");
					}
					if (TextUtils.isEmpty(errorMsg)) {
						errorMsg = "充值失败,请联系客服";
					}
					VcnPayConfirmActivity.showMessage(activity, errorMsg);

					String title = "充值失败！" + errorMsg;

					DialogUtil.dismiss();
					intent.setClass(activity.activity,
							TransferFailActivity.class);
					activity.extras = new Bundle();
					activity.extras.putString("FailReason", errorMsg);
					activity.extras.putString("Title", "充值失败！");
					intent.putExtras(activity.extras);
					DialogUtil.dismiss();
					activity.startActivity(intent);
					activity.overridePendingTransition(
							R.anim.push_left_in, R.anim.push_left_out);
					activity.finish();
				}
			}else {
				VcnPayConfirmActivity.showMessage(activity, "网络异常");
			}
			break;
		}
	};
}
