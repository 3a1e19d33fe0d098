/*
 * Turns the result of a confirm request, left in activity.response, into the next screen. Message
 * 2 reads it as a pay envelope and message 3 reads it as an easy-pay receipt. Each message first
 * dismisses the loading dialog. A "0000" code then opens GatheringSignatureActivity with the trade
 * details in a Bundle, and any other code or an empty response opens GatheringFailActivity with a
 * description. The handler keeps no state of its own: it writes intent20, extras, extraText and
 * phoneNum on the activity, so response must be set before a message arrives.
 */
package com.brividex.wangfu.ui.quickpay;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.brividex.wangfu.R;
import com.brividex.wangfu.model.CardBundle;
import com.brividex.wangfu.model.ReceiptInfo;
import com.brividex.wangfu.parse.EasyPayParser;
import com.brividex.wangfu.parse.PayEnvelopeParser;
import com.brividex.wangfu.util.DialogUtil;

final class GatheringConfirmHandler extends Handler {

	final GatheringConfirmComActivity activity;
	
	GatheringConfirmHandler(GatheringConfirmComActivity gatheringconfirmcomactivity) {
		super();
		this.activity = gatheringconfirmcomactivity;
	}

	@Override
	public final void handleMessage(Message message) {
		switch (message.what) {
			case 2:
				activity.dismissLoadingDialog();
				// An empty response counts as a network failure and goes to the else branch; any
				// other text is parsed.
				if (!"".equals(activity.response)) {
					CardBundle cb = PayEnvelopeParser.parsePayEnvelope(activity.response);
					// On success the trade time and water number are kept on the activity in
					// extraText and phoneNum before they go into the bundle. The confirm screen is
					// not finished, so it stays under the signature screen.
					if ("0000".equals(cb.getCard().getRespCode())) {
						DialogUtil.log();
						activity.extraText = cb.getCardInfo().getTradeTime();
						activity.phoneNum = cb.getCardInfo().getWaterNo();
						activity.intent20 = new Intent();
						activity.intent20
								.setClass(activity.instance,
										com.brividex.wangfu.ui.quickpay.GatheringSignatureActivity.class);

						activity.extras = new Bundle();
						// Keys put after putTradeDate replace any keys with the same name that it
						// set.
						GatheringConfirmComActivity.putTradeDate(activity, activity.extras, activity.extraText);
						// The card number is masked before it leaves this screen. TranAccount here
						// is userId as it stands, whereas message 3 puts a masked tranAccount.
						activity.extras.putString("CardNo",
								com.brividex.wangfu.ui.quickpay.GatheringConfirmComActivity.maskCardNumber(activity.payAccNo));
						activity.extras.putString("Amount", activity.amount);
						activity.extras.putString("WaterNo", activity.phoneNum);
						// Message 2 always sends the fixed TranCode 8004 and takes TradeNo from
						// the reply; message 3 sends activity.tradeNo as TranCode and puts no
						// TradeNo.
						activity.extras.putString("TranCode", "8004");
						activity.extras.putString("Track", activity.track2);
						activity.extras.putString("SerialNo", activity.swiperSn);
						activity.extras.putString("TranAccount", activity.userId);
						activity.extras.putString("TradeNo", cb.getCardInfo().getTradeNo());
						activity.extras.putInt("PosType", activity.posType);
						// RespCode is always "0" on success, not the server's "0000".
						activity.extras.putString("RespCode", "0");
						activity.intent20.putExtras(activity.extras);
						activity.startActivity(activity.intent20);
						activity.overridePendingTransition(
								R.anim.alpha_in, R.anim.alpha_out);
					} else if ("2300".equals(cb.getCard().getRespCode())) {
						activity.intent20 = new Intent();
						activity.intent20
								.setClass(activity.instance,
										com.brividex.wangfu.ui.quickpay.GatheringFailActivity.class);
						activity.extras = new Bundle();
						activity.extras.putString("Description", cb.getCard().getRespMsg());
						activity.extras.putInt("PosType", activity.posType);
						activity.extras.putString("Title", "\u8f6c\u8d26\u6210\u529f");
						activity.extras.putString("Remark", "\u8f6c\u8d26\u6210\u529f");
						activity.intent20.putExtras(activity.extras);
						activity.startActivity(activity.intent20);
						activity.overridePendingTransition(
								R.anim.push_left_in, R.anim.push_left_out);
						activity.instance.finish();
					}else if ("2002".equals(cb.getCard().getRespCode())) {
						activity.intent20 = new Intent();
						activity.intent20
								.setClass(activity.instance,
										com.brividex.wangfu.ui.quickpay.GatheringFailActivity.class);
						activity.extras = new Bundle();
						activity.extras.putString("Description", "\u6536\u4ed8\u6b3e\u5361\u53f7\u4e0d\u80fd\u76f8\u540c!");
						activity.extras.putInt("PosType", activity.posType);
						activity.extras.putString("Title", "\u8f6c\u8d26\u7ed3\u679c");
						activity.extras.putString("Remark", "\u8f6c\u8d26\u5931\u8d25");
						activity.intent20.putExtras(activity.extras);
						activity.startActivity(activity.intent20);
						activity.overridePendingTransition(
								R.anim.push_left_in, R.anim.push_left_out);
						activity.instance.finish();
					}  else {
						activity.intent20 = new Intent();
						activity.intent20
								.setClass(activity.instance,
										com.brividex.wangfu.ui.quickpay.GatheringFailActivity.class);
						activity.extras = new Bundle();
						// Codes 7055 and 0101 share one fixed wrong-password description, and 7051
						// has an insufficient-balance one. Any other code falls back to the error
						// message in the card info.
						if (cb.getCard().getRespCode().equals("7055") || cb.getCard().getRespCode().equals("0101")) {
							activity.extras.putString("Description", "易刷支付失败，支付密码错误");
						} else if (cb.getCard().getRespCode().equals("7051")) {
							activity.extras.putString("Description", "银行卡余额不足");
						} else {
							activity.extras.putString("Description", cb.getCardInfo().getErrorMsg());
						}
						activity.extras.putInt("PosType", activity.posType);
						activity.extras.putString("Title", "\u8f6c\u8d26\u7ed3\u679c");
						activity.extras.putString("Remark", "\u8f6c\u8d26\u5931\u8d25");
						activity.intent20.putExtras(activity.extras);
						activity.startActivity(activity.intent20);
						activity.overridePendingTransition(
								R.anim.push_left_in, R.anim.push_left_out);
						activity.instance.finish();
					}
				} else {
					// For an empty response the fail screen gets a fixed network-error
					// description, with the same Title and Remark as the 2002 branch and the
					// PosType.
					DialogUtil.log();
					activity.intent20 = new Intent();
					activity.intent20
							.setClass(activity.instance,
									com.brividex.wangfu.ui.quickpay.GatheringFailActivity.class);
					activity.extras = new Bundle();
					activity.extras.putString("Title", "\u8f6c\u8d26\u7ed3\u679c");
					activity.extras.putString("Remark", "\u8f6c\u8d26\u5931\u8d25");
					activity.extras.putString("Description", "\u8f6c\u8d26\u7f51\u7edc\u5f02\u5e38");
					activity.extras.putInt("PosType", activity.posType);
					activity.intent20.putExtras(activity.extras);
					activity.startActivity(activity.intent20);
					activity.overridePendingTransition(R.anim.push_left_in,
							R.anim.push_left_out);
					activity.instance.finish();
				}
				break;
			case 3:
				activity.dismissLoadingDialog();
				// The next button is re-enabled before parsing because no branch of message 3
				// finishes the confirm screen, so the user stays on it.
				activity.nextButton.setEnabled(true);
				if (!"".equals(activity.response)) {
					ReceiptInfo info = EasyPayParser
							.parseEasyPay(activity.response);
					// The status is read from getResult and compared against the same codes
					// that message 2 uses.
					if ("0000".equals(info.getResult())) {
						DialogUtil.log();
						activity.extraText = info.getTradeTime();
						activity.phoneNum = info.getWaterNo();
						activity.intent20 = new Intent();
						activity.intent20
								.setClass(activity.instance,
										com.brividex.wangfu.ui.quickpay.GatheringSignatureActivity.class);

						activity.extras = new Bundle();
						// Dates are handled as in message 2, but here both TranAccount and CardNo
						// are masked.
						GatheringConfirmComActivity.putTradeDate(activity, activity.extras, activity.extraText);
						activity.extras.putString("TranAccount",
								com.brividex.wangfu.ui.quickpay.GatheringConfirmComActivity
										.maskCardNumber(activity.tranAccount));
						activity.extras.putString("CardNo",
								com.brividex.wangfu.ui.quickpay.GatheringConfirmComActivity
										.maskCardNumber(activity.payAccNo));
						activity.extras.putString("Amount", activity.amount);
						activity.extras.putString("WaterNo", activity.phoneNum);
						activity.extras.putString("TranCode", activity.tradeNo);
						activity.extras.putString("Track", activity.track2);
						activity.extras.putString("SerialNo", activity.swiperSn);
						activity.extras.putString("RespCode", "0");
						activity.intent20.putExtras(activity.extras);
						activity.startActivity(activity.intent20);
						activity.overridePendingTransition(
								R.anim.alpha_in, R.anim.alpha_out);
					} else {
						// Failures here put only a Description, with no Title, Remark or PosType,
						// and the confirm screen is not finished.
						DialogUtil.log();
						activity.intent20 = new Intent();
						activity.intent20
								.setClass(activity.instance,
										com.brividex.wangfu.ui.quickpay.GatheringFailActivity.class);
						activity.extras = new Bundle();
						if (info.getResult().equals("7055") || info.getResult().equals("0101")) {
							activity.extras.putString("Description", "易刷支付失败，支付密码错误");
						} else if (info.getResult().equals("7051")) {
							activity.extras.putString("Description", "银行卡余额不足");
						} else {
							// Any code other than 7055, 0101 and 7051 gets a fixed generic failure
							// text rather than a server message.
							activity.extras.putString("Description", "交易失败");
						}
						activity.intent20.putExtras(activity.extras);
						activity.startActivity(activity.intent20);
						activity.overridePendingTransition(R.anim.push_left_in,
								R.anim.push_left_out);
					}
				} else {
					// For an empty response the fail screen gets a fixed network-error text, again
					// without finishing this screen.
					DialogUtil.log();
					activity.intent20 = new Intent();
					activity.intent20
							.setClass(activity.instance,
									com.brividex.wangfu.ui.quickpay.GatheringFailActivity.class);
					activity.extras = new Bundle();
					activity.extras.putString("Description", "易刷收款网络异常");
					activity.intent20.putExtras(activity.extras);
					activity.startActivity(activity.intent20);
					activity.overridePendingTransition(R.anim.push_left_in,
							R.anim.push_left_out);
				}
				break;
		}
	}

}
