/*
 * Turns the payment reply into the next screen. On message 3, sent by PaymentThread, it closes the
 * loading dialog, parses activity.responseText and reads the reply code. Code 0000 saves the new
 * balance and opens the success screen with the fee, masked card numbers, amount and phone extras.
 * Code 2300 and every other code open the failure screen with the reply's message. An empty reply
 * shows only a network toast.
 */
package com.brividex.wangfu.ui.user;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.brividex.wangfu.R;
import com.brividex.wangfu.config.ServiceUrls;
import com.brividex.wangfu.model.CardBundle;
import com.brividex.wangfu.model.CardInfo2;
import com.brividex.wangfu.parse.PayEnvelopeParser;
import com.brividex.wangfu.ui.transfer.TransferFailActivity;
import com.brividex.wangfu.ui.transfer.TransferSuccessActivity;
import com.brividex.wangfu.util.DialogUtil;

/**
 * 支付结果处理类
 */
final class PaymentResultHandler extends Handler{

	final VcnCardPayActivity activity;
	
	PaymentResultHandler(VcnCardPayActivity activity){
		this.activity = activity;
	}
	
	@Override
	public final void handleMessage(Message msg) {
		// Only what == 3 is handled; any other message is ignored.
		switch (msg.what) {
		case 3:// 支付结果分析
			activity.dismissLoadingDialog();
			if (!"".equals(activity.responseText)) {

				CardBundle cardBundle = PayEnvelopeParser
						.parsePayEnvelope(activity.responseText);// 分析支付返回结果

				Intent intent = new Intent();
				String code = cardBundle.getCard().getCode();// 返回的是哪段代码
				if ("0000".equals(code)) {// 支付成功
					DialogUtil.dismiss();
					CardInfo2 cardInfo = cardBundle.getCardInfo();
					// The saved balance takes the reply's balance only when an amount came back.
					if (cardInfo.getAmount() != null) {
						// ServiceUrls.balance is shared, and BalanceHandler adds it to
						// creditAmount the next time it shows the balance.
						ServiceUrls.balance = activity.formatAmount(cardInfo.getBalance());// 保存余额
					}
					intent.setClass(activity.self,
							TransferSuccessActivity.class);// 跳转到支付成功界面
					// extras is replaced for each reply, so values from an earlier result never
					// reach this screen.
					activity.extras = new Bundle();// 传递参数
					// A null or empty lastValue is sent as a ServiceCost of "0".
					if (activity.lastValue != null
							&& !"".equals(activity.lastValue)) {// 手续费
						activity.extras.putString("ServiceCost",
								activity.lastValue);
					} else {
						activity.extras.putString("ServiceCost", "0");
					}
					// Account comes from the screen's own account and PayAccount from the
					// looked-up cardNo; both go through maskCardNumber first.
					activity.extras.putString("Account",
							activity.maskCardNumber(activity.account.getAccountNo()));// 卡号
					activity.extras.putString("PayAccount",
							activity.maskCardNumber(activity.cardNo));// 付款卡号
					activity.extras.putString("UserName", "");// 姓名
					activity.extras.putString("FundsAmount", activity.amount);// 金额
					activity.extras.putString("phoneNum", activity.account
							.getUserName());
					intent.putExtras(activity.extras);// 设置参数
					DialogUtil.dismiss();
					activity.startActivity(intent);// 启动支付结果显示界面
					activity.overridePendingTransition(R.anim.push_left_in,
							R.anim.push_left_out);
				} else if ("2300".equals(code)) {// 支付失败
					intent.setClass(activity.self, TransferFailActivity.class);// 设置支付失败界面
					activity.extras = new Bundle();
					activity.extras.putString("FailReason", cardBundle.getCard()
							.getMessage());
					activity.extras.putString("Title", "充值成功！");
					intent.putExtras(activity.extras);
					DialogUtil.dismiss();
					activity.startActivity(intent);
					activity.overridePendingTransition(R.anim.push_left_in,
							R.anim.push_left_out);
				} else {
					String msgs = "充值失败！" + cardBundle.getCardInfo().getRetMsg();
					DialogUtil.dismiss();
					intent.setClass(activity.self, TransferFailActivity.class);// 设置支付失败界面
					activity.extras = new Bundle();
					activity.extras.putString("FailReason", cardBundle.getCard()
							.getMessage());
					activity.extras.putString("Title", "充值失败！");
					intent.putExtras(activity.extras);
					DialogUtil.dismiss();
					activity.startActivity(intent);
					activity.overridePendingTransition(R.anim.push_left_in,
							R.anim.push_left_out);
				}
			} else {
				activity.showShortToast("网络异常");
			}
			break;
		}
	}
}
