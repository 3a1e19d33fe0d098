/*
 * Handles PayThread's message 2 on the UI thread by parsing activity.requestResult. On success it
 * opens TransferSuccessActivity with masked account numbers, name, amount, memo, remark and fee;
 * otherwise it shows the error text. An empty reply is treated as a network failure.
 */
package com.brividex.wangfu.ui.user;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.brividex.wangfu.parse.TransApplyParser;
import com.brividex.wangfu.ui.transfer.TransferSuccessActivity;

/*
 * 跨境购汇结果处理
 */
final class PayResultHandler extends Handler{
	
	
	PayResultHandler(com.brividex.wangfu.ui.user.TransferForeignPasswordActivity instance) {
		super();
		this.activity = instance;
	}
			final com.brividex.wangfu.ui.user.TransferForeignPasswordActivity activity;

			public final void handleMessage(Message message)
			{
				switch(message.what)
				{

				case 2:
					// The loading dialog shown by PayClickListener is closed before the reply is
					// examined.
					activity.dismissLoadingDialog();
					if (!"".equals(activity.requestResult)) {
						com.brividex.wangfu.model.ProductInfo product = TransApplyParser.parseTransApply(activity.requestResult);

						// Success is judged by getResult being 0000. On failure, getErrMsg is
						// what the toast shows.
						if ("0000".equals(product.getResult())) {
							
							activity.intent33 = new Intent();
							activity.intent33.setClass(activity.instance,TransferSuccessActivity.class);
							activity.extras = new Bundle();
							// Both the receiving account (account9) and the paying account pass
							// through maskCardNumber before they are shown.
							activity.extras.putString("Account", com.brividex.wangfu.ui.user.TransferForeignPasswordActivity.maskCardNumber(activity.account9));
							activity.extras.putString("PayAccount", com.brividex.wangfu.ui.user.TransferForeignPasswordActivity.maskCardNumber(activity.account.getAccountNo()));
							activity.extras.putString("UserName", activity.account.getUserName());
							activity.extras.putString("FundsAmount", activity.amount);
							// memo is passed under the PhoneNum key.
							activity.extras.putString("PhoneNum", activity.memo);
							activity.extras.putString("Remark", activity.remark);
							// A null or empty serviceFee is sent as "0", so the success screen
							// always gets a value.
							if (activity.serviceFee != null && !"".equals(activity.serviceFee))
								activity.extras.putString("ServiceCost", activity.serviceFee);
							else
								activity.extras.putString("ServiceCost", "0");
							activity.intent33.putExtras(activity.extras);
							com.brividex.wangfu.util.DialogUtil.dismiss();
							activity.startActivity(activity.intent33);
							activity.overridePendingTransition(com.brividex.wangfu.R.anim.push_left_in, com.brividex.wangfu.R.anim.push_left_out);
							
						} else {

							activity.showShortToast(product.getErrMsg());
						}

					} else {
						activity.showShortToast("网络异常");
						// The DialogUtil dialog is dismissed on network failure too, as on
						// success.
						com.brividex.wangfu.util.DialogUtil.dismiss();
					}
					break;

				}
			}
		}
