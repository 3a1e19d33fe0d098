/*
 * Dispatches the results of the payment flow's background requests on the main thread. Each
 * message code picks a parser for the XML reply held in the activity's resultXml, and the parsed
 * outcome decides which result page opens and which earlier pay pages close. Code 3 handles the
 * collection request posted by PaySubmitThread and, on success, starts a periodic refresh. Code 4
 * reads a transaction list and either waits, ends, or, once the first entry has arrived, starts a
 * follow-on request chosen by vcnType. Codes 5 to 8 turn recharge replies into success or fail
 * pages, and code 9 ends the flow after a message request by starting the intent left in intent7.
 * All shared state, from the reply text to intents and flags, lives in fields of one
 * MyBarZxingActivity, so each case relies on fields that earlier steps filled.
 */
package com.brividex.wangfu.ui.desktop;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.brividex.wangfu.R;
import com.brividex.wangfu.config.ServiceUrls;
import com.brividex.wangfu.parse.AirDepositParser;
import com.brividex.wangfu.parse.ChargeParser;
import com.brividex.wangfu.parse.DirectChargeParser;
import com.brividex.wangfu.parse.DownLoadCardParser;
import com.brividex.wangfu.parse.SendCustomSmsParser;
import com.brividex.wangfu.parse.TransactionListParser;
import com.brividex.wangfu.model.DirectChargeResponse;
import com.brividex.wangfu.model.DownLoadCardResponse;
import com.brividex.wangfu.model.PayRequestInfo;
import com.brividex.wangfu.model.ResponseHeader;
import com.brividex.wangfu.model.TranListResult;
import com.brividex.wangfu.ui.pay.GamePayActivity;
import com.brividex.wangfu.ui.pay.GamePayVerifyActivity;
import com.brividex.wangfu.ui.pay.PhonePayActivity;
import com.brividex.wangfu.ui.pay.PhonePayFailActivity;
import com.brividex.wangfu.ui.pay.PhonePaySuccessActivity;
import com.brividex.wangfu.ui.pay.PhonePayVerifyActivity;
import com.brividex.wangfu.ui.pay.QQPayActivity;
import com.brividex.wangfu.ui.pay.QQPayVerifyActivity;
import com.brividex.wangfu.ui.pay.YctPayActivity;
import com.brividex.wangfu.ui.pay.data.PayOrderInfo;
import com.brividex.wangfu.ui.pay.data.PaymentResponse;
import com.brividex.wangfu.util.AmountUtil;
import com.brividex.wangfu.util.DateUtil;
import com.brividex.wangfu.util.DialogUtil;

import java.math.BigDecimal;
import java.util.List;

/**
 * Main-thread handler that holds one MyBarZxingActivity and reacts to the integer codes its worker
 * threads post; codes outside 3 to 9 are ignored.
 */
