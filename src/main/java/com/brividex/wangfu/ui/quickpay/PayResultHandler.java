/*
 * Turns each server reply left in activity.response into the next screen, chosen by the message
 * code. Code 3 reads the easy-pay result and either starts a follow-up charge thread, opens the
 * signature screen or opens the failure screen with a mapped reason. Codes 4 to 8 read the replies
 * of the transfer, phone-charge, direct-charge, game-charge and card-download steps, and code 9
 * reads the SMS reply. Each branch fills activity.intent and activity.extras, so the activity
 * holds that state between messages and the shared tail opens whatever intent a breaking case
 * left.
 */
package com.brividex.wangfu.ui.quickpay;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.brividex.wangfu.R;
import com.brividex.wangfu.config.ServiceUrls;
import com.brividex.wangfu.model.CardBundle;
import com.brividex.wangfu.model.DirectChargeResponse;
import com.brividex.wangfu.model.DownLoadCardResponse;
import com.brividex.wangfu.model.OrderInfo;
import com.brividex.wangfu.model.ReceiptInfo;
import com.brividex.wangfu.parse.AirDepositParser;
import com.brividex.wangfu.parse.DirectChargeParser;
import com.brividex.wangfu.parse.DownLoadCardParser;
import com.brividex.wangfu.parse.EasyPayParser;
import com.brividex.wangfu.parse.PayEnvelopeParser;
import com.brividex.wangfu.parse.SendCustomSmsParser;
import com.brividex.wangfu.ui.pay.data.DirectChargeResult;
import com.brividex.wangfu.ui.pay.data.PayOrderInfo;
import com.brividex.wangfu.ui.pay.data.PaymentResponse;
import com.brividex.wangfu.util.DateUtil;
import com.brividex.wangfu.util.DialogUtil;

import java.util.List;

final class PayResultHandler extends Handler {
	/**
	 * The handler reads the reply text from activity.response and writes intent, extras,
	 * tradeTime, extraData and smsContent back into this activity, so a later message sees what an
	 * earlier one stored.
	 */
	final GatheringConfirmActivity activity;

