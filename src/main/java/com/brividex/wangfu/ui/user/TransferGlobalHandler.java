/*
 * Handles message 1, whose obj is a limit-query reply string. It runs after
 * TransferSubmitClickListener has disabled the submit button and called queryCardFee with this
 * handler. The amount is rejected if it exceeds the single-transaction limit or the remaining
 * monthly allowance. Otherwise TransferConfirmActivity opens with the payee, amount, remark and
 * phone gathered by the submit listener.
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
import com.brividex.wangfu.ui.transfer.TransferConfirmActivity;
import com.brividex.wangfu.util.DialogUtil;
import com.brividex.wangfu.util.StringUtil;

/*
 * handler回调
 */
final class TransferGlobalHandler extends Handler {
	
	TransferGlobalHandler(com.brividex.wangfu.ui.user.TransferGlobalActivity instance) {
		super();
		this.activity = instance;
	}
			final com.brividex.wangfu.ui.user.TransferGlobalActivity activity;

			public final void handleMessage(Message message) {
				// The loading dialog is closed for every message, before its type is checked.
				activity.dismissLoadingDialog();
				switch (message.what) {
				case 1:
					String params = (String) message.obj;
					if (activity.account != null) {
							// The payee set by the submit listener is cleared as soon as the reply
							// arrives, and the button is re-enabled so the user can submit again.
							activity.account.setPayeeAccount(null);
					}
					activity.submitButton.setEnabled(true);
					// An empty reply ends handling silently, with only the button re-enabled.
					if (!TextUtils.isEmpty(params)) {
						
								ResponseWrapper response = LimitQueryParser.parseLimitQuery(params);
								if ("0000".equals(response.getSession().getCode())) {
									
									LimitInfo info = response.getLimitInfo();
									if(info != null)
									{
										// Despite the variable names, monthLimit holds the amount
										// already used this month and numLimit holds the monthly
										// cap.
										String monthLimit =  info.getMonthUsed();
										String numLimit = info.getMonthLimit();
										String monthBalance = null;
										String numBalance = info.getSingleLimit();//global trans 单笔金额限制属性
										if(numLimit!=null)
										{
											// Remaining allowance is cap minus used, with a
											// missing used amount counted as 0. Example: cap
											// "50000" and used "12000" give 38000 before
											// formatAmount, so an amount of "40000.00" fails the
											// monthly check below.
											monthBalance = activity.formatAmount(String.valueOf(Double.parseDouble(numLimit) - (StringUtil.isEmpty(monthLimit) ? 0 : Double.parseDouble(monthLimit))));
										}
										
										if(numBalance != null){
											// The single limit is checked first; an amount above
											// it stops here with the per-transaction unit "笔", so
											// the monthly check is never reached.
											if(Double.parseDouble(activity.amount) > Double.parseDouble(activity.formatAmount(numBalance)))
											{
												activity.checkRealName("超过转账额度", activity.formatAmount(numBalance),"笔");
												return;
											}
										}
										
										
										// When the monthly limit is missing, only the single
										// limit applies and the confirm screen opens.
										if(monthBalance != null)
										{
											if(Double.parseDouble(activity.amount) > Double.parseDouble(monthBalance))
											{
												// The message quotes the monthly cap (numLimit), not
												// the remaining balance the amount was compared
												// with.
												activity.checkRealName("超过转账额度", activity.formatAmount(numLimit),"月");
												return;
											}
											else
											{
												Intent intent = new Intent();
												Bundle bundle = new Bundle();
												intent.setClass(activity.instance, TransferConfirmActivity.class);
												// Account carries bankName, which
												// AccountQueryCallback filled from the reply's
												// card_no field.
												bundle.putString("Account", activity.bankName);
												// initialized picks which of two fixed bank-name
												// labels the confirm screen shows.
												if (activity.initialized) {
													bundle.putString("BankName", "达信通");
												} else {
													bundle.putString("BankName", "汇通宝");
												}
												bundle.putString("BankAccount", activity.transferAccount);
												bundle.putString("FundsAmount", activity.amount);
												bundle.putString("UserName", activity.accountName);
												bundle.putString("Remark", activity.remark);
												bundle.putString("PhoneNum",activity.phoneNum);
												intent.putExtras(bundle);
												DialogUtil.dismiss();
												activity.startActivity(intent);
												activity.overridePendingTransition(
														R.anim.push_left_in, R.anim.push_left_out);
											}
										}
										else
										{
											// Same bundle as the branch above; keep the two in
											// step when adding fields.
											Intent intent = new Intent();
											Bundle bundle = new Bundle();
											intent.setClass(activity.instance, TransferConfirmActivity.class);
											bundle.putString("Account", activity.bankName);
											if (activity.initialized) {
												bundle.putString("BankName", "达信通");
											} else {
												bundle.putString("BankName", "汇通宝");
											}
											bundle.putString("BankAccount", activity.transferAccount);
											bundle.putString("FundsAmount", activity.amount);
											bundle.putString("UserName", activity.accountName);
											bundle.putString("Remark", activity.remark);
											bundle.putString("PhoneNum",activity.phoneNum);
											intent.putExtras(bundle);
											DialogUtil.dismiss();
											activity.startActivity(intent);
											activity.overridePendingTransition(
													R.anim.push_left_in, R.anim.push_left_out);	
										}
										
										
									}
								}
								else
								{
									// A code other than "0000" shows the server's message and
									// changes nothing else.
									activity.showShortToast(response.getSession().getMessage());
								}
						
					}
					break;
				}
			}
		}