final class PayResultHandler extends Handler {
	/**
	 * The activity passed here is the one whose fields every case reads and writes.
	 */
	PayResultHandler(MyBarZxingActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message msg) {
		// Each case reads activity.resultXml and treats an empty string as a missing reply. Case 4
		// is the only case that does nothing at all on an empty reply, leaving the loading dialog
		// and the running flag as they were.
		switch (msg.what) {
		// Posted by PaySubmitThread after requestCharge; the loading dialog is closed before any
		// outcome is shown.
		case 3:
			activity.dismissLoadingDialog();
			if (!"".equals(activity.resultXml)) {

				// The parsed model is kept on the activity. A header code of "0000" is the only
				// value taken as an accepted request; any other code opens MyBarFailActivity with
				// the header message as the remark.
				activity.payModel = ChargeParser
						.parseCharge(activity.resultXml);
				if ("0000".equals(activity.payModel.getHeader()
						.getCode())) {
					// 接口成功
					DialogUtil.log();
					activity.showShortToast("申请收款成功");
					// 收款请求提交成功循环请求交易列表
					Thread payThread = new Thread(
							new PeriodicRefreshRunnable(activity));
					// The refresh runs on its own thread at MAX_PRIORITY, and no reference to that
					// thread is kept here.
					payThread.setPriority(Thread.MAX_PRIORITY);
					payThread.start();

				} else {
					DialogUtil.log();
					// On this fail path the intent and bundle are stored in activity.intent7 and
					// activity.extras, replacing whatever an earlier case left there. The activity
					// finishes after starting the fail page, so it is removed from the back stack.
					activity.intent7 = new Intent();
					activity.extras = new Bundle();
					activity.intent7.setClass(activity, MyBarFailActivity.class);
					activity.extras.putString("Description", "收款失败！");
					activity.extras.putString("Title", "收款");
					activity.extras.putString("Remark",
							activity.payModel.getHeader().getMessage());
					activity.intent7.putExtras(activity.extras);
					activity.startActivity(activity.intent7);
					activity.overridePendingTransition(R.anim.push_left_in,
							R.anim.push_left_out);
					activity.finish();
				}
			} else {
				// An empty reply is reported as a network error instead of a server message, with
				// the same Title and Description as the rejected case.
				DialogUtil.log();
				activity.intent7 = new Intent();
				activity.extras = new Bundle();
				activity.intent7.setClass(activity, MyBarFailActivity.class);
				activity.extras.putString("Description", "收款失败！");
				activity.extras.putString("Title", "收款");
				activity.extras.putString("Remark", "收款网络异常");
				activity.intent7.putExtras(activity.extras);
				activity.startActivity(activity.intent7);
				activity.overridePendingTransition(R.anim.push_left_in,
						R.anim.push_left_out);
				activity.finish();
			}
			break;
		case 4:
			// Only the first entry of the transaction list is inspected; its status decides
			// whether to finish, stop or keep waiting.
			if (!"".equals(activity.resultXml)) {
				activity.rechargeModel = TransactionListParser
						.parseTransactionList(activity.resultXml);
				String log = "--queryChargeResult-"
						+ String.valueOf(activity.rechargeModel);
				DialogUtil.log();
				// Integer.parseInt on getTotalCount throws NumberFormatException when the count is
				// null or not a decimal integer, and that exception ends handleMessage.
				ResponseHeader header = activity.rechargeModel.getHeader();
				TranListResult listResult = activity.rechargeModel.getTranListResult();
				if (header != null
						&& "0000".equals(header.getCode())) {
					List<PayRequestInfo> tranList = activity.rechargeModel.getTranListResult()
							.getTranList();
					log = "--tranList-" + tranList.toString();
					DialogUtil.log();
					// Both the list size and the reported total must be positive. For example, a
					// total of "3" with an empty parsed list goes to the else branch, where the
					// positive total is treated as a cancelled order.
					if (tranList.size() > 0
							&& Integer.parseInt(listResult.getTotalCount()) > 0) {
						// 订单状态："1" 已到账，"2" 已取消，"0" 等待中
						if ("1".equals(tranList.get(0).getStatus())) {
							activity.dismissLoadingDialog();
							PayRequestInfo payInfo = tranList.get(0);
							activity.payPassword = payInfo.getBusiRefNo();

							// 到账后将收款金额加到余额上
							String availBalance = ServiceUrls.balance;
							String txnAmt = activity.amount;
							BigDecimal txnAmtBig = null;
							// The sum is done in BigDecimal, so balance "10.00" plus amount "5.5"
							// gives exactly 15.50. It becomes a double only when passed to the
							// formatter built from the pattern 0.00. The BigDecimal constructor
							// throws if either string is not numeric.
							txnAmtBig = new BigDecimal(availBalance);
							txnAmtBig = txnAmtBig.add(new BigDecimal(txnAmt));
							ServiceUrls.balance = AmountUtil.decimalFormat("0.00")
									.format(txnAmtBig.doubleValue());

							// running is cleared before any follow-on work starts; the waiting
							// branch below sets it back to true.
							activity.running = false;
							Intent intent = new Intent();
							Bundle extras = new Bundle();
							// vcnType picks the next step once the payment has arrived. Type 2
							// starts PhoneChargeThread, whose reply comes back as code 5. Types 3,
							// 4 and 5 start MessageSixThread, MessageSevenThread and
							// MessageEightThread. Any other value opens MyBarSuccessActivity at
							// once. While a follow-on thread runs, the loading dialog is shown as
							// non-cancelable.
							if (activity.vcnType == 2) {
								activity.showCancelableLoadingDialog(false);
								Thread thread = new PhoneChargeThread(activity);
								thread.start();
							} else if (activity.vcnType == 3) {
								activity.showCancelableLoadingDialog(false);
								Thread thread = new MessageSixThread(activity);
								thread.start();
							} else if (activity.vcnType == 4) {
								activity.showCancelableLoadingDialog(false);
								Thread thread = new MessageSevenThread(activity);
								thread.start();
							} else if (activity.vcnType == 5) {
								activity.showCancelableLoadingDialog(false);
								Thread thread = new MessageEightThread(activity);
								thread.start();

							} else {
								// The extras carry the amount, the scanned payer card from
								// scanResult and the receiving card from recCardNo.
								intent.setClass(activity,
										MyBarSuccessActivity.class);
								extras.putString("Description",
										"收款成功！");
								extras.putString("Title", "收款");
								extras.putString("Amount",
										activity.amount);
								extras.putString("PayCardNo",
										activity.scanResult);
								extras.putString("DestCardNo",
										activity.recCardNo);
								intent.putExtras(extras);

								activity.startActivity(intent);
								activity.overridePendingTransition(
										R.anim.push_left_in,
										R.anim.push_left_out);
								activity.finish();
							}
						} else if ("2"
								.equals(tranList.get(0).getStatus())) {
							// A cancelled order stops polling and closes the activity with a
							// toast, without a fail page.
							activity.running = false;
							activity.showShortToast("订单已取消");
							activity.finish();
						} else if ("0"
								.equals(tranList.get(0).getStatus())) {
							// While waiting, the loading dialog is shown again only if scanDone is
							// false. Then scheduleQuery is called and running is set back to true.
							if (!activity.scanDone) {
								activity.showCancelableLoadingDialog(false);
							}
							activity.scheduleQuery();
							activity.running = true;
						} else {
							// Any status other than "0", "1" or "2" shows the header message and
							// closes the activity.
							activity.showShortToast(header.getMessage());
							activity.finish();
						}
					} else {

						// At this point the list is empty or the total is not positive. A positive
						// total still opens MyBarFailActivity with an order-cancelled remark and
						// leaves this activity open. A zero or negative total shows the header
						// message and finishes.
						if (Integer.parseInt(listResult.getTotalCount()) > 0) {
							Intent cancel = new Intent();
							Bundle cancelBunlde = new Bundle();
							cancel.setClass(activity, MyBarFailActivity.class);
							cancelBunlde.putString("Description",
									"收款失败！");
							cancelBunlde.putString("Title", "收款");
							cancelBunlde.putString("Remark", "订单已取消");
							cancel.putExtras(cancelBunlde);
							activity.startActivity(cancel);
							activity.overridePendingTransition(
									R.anim.push_left_in, R.anim.push_left_out);
						} else {
							activity.showShortToast(header.getMessage());
							activity.finish();
						}

					}
				} else {
					// A null header, or a code other than "0000", ends the flow with a generic
					// failure toast.
					activity.showShortToast("收款失败");
					activity.finish();
				}
			}
			break;
		// Case 5 handles the reply to requestAirDeposit, which PhoneChargeThread posts with this
		// code.
		case 5:
			activity.dismissLoadingDialog();
			if (!activity.resultXml.equals("")) {
				// The reply has no area, so nothing sets the channel read for "Area".
				PayOrderInfo airDepositInfo = AirDepositParser
						.parseAirDeposit(activity.resultXml);
				// Both "0" and "-1" take the success path here. In cases 6 to 8, "-1" instead
				// leads to the fail page with a fixed reason.
				if ("0".equals(airDepositInfo.getRespCode())
						|| "-1".equals(airDepositInfo.getRespCode())) {
					// The shared ServiceUrls.balance is replaced by the result of AmountUtil.add
					// applied to it and activity.amount.
					ServiceUrls.balance = AmountUtil.add(ServiceUrls.balance,
							activity.amount);
					activity.intent7 = new Intent();
					DialogUtil.log();

					activity.intent7
							.setClass(activity, PhonePaySuccessActivity.class);
					activity.extras = new Bundle();
					activity.extras.putString("PhoneNum",
							activity.phoneNum);
					activity.extras.putString("PayAmount",
							activity.payAmount);
					activity.extras
							.putString("Amount", activity.amount);
					activity.extras.putString("Area",
							airDepositInfo.getChannel());
					activity.extras.putString("TradeNo",
							airDepositInfo.getOrderNo());
					// 去掉时间末尾三位后再格式化
					String time = airDepositInfo.getResponseTime();
					// For example, a 17-character time keeps its first 14 characters before
					// DateUtil.formatDateTime. A null value, or one of three characters or fewer,
					// is stored as it came. Cases 6 to 8 apply the same rule.
					if (time != null && time.length() > 3) {
						time = DateUtil.formatDateTime(time.substring(0, time.length() - 3));
					}
					activity.extras.putString("TradeTime", time);
					activity.extras.putString("State",
							airDepositInfo.getRespDisc());
					activity.intent7.putExtras(activity.extras);
					String str = "话费充值已受理!请留意您的手机帐户余额变化！" + airDepositInfo.getRespDisc();
					DialogUtil.log();
					DialogUtil.log();
					// With SMS content present, the success page is not started here: it stays in
					// intent7, which case 9 starts when vcnType is 2, and MessageNineThread runs.
					// With no content, the pay pages and this activity close at once.
					if (activity.smsContent != null
							&& !activity.smsContent.equals("")) {
						Thread airDepo = new MessageNineThread(activity);
						airDepo.start();

					} else {
						// PhonePayActivity.instance and PhonePayVerifyActivity.currentActivity are
						// static references, and both must be set when this runs, because finish
						// is called on them directly.
						PhonePayActivity.instance.finish();
						PhonePayVerifyActivity.currentActivity.finish();
						activity.startActivity(activity.intent7);
						activity.overridePendingTransition(R.anim.push_left_in,
								R.anim.push_left_out);
						activity.finish();
					}

				} else {

					// The fail page shows respDisc as the reason, and the same two pay pages close
					// as on success.
					activity.intent7 = new Intent();
					String str = "充值失败！" + airDepositInfo.getRespDisc();
					DialogUtil.log();
					activity.intent7.setClass(activity,
							PhonePayFailActivity.class);
					activity.extras = new Bundle();
					activity.extras.putString("FailReason",
							airDepositInfo.getRespDisc());

					activity.intent7.putExtras(activity.extras);
					DialogUtil.log();
					PhonePayVerifyActivity.currentActivity.finish();
					PhonePayActivity.instance.finish();
					activity.startActivity(activity.intent7);
					activity.overridePendingTransition(R.anim.push_left_in,
							R.anim.push_left_out);
					activity.finish();
				}
			} else {

				// An empty reply opens the fail page with a fixed reason.
				activity.intent7 = new Intent();
				DialogUtil.log();
				activity.intent7.setClass(activity, PhonePayFailActivity.class);
				activity.extras = new Bundle();
				activity.extras.putString("FailReason", "话费充值出现异常");
				activity.intent7.putExtras(activity.extras);
				DialogUtil.log();
				PhonePayVerifyActivity.currentActivity.finish();
				PhonePayActivity.instance.finish();
				activity.startActivity(activity.intent7);
				activity.overridePendingTransition(R.anim.push_left_in,
						R.anim.push_left_out);
				activity.finish();
			}
			break;
		case 6:
			activity.dismissLoadingDialog();
			if (!activity.resultXml.equals("")) {
				DirectChargeResponse directChargeInfo = DirectChargeParser
						.parseDirectCharge(activity.resultXml);
				// Only "0" counts as success. "-1" gives the fixed reason "充值失败", and any other
				// code passes the reply's state as the reason.
				if ("0".equals(directChargeInfo.getResultCode())) {
					ServiceUrls.balance = AmountUtil.add(ServiceUrls.balance,
							activity.amount);
					activity.intent7 = new Intent();
					DialogUtil.log();

					// The success extras combine activity fields (qqNum, amount, payAmount) with
					// the area, trade number, trimmed time and state from the reply.
					activity.intent7.setClass(activity,
							QQPaySuccessActivity.class);
					activity.extras = new Bundle();
					activity.extras.putString("QQNum",
							activity.qqNum);
					activity.extras
							.putString("Amount", activity.amount);
					activity.extras.putString("PayAmount",
							activity.payAmount);
					activity.extras.putString("Area",
							directChargeInfo.getArea());
					activity.extras.putString("TradeNo",
							directChargeInfo.getTradeNo());
					String time = directChargeInfo.getTradeTime();
					if (time != null && time.length() > 3) {
						time = DateUtil.formatDateTime(time.substring(0, time.length() - 3));
					}
					activity.extras.putString("TradeTime", time);
					activity.extras.putString("State",
							directChargeInfo.getState());
					activity.intent7.putExtras(activity.extras);
					String str = "Q币充值已受理!请留意您的余额变化！" + directChargeInfo.getState();
					DialogUtil.log();
					DialogUtil.log();
					QQPayActivity.instance.finish();
					QQPayVerifyActivity.instance.finish();
					// In cases 6 to 8, finish is called before startActivity. finish only marks
					// the activity to close once this handler returns, so the start request and
					// the transition still take effect.
					activity.finish();
					activity.startActivity(activity.intent7);
					activity.overridePendingTransition(R.anim.push_left_in,
							R.anim.push_left_out);
				} else if ("-1".equals(directChargeInfo.getResultCode())) {
					activity.intent7 = new Intent();
					String str = "充值失败！" + directChargeInfo.getState();
					DialogUtil.log();
					activity.intent7.setClass(activity,
							QQPayFailActivity.class);
					activity.extras = new Bundle();
					activity.extras.putString("FailReason", "充值失败");

					activity.intent7.putExtras(activity.extras);
					DialogUtil.log();
					QQPayActivity.instance.finish();
					QQPayVerifyActivity.instance.finish();
					activity.finish();
					activity.startActivity(activity.intent7);
					activity.overridePendingTransition(R.anim.push_left_in,
							R.anim.push_left_out);
				} else {
					activity.intent7 = new Intent();
					String str = "充值失败！" + directChargeInfo.getState();
					DialogUtil.log();
					activity.intent7.setClass(activity,
							QQPayFailActivity.class);
					activity.extras = new Bundle();
					activity.extras.putString("FailReason",
							directChargeInfo.getState());

					activity.intent7.putExtras(activity.extras);
					DialogUtil.log();
					QQPayActivity.instance.finish();
					QQPayVerifyActivity.instance.finish();
					activity.finish();
					activity.startActivity(activity.intent7);
					activity.overridePendingTransition(R.anim.push_left_in,
							R.anim.push_left_out);
				}
			} else {
				activity.intent7 = new Intent();
				DialogUtil.log();
				activity.intent7.setClass(activity, QQPayFailActivity.class);
				activity.extras = new Bundle();
				activity.extras.putString("FailReason", "Q币充值出现异常");
				activity.intent7.putExtras(activity.extras);
				DialogUtil.log();
				QQPayActivity.instance.finish();
				QQPayVerifyActivity.instance.finish();
				activity.finish();
				activity.startActivity(activity.intent7);
				activity.overridePendingTransition(R.anim.push_left_in,
						R.anim.push_left_out);
			}
			break;
		case 7:
			activity.dismissLoadingDialog();
			if (!activity.resultXml.equals("")) {
				// This parser comes from ui.pay.data, not the DirectChargeParser imported for case
				// 6. Its result is kept in activity.payPresenter and checked by respCode instead
				// of resultCode.
				activity.payPresenter = com.brividex.wangfu.ui.pay.data.DirectChargeParser
						.parseDirectCharge(activity.resultXml);
				if ("0".equals(activity.payPresenter.getRespCode())) {
					activity.intent7 = new Intent();
					DialogUtil.log();
					ServiceUrls.balance = AmountUtil.add(ServiceUrls.balance,
							activity.amount);

					activity.intent7.setClass(activity,
							GamePaySuccessActivity.class);
					activity.extras = new Bundle();
					activity.extras.putString("GameName",
							activity.gameName);
					activity.extras
							.putString("Amount", activity.amount);
					activity.extras.putString("PayAmount",
							activity.payAmount);
					activity.extras.putString("Area",
							activity.payPresenter.getArea());
					activity.extras.putString("TradeNo",
							activity.payPresenter.getOrderNo());
					String time = activity.payPresenter.getResponseTime();
					if (time != null && time.length() > 3) {
						time = DateUtil.formatDateTime(time.substring(0, time.length() - 3));
					}
					activity.extras.putString("TradeTime", time);
					activity.extras.putString("State",
							activity.payPresenter.getRespDisc());
					activity.intent7.putExtras(activity.extras);

					String str = "游戏充值已受理!请留意您的余额变化！" + activity.payPresenter.getRespDisc();
					DialogUtil.log();

					DialogUtil.log();
					// GamePayActivity.instance and GamePayVerifyActivity.instance must both be set
					// here, on every branch of this case.
					GamePayActivity.instance.finish();
					GamePayVerifyActivity.instance.finish();
					activity.finish();
					activity.startActivity(activity.intent7);
					activity.overridePendingTransition(R.anim.push_left_in,
							R.anim.push_left_out);
				} else if ("-1".equals(activity.payPresenter.getRespCode())) {
					activity.intent7 = new Intent();
					String str = "充值失败！" + activity.payPresenter.getRespDisc();
					DialogUtil.log();
					activity.intent7.setClass(activity,
							GamePayFailActivity.class);
					activity.extras = new Bundle();
					activity.extras.putString("FailReason", "充值失败");

					activity.intent7.putExtras(activity.extras);
					DialogUtil.log();
					GamePayActivity.instance.finish();
					GamePayVerifyActivity.instance.finish();
					activity.finish();
					activity.startActivity(activity.intent7);
					activity.overridePendingTransition(R.anim.push_left_in,
							R.anim.push_left_out);
				} else {
					activity.intent7 = new Intent();
					String str = "充值失败！" + activity.payPresenter.getRespDisc();
					DialogUtil.log();
					activity.intent7.setClass(activity,
							GamePayFailActivity.class);
					activity.extras = new Bundle();
					activity.extras.putString("FailReason",
							activity.payPresenter.getRespDisc());

					activity.intent7.putExtras(activity.extras);
					DialogUtil.log();
					GamePayActivity.instance.finish();
					GamePayVerifyActivity.instance.finish();
					activity.finish();
					activity.startActivity(activity.intent7);
					activity.overridePendingTransition(R.anim.push_left_in,
							R.anim.push_left_out);
				}
			} else {
				activity.intent7 = new Intent();
				DialogUtil.log();
				activity.intent7.setClass(activity, GamePayFailActivity.class);
				activity.extras = new Bundle();
				activity.extras.putString("FailReason", "游戏充值出现异常");
				activity.intent7.putExtras(activity.extras);
				DialogUtil.log();
				GamePayActivity.instance.finish();
				GamePayVerifyActivity.instance.finish();
				activity.finish();
				activity.startActivity(activity.intent7);
				activity.overridePendingTransition(R.anim.push_left_in,
						R.anim.push_left_out);
			}
			break;
		case 8:
			activity.dismissLoadingDialog();
			if (!activity.resultXml.equals("")) {
				DownLoadCardResponse directChargeInfo = DownLoadCardParser
						.parseDownLoadCard(activity.resultXml);
				// Only "0" is success; "-1" and other codes follow the same reason rules as case
				// 6.
				if ("0".equals(directChargeInfo.getResultCode())) {
					ServiceUrls.balance = AmountUtil.add(ServiceUrls.balance,
							activity.amount);
					List<PaymentResponse> paymentresponse = directChargeInfo.getPaymentResult()
							.getCardTypes();
					activity.intent7 = new Intent();
					DialogUtil.log();
					activity.intent7.setClass(activity,
							YctPaySuccessActivity.class);
					activity.extras = new Bundle();
					activity.extras.putString("PhoneNum",
							activity.phoneNum);
					// Unlike the other cases, Amount is taken from activity.payAmount and
					// PayAmount from the reply, and Area is always empty.
					activity.extras
							.putString("Amount", activity.payAmount);
					activity.extras.putString("PayAmount",
							directChargeInfo.getPayAmount());
					activity.extras.putString("Area", "");
					activity.extras.putString("TradeNo",
							directChargeInfo.getTradeNo());
					String time = directChargeInfo.getTradeTime();
					if (time != null && time.length() > 3) {
						time = DateUtil.formatDateTime(time.substring(0, time.length() - 3));
					}
					activity.extras.putString("TradeTime", time);
					activity.extras.putString("State",
							directChargeInfo.getState());
					activity.intent7.putExtras(activity.extras);

					String notice = "羊城通充值已受理!请留意您的余额变化！"
							+ directChargeInfo.getState();
					DialogUtil.log();

					DialogUtil.log();

					// 第二条支付回应的内容作为短信内容发送
					if (paymentresponse.size() >= 2) {
						// For example, with two or more payment responses the respCode of the
						// second one becomes smsContent; with fewer, smsContent is empty.
						// MessageNineThread starts in either case, and case 9 starts the success
						// page in intent7 when vcnType is 5.
						activity.smsContent = paymentresponse.get(1).getRespCode();
					} else {
						activity.smsContent = "";
					}
					Thread yctPaySms = new MessageNineThread(activity);
					yctPaySms.start();

				} else if ("-1".equals(directChargeInfo.getResultCode())) {
					activity.intent7 = new Intent();
					String str = "充值失败！" + directChargeInfo.getState();
					DialogUtil.log();
					activity.intent7.setClass(activity,
							YctPayFailActivity.class);
					activity.extras = new Bundle();
					activity.extras.putString("FailReason", "充值失败");

					activity.intent7.putExtras(activity.extras);
					DialogUtil.log();
					// Only YctPayActivity.instance is closed besides this activity.
					YctPayActivity.instance.finish();
					activity.finish();
					activity.startActivity(activity.intent7);
					activity.overridePendingTransition(R.anim.push_left_in,
							R.anim.push_left_out);
				} else {
					activity.intent7 = new Intent();
					String str = "充值失败！" + directChargeInfo.getState();
					DialogUtil.log();
					activity.intent7.setClass(activity,
							YctPayFailActivity.class);
					activity.extras = new Bundle();
					activity.extras.putString("FailReason",
							directChargeInfo.getState());

					activity.intent7.putExtras(activity.extras);
					DialogUtil.log();
					YctPayActivity.instance.finish();
					activity.finish();
					activity.startActivity(activity.intent7);
					activity.overridePendingTransition(R.anim.push_left_in,
							R.anim.push_left_out);
				}
			} else {
				activity.intent7 = new Intent();
				DialogUtil.log();
				activity.intent7.setClass(activity, YctPayFailActivity.class);
				activity.extras = new Bundle();
				activity.extras.putString("FailReason", "羊城通充值出现异常");
				activity.intent7.putExtras(activity.extras);
				DialogUtil.log();
				YctPayActivity.instance.finish();
				activity.finish();
				activity.startActivity(activity.intent7);
				activity.overridePendingTransition(R.anim.push_left_in,
						R.anim.push_left_out);
			}
			break;
		case 9:
			// Case 9 ends the flow after the send-SMS reply. Whatever the reply code, vcnType 2
			// closes the phone pay pages and vcnType 5 closes YctPayActivity, and then the intent7
			// left by the previous step is started. Any other vcnType does nothing.
			if (!activity.resultXml.equals("")) {
				activity.orderInfo = SendCustomSmsParser
						.parseSendCustomSms(activity.resultXml);
				// A "0" code differs from the other codes only in that vcnType 5 also shows a long
				// toast naming phoneNum as the destination.
				if ("0".equals(activity.orderInfo.getCode())) {
					String str = activity.orderInfo.getMessage();
					DialogUtil.log();
					if (activity.vcnType == 2) {
						PhonePayActivity.instance.finish();
						PhonePayVerifyActivity.currentActivity.finish();
						activity.finish();
						activity.startActivity(activity.intent7);
						activity.overridePendingTransition(R.anim.push_left_in,
								R.anim.push_left_out);
					} else if (activity.vcnType == 5) {
						activity.showLongToast("充值券信息已发送至"
								+ activity.phoneNum + "，稍后请查收。");
						YctPayActivity.instance.finish();
						activity.finish();
						activity.startActivity(activity.intent7);
						activity.overridePendingTransition(R.anim.push_left_in,
								R.anim.push_left_out);
					}
				} else {
					String str = activity.orderInfo.getMessage();
					DialogUtil.log();
					if (activity.vcnType == 2) {
						PhonePayActivity.instance.finish();
						PhonePayVerifyActivity.currentActivity.finish();
						activity.finish();
						activity.startActivity(activity.intent7);
						activity.overridePendingTransition(R.anim.push_left_in,
								R.anim.push_left_out);
					} else if (activity.vcnType == 5) {
						YctPayActivity.instance.finish();
						activity.finish();
						activity.startActivity(activity.intent7);
						activity.overridePendingTransition(R.anim.push_left_in,
								R.anim.push_left_out);
					}
				}
			} else {
				// An empty reply completes the flow in the same way, so the result page still
				// opens when the message reply is missing.
				DialogUtil.log();
				if (activity.vcnType == 2) {
					PhonePayActivity.instance.finish();
					PhonePayVerifyActivity.currentActivity.finish();
					activity.finish();
					activity.startActivity(activity.intent7);
					activity.overridePendingTransition(R.anim.push_left_in,
							R.anim.push_left_out);
				} else if (activity.vcnType == 5) {
					YctPayActivity.instance.finish();
					activity.finish();
					activity.startActivity(activity.intent7);
					activity.overridePendingTransition(R.anim.push_left_in,
							R.anim.push_left_out);
				}
			}
			break;
		default:
			break;
		}
	}
	
	/**
	 * The activity whose fields carry every reply, intent and flag that the cases share; it is set
	 * once, in the constructor.
	 */
	final MyBarZxingActivity activity;
}