	PayResultHandler(GatheringConfirmActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		// Cases that end in break fall through to the shared tail after the switch, which starts
		// intent and closes the confirm screen. Cases that return skip that tail.
		switch (msg.what) {
		// Easy-pay reply. The loading dialog closes and nextButton is enabled again before any
		// check, so the button works again whatever the outcome.
		case 3:
			activity.dismissLoadingDialog();
			activity.nextButton.setEnabled(true);
			if (!("".equals(activity.response))) {
				// 解析返回数据
				ReceiptInfo easyReceiptInfo = EasyPayParser
						.parseEasyPay(activity.response);

				// payPassWord takes the reply's water number before the result is checked, so it
				// is set on a failed payment too.
				activity.payPassWord=easyReceiptInfo.getWaterNo();
				// On "0000", tradeTime and extraData are kept for later screens. posTypes 1, 4132,
				// 4 and 2 show a loading dialog and start a further charge thread, leaving this
				// screen open; every other posType goes straight to the signature screen.
				if ("0000".equals(easyReceiptInfo.getResult())) {
					DialogUtil.dismiss();
					activity.tradeTime = easyReceiptInfo.getTradeTime();
					activity.extraData = easyReceiptInfo.getWaterNo();
					if (activity.posType == 1) {
						activity.showCancelableLoadingDialog(false);
						
						(new PhoneChargeThread(activity)).start();
					} else if (activity.posType == 4132) {
						activity.showCancelableLoadingDialog(false);
						(new CardDownloadThread(activity)).start();

					} else if (activity.posType == 4) {
						activity.showCancelableLoadingDialog(false);
						(new QCoinChargeThread(activity)).start();
					} else if (activity.posType == 2) {
						activity.showCancelableLoadingDialog(false);
						(new GameChargeThread(activity)).start();
					} else {
						activity.intent = new Intent();
						activity.extras = new Bundle();
						// Most posTypes report tranAccount; posType 8264 reports memberNo instead.
						if(activity.posType==8264){
							activity.extras.putString("TranAccount", activity.memberNo);
						} else{
							activity.extras.putString("TranAccount",activity.tranAccount);
						}
						activity.extras.putString("RespCode", "0");
						activity.extras.putString("TradeNo",
								easyReceiptInfo.getTradeNo());
						activity.extras.putString("CardNo", GatheringConfirmActivity.maskCardNumber(activity.payAccNo));
						GatheringConfirmActivity.putTradeDate(activity, activity.extras);
						activity.extras.putString("SerialNo", activity.swiperSn);
						activity.extras.putString("Amount", activity.amount);
						activity.extras.putString("Track", activity.track);
						activity.extras.putInt("PosType", activity.posType);
						activity.extras.putString("WaterNo", activity.extraData);
						// TranCode is fixed to "7001" for posType 50 and otherwise copies
						// tradeCode.
						if(activity.posType==50){
							activity.extras.putString("TranCode", "7001");
						} else{
							activity.extras.putString("TranCode", activity.tradeCode);
						}
						// Only posType 8 adds a masked credit card number, and only posType 22
						// adds total amount, position and number.
						if(activity.posType==8){
							activity.extras.putString("CreditCardNo", GatheringConfirmActivity.maskCardNumber(activity.creditCardNo));
						}
						if(activity.posType==22){
							activity.extras.putString("TotalAmount", activity.totalAmount);
							activity.extras.putString("Position", activity.position);
							activity.extras.putString("Number", activity.number);
							// 追加本次的位置，多个以@分隔
							if(ServiceUrls.tradeType==null){
								ServiceUrls.tradeType=activity.position;
							} else{
								String tradeType=ServiceUrls.tradeType;
								ServiceUrls.tradeType=tradeType+"@"+activity.position;
							}
						}
						// The signature screen starts with instance as context, then this activity
						// finishes with the slide animation.
						activity.intent.setClass(GatheringConfirmActivity.instance,
								GatheringSignatureActivity.class);
						activity.intent.putExtras(activity.extras);
						activity.startActivity(activity.intent);
						activity.finish();
						activity.overridePendingTransition(R.anim.push_left_in,
								R.anim.push_left_out);
					}
				} else {
					// Any result other than "0000" opens the failure screen with a reason: "7055"
					// or "0101" map to a wrong payment password, "7051" to an insufficient bank
					// balance, and anything else uses the reply's own description. This branch
					// starts the screen without finishing the activity.
					DialogUtil.dismiss();
					activity.intent = new Intent();

					DialogUtil.dismiss();
					activity.intent = new Intent();

					activity.intent.setClass(GatheringConfirmActivity.instance,
							GatheringFailActivity.class);
					activity.extras = new Bundle();
					if (easyReceiptInfo.getResult()
							.equals("7055")||easyReceiptInfo.getResult()
							.equals("0101")) {
						activity.extras.putString("Description", "易刷支付失败，支付密码错误");
					} else if (easyReceiptInfo.getResult().equals("7051")) {
						activity.extras
								.putString("Description", "银行卡余额不足");
					} else {
						activity.extras.putString("Description",
								easyReceiptInfo.getDescription());
					}
					activity.intent.putExtras(activity.extras);
					activity.startActivity(activity.intent);
					activity.overridePendingTransition(R.anim.push_left_in,
							R.anim.push_left_out);
				}
				// Returning skips the shared tail, so a non-empty reply never starts intent a
				// second time or finishes the screen while a follow-up thread runs.
				return;
			} else {
				// An empty reply only prepares a network-error failure intent and breaks, leaving
				// the shared tail to start it and finish.
				DialogUtil.dismiss();
				activity.intent = new Intent();
				activity.intent.setClass(GatheringConfirmActivity.instance, GatheringFailActivity.class);
				activity.extras = new Bundle();
				activity.extras.putString("Description", "易刷收款网络异常");
				activity.intent.putExtras(activity.extras);
			}
			break;
		// Transfer reply. Every branch here starts its own screen, finishes
		// GatheringConfirmActivity.instance and then returns, so the shared tail never runs for
		// code 4.
		case 4:
			activity.dismissLoadingDialog();
			if (!("".equals(activity.response))) {
				CardBundle cardBundle = PayEnvelopeParser.parsePayEnvelope(
						activity.response);
				// Result "0000" stores the reply's water number and trade time, then opens the
				// signature screen with TranAccount taken from userId and TranCode fixed to
				// "8004".
				if ("0000".equals(cardBundle.getCard().getCode())) {
					DialogUtil.dismiss();
					activity.extraData=cardBundle.getCardInfo().getWaterNo();
					activity.tradeTime=cardBundle.getCardInfo().getTradeTime();
					activity.intent = new Intent();
					activity.extras = new Bundle();
					activity.extras.putString("TranAccount", activity.userId);
					activity.extras.putString("TradeNo", cardBundle.getCardInfo()
							.getTradeNo());
					activity.extras.putString("CardNo", GatheringConfirmActivity.maskCardNumber(activity.payAccNo));
					GatheringConfirmActivity.putTradeDate(activity, activity.extras);
					activity.extras.putString("SerialNo", activity.swiperSn);
					activity.extras.putString("Amount", activity.amount);
					activity.extras.putString("Track", activity.track);
					activity.extras.putInt("PosType", activity.posType);
					activity.intent.setClass(GatheringConfirmActivity.instance,
							GatheringSignatureActivity.class);
					activity.extras.putString("WaterNo", activity.extraData);
					activity.extras.putString("RespCode", "0");
					activity.extras.putString("TranCode", "8004");
					activity.intent.putExtras(activity.extras);
					activity.startActivity(activity.intent);
					activity.overridePendingTransition(R.anim.push_left_in,
							R.anim.push_left_out);
					GatheringConfirmActivity.instance.finish();
				} else if ("2300".equals(cardBundle.getCard().getCode())) {
					activity.intent = new Intent();
					activity.intent.setClass(GatheringConfirmActivity.instance,
							GatheringFailActivity.class);
					activity.extras = new Bundle();
					activity.extras.putString("Description", cardBundle
							.getCard().getMessage());
					activity.extras.putInt("PosType", activity.posType);
					activity.extras.putString("Title","转账成功");
					activity.extras.putString("Remark", "转账成功");
					activity.intent.putExtras(activity.extras);
					activity.startActivity(activity.intent);
					activity.overridePendingTransition(R.anim.push_left_in,
							R.anim.push_left_out);
					GatheringConfirmActivity.instance.finish();
				} else {
					// Other codes use the same mapping as case 3 ("7055" or "0101", "7051", else
					// the card info's description) and mark the transfer as failed.
					activity.intent = new Intent();
					activity.intent.setClass(GatheringConfirmActivity.instance,
							GatheringFailActivity.class);
					activity.extras = new Bundle();
					if (cardBundle.getCard().getCode().equals("7055")||cardBundle.getCard().getCode().equals("0101")) {
						activity.extras.putString("Description", "易刷支付失败，支付密码错误");
					} else if (cardBundle.getCard().getCode().equals("7051")) {
						activity.extras
								.putString("Description", "银行卡余额不足");
					} else {
						activity.extras.putString("Description", cardBundle
								.getCardInfo().getDescription());
					}
					activity.extras.putInt("PosType", activity.posType);
					activity.extras.putString("Title", "转账结果");
					activity.extras.putString("Remark", "转账失败");
					activity.intent.putExtras(activity.extras);
					activity.startActivity(activity.intent);
					activity.overridePendingTransition(R.anim.push_left_in,
							R.anim.push_left_out);
					GatheringConfirmActivity.instance.finish();
				}
			} else {
				// An empty reply opens the failure screen here directly, because this case returns
				// instead of breaking to the shared tail.
				DialogUtil.dismiss();
				activity.intent = new Intent();
				activity.intent.setClass(GatheringConfirmActivity.instance, GatheringFailActivity.class);
				activity.extras = new Bundle();
				activity.extras.putString("Title", "转账结果");
				activity.extras.putString("Remark", "转账失败");
				activity.extras.putString("Description", "转账网络异常");
				activity.extras.putInt("PosType", activity.posType);
				activity.intent.putExtras(activity.extras);
				activity.startActivity(activity.intent);
				activity.overridePendingTransition(R.anim.push_left_in,
						R.anim.push_left_out);
				GatheringConfirmActivity.instance.finish();
			}
			return;
		// Phone-charge reply. A non-empty reply always builds a signature-screen intent, whatever
		// respCode says.
		case 5:
			activity.dismissLoadingDialog();
			if (!(activity.response.equals(""))) {

				PayOrderInfo payorderinfo = AirDepositParser
						.parseAirDeposit(activity.response);
				activity.intent = new Intent();
				activity.intent.setClass(GatheringConfirmActivity.instance,
						GatheringSignatureActivity.class);
				activity.extras = new Bundle();
				// The reply's respCode is passed on as "RespCode". It decides below whether
				// an SMS is sent first.
				String respCode = payorderinfo.getRespCode();
				activity.extras.putString("RespCode", respCode);
				activity.extras.putString("TranAccount", activity.tranAccount);
				activity.extras.putString("TradeNo", payorderinfo.getStoreSeq());
				activity.extras.putString("CardNo", GatheringConfirmActivity.maskCardNumber(activity.payAccNo));
				GatheringConfirmActivity.putTradeDate(activity, activity.extras);
				activity.extras.putString("Amount", activity.amount);
				activity.extras.putString("Track", activity.track);
				activity.extras.putInt("PosType", activity.posType);
				activity.extras.putString("PayAmount", activity.payAmount);
				activity.extras.putString("PhoneNum", activity.phoneNum);
				activity.extras.putString("WaterNo", activity.extraData);
				activity.extras.putString("TranCode", activity.tradeCode);

				activity.extras.putString("SerialNo", activity.swiperSn);
				activity.intent.putExtras(activity.extras);
				// When SMS text exists and respCode is "-1" or "0", SendSmsThread starts and
				// nothing is shown yet. intent is already stored on the activity, and case 9's
				// shared tail starts whatever intent holds.
				if (activity.smsContent != null &&
                        !activity.smsContent.equals("")) {
					if (respCode.equals("-1") || respCode.equals("0")) {
						(new SendSmsThread(activity)).start();
					} else {
						activity.startActivity(activity.intent);
						GatheringConfirmActivity.instance.finish();
						activity.overridePendingTransition(R.anim.alpha_in,
								R.anim.alpha_out);
					}
				} else {
					activity.startActivity(activity.intent);
					GatheringConfirmActivity.instance.finish();
					activity.overridePendingTransition(R.anim.alpha_in,
							R.anim.alpha_out);
				}
				return;
			} else {

				// Empty reply: the failure screen says the easy-pay payment succeeded but the
				// phone charge failed, and the case breaks to the shared tail.
				activity.intent = new Intent();
				activity.extras = new Bundle();
				activity.intent.setClass(GatheringConfirmActivity.instance, GatheringFailActivity.class);
				activity.extras.putString("Title", "话费充值");
				activity.extras.putString("Remark", "易刷收款成功！");
				activity.extras.putString("Description", "话费充值网络异常，充值失败。");
				activity.extras.putInt("PosType", activity.posType);
				activity.intent.putExtras(activity.extras);
			}
			break;

		// Direct-charge reply, parsed with the model-package DirectChargeParser. Unlike case 5 it
		// never sends an SMS, and it adds QQNum to the extras.
		case 6:

			activity.dismissLoadingDialog();
			if (!(activity.response.equals(""))) {

				DirectChargeResponse directchargeResponse = DirectChargeParser
						.parseDirectCharge(activity.response);
				activity.intent = new Intent();
				DialogUtil.dismiss();
				activity.extras = new Bundle();

				activity.intent.setClass(GatheringConfirmActivity.instance,
						GatheringSignatureActivity.class);

				activity.extras.putString("PayAmount", activity.payAmount);
				activity.extras.putString("CardNo", GatheringConfirmActivity.maskCardNumber(activity.payAccNo));
				GatheringConfirmActivity.putTradeDate(activity, activity.extras);
				activity.extras
						.putString("RespCode", directchargeResponse.getRespCode());
				activity.extras.putString("Amount", activity.amount);
				activity.extras.putString("QQNum", activity.qqNum);
				activity.extras.putString("WaterNo", activity.extraData);
				activity.extras.putString("TranCode", activity.tradeCode);
				activity.extras.putString("SerialNo", activity.swiperSn);
				activity.extras.putInt("PosType", activity.posType);
				activity.intent.putExtras(activity.extras);
				// The confirm instance is finished before the signature screen starts; the case
				// then returns.
				GatheringConfirmActivity.instance.finish();
				activity.startActivity(activity.intent);
				activity.overridePendingTransition(R.anim.alpha_in,
						R.anim.alpha_out);
				return;
			} else {

				// An empty reply builds a failure intent and breaks to the shared tail.
				activity.intent = new Intent();
				activity.extras = new Bundle();
				activity.intent.setClass(GatheringConfirmActivity.instance, GatheringFailActivity.class);
				activity.extras.putString("Title", "Q币充值");
				activity.extras.putString("Remark", "易刷收款成功！");
				activity.extras.putString("Description", "Q币充值网络异常，充值失败。");
				activity.extras.putInt("PosType", activity.posType);
				activity.intent.putExtras(activity.extras);

			}
			break;
		// Game-charge reply, parsed with the DirectChargeParser of the ui.pay.data package into
		// DirectChargeResult, a different class from case 6's. The intent adds GameName and
		// AreaName.
		case 7:
			activity.dismissLoadingDialog();

			if (!(activity.response.equals(""))) {
				DirectChargeResult directchargeResponse = com.brividex.wangfu.ui.pay.data.DirectChargeParser
						.parseDirectCharge(activity.response);
				activity.intent = new Intent();

				activity.extras = new Bundle();
				DialogUtil.dismiss();
				activity.intent.setClass(GatheringConfirmActivity.instance,
						GatheringSignatureActivity.class);

				activity.extras.putString("PayAmount", activity.payAmount);
				activity.extras.putString("RespCode",
						directchargeResponse.getRespCode());
				activity.extras.putString("CardNo", GatheringConfirmActivity.maskCardNumber(activity.payAccNo));
				GatheringConfirmActivity.putTradeDate(activity, activity.extras);
				activity.extras.putString("Amount", activity.amount);
				activity.extras.putString("SerialNo", activity.swiperSn);
				activity.extras.putString("GameName", activity.gameName);
				activity.extras.putString("AreaName", activity.areaName);
				activity.extras.putString("WaterNo", activity.extraData);
				activity.extras.putString("TranCode", activity.tradeCode);
				activity.extras.putInt("PosType", activity.posType);
				activity.intent.putExtras(activity.extras);
				activity.startActivity(activity.intent);
				GatheringConfirmActivity.instance.finish();
				activity.overridePendingTransition(R.anim.alpha_in,
						R.anim.alpha_out);
				return;

			} else {
				// An empty reply builds a failure intent and breaks to the shared tail.
				activity.intent = new Intent();
				DialogUtil.dismiss();
				activity.intent.setClass(GatheringConfirmActivity.instance, GatheringFailActivity.class);
				activity.extras = new Bundle();
				activity.extras.putString("Title", "游戏充值");
				activity.extras.putString("Remark", "易刷收款成功！");
				activity.extras.putString("Description", "游戏充值网络异常，充值失败。");
				activity.extras.putInt("PosType", activity.posType);
				activity.intent.putExtras(activity.extras);
				DialogUtil.dismiss();
			}
			break;
		// Card-download reply. Both dialogs are closed up front, so no branch below leaves a
		// spinner showing.
		case 8:
			activity.dismissLoadingDialog();
			DialogUtil.dismiss();
			if (!(activity.response.equals(""))) {
				DownLoadCardResponse downLoadCardResponse = DownLoadCardParser
						.parseDownLoadCard(activity.response);
				String resultCode = downLoadCardResponse.getResultCode();
				String status = "";
				// Only resultCode "0" reaches the signature screen; any other code fills a failure
				// intent and breaks to the shared tail.
				if ("0".equals(resultCode)) {
					// The local tradeCode hides activity.tradeCode: "RespCode" gets this local
					// value, while "TranCode" below still reads the activity's field.
					String tradeCode = resultCode;
					List<PaymentResponse> payments = downLoadCardResponse.getPaymentInfo()
							.getCardTypes();
					activity.intent = new Intent();
					activity.intent.setClass(GatheringConfirmActivity.instance, GatheringSignatureActivity.class);
					activity.extras = new Bundle();
					activity.extras.putString("RespCode", tradeCode);
					activity.extras.putString("TranAccount", activity.tranAccount);
					activity.extras.putString("CardNo", GatheringConfirmActivity.maskCardNumber(activity.payAccNo));
					activity.extras.putString("Track", activity.track);
					activity.extras.putInt("PosType", activity.posType);
					activity.extras.putString("WaterNo", activity.extraData);
					activity.extras.putString("PhoneNum", activity.phoneNum);
					activity.extras.putString("Amount", activity.amount);
					activity.extras.putString("PayAmount", activity.payAmount);
					activity.extras.putString("Area", "");
					activity.extras.putString("TranCode", activity.tradeCode);
					activity.extras.putString("SerialNo", activity.swiperSn);
					// The reply's trade time loses its last three characters before formatting. A
					// 17-character value is cut to 14 and handed to DateUtil.formatDateTime; null,
					// or a value of three characters or fewer, is stored as it is.
					String tradeTime = downLoadCardResponse.getTradeTime();
					if (tradeTime != null && tradeTime.length() > 3) {
						tradeTime = tradeTime.substring(0, tradeTime.length() - 3);
						tradeTime = DateUtil.formatDateTime(tradeTime);
					}
					activity.extras.putString("TradeDate", tradeTime);
					activity.intent.putExtras(activity.extras);
					if (tradeCode.equals("0") || tradeCode.equals("-1")) {
						String result = "羊城通充值已受理!请留意您的余额变化！"
								+ downLoadCardResponse.getMessage();
						DialogUtil.dismiss();
						DialogUtil.dismiss();
						// smsContent becomes the respCode of the second PaymentResponse. With
						// fewer than two entries, status stays "" and SendSmsThread starts with
						// empty content.
						if (payments.size() >= 2) {
							PaymentResponse paymentResponse = payments.get(1);
							status = paymentResponse.getRespCode();
						}
						
						activity.smsContent = status;
						
						(new SendSmsThread(activity)).start();

					} else {
						activity.startActivity(activity.intent);
						GatheringConfirmActivity.instance.finish();
						activity.overridePendingTransition(R.anim.push_left_in,
								R.anim.push_left_out);
					}
					// The return keeps the shared tail from starting intent now; the intent stays
					// stored on the activity.
					return;
				} else {
					activity.intent = new Intent();
					DialogUtil.dismiss();
					activity.intent.setClass(GatheringConfirmActivity.instance, GatheringFailActivity.class);
					activity.extras = new Bundle();
					activity.extras.putString("Title", "羊城通充值");
					activity.extras.putString("Remark", "易刷收款成功！");
					activity.extras.putString("Description", "羊城通充值出现异常，充值失败。");
					activity.extras.putInt("PosType", activity.posType);
					activity.intent.putExtras(activity.extras);
					DialogUtil.dismiss();
				}
			} else {
				// An empty reply shows the failure screen, like the other cases.
				activity.intent = new Intent();
				activity.intent.setClass(GatheringConfirmActivity.instance, GatheringFailActivity.class);
				activity.extras = new Bundle();
				activity.extras.putString("Title", "羊城通充值");
				activity.extras.putString("Remark", "易刷收款成功！");
				activity.extras.putString("Description", "羊城通充值网络异常，充值失败。");
				activity.extras.putInt("PosType", activity.posType);
				activity.intent.putExtras(activity.extras);
			}
			break;
		// SMS send result. The toast appears only for posType 4132 on result "0". Every path then
		// breaks into the shared tail, which opens whatever intent last held.
		case 9:
			// Only result "0" closes DialogUtil's dialog. The toast text names activity.phoneNum.
			if (!(activity.response.equals(""))) {
				OrderInfo orderInfo = SendCustomSmsParser
						.parseSendCustomSms(activity.response);
				if ("0".equals(orderInfo.getResultCode())) {
					String orderNo = orderInfo.getOrderNo();
					DialogUtil.dismiss();
					if (activity.posType == 4132) {
						activity.showLongToast("充值券信息已发送至" + activity.phoneNum + "，稍后请查收。");
					}
				}
			}
			break;
		// Codes not listed here are ignored, because default returns before the shared tail.
		default:
			return;
		}
		// The shared tail finishes the handler's own activity, while several branches above finish
		// GatheringConfirmActivity.instance. It starts whatever intent the breaking case, or an
		// earlier message, left on the activity.
		activity.startActivity(activity.intent);
		activity.finish();
		activity.overridePendingTransition(R.anim.push_left_in,
				R.anim.push_left_out);
	}
}
