/*
 * Handles results on the handler's thread using the raw response that earlier work left in
 * activity.responseXml. Message 3 parses a direct-charge response, finishes
 * QQPayVerifyActivity.instance on every branch, and opens either a success screen with trade
 * details or a fail screen with a reason; success also lowers the cached ServiceUrls.balance.
 * Message 4 parses a business-query response: code "0" copies its tran type into both tranType and
 * tradeNo, while an empty response or any other code hides splitImage.
 */
package com.brividex.wangfu.ui.pay;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.brividex.wangfu.R;
import com.brividex.wangfu.config.ServiceUrls;
import com.brividex.wangfu.model.DirectChargeResponse;
import com.brividex.wangfu.parse.DirectChargeParser;
import com.brividex.wangfu.parse.SpaceBusinessParser;
import com.brividex.wangfu.ui.desktop.QQPayFailActivity;
import com.brividex.wangfu.ui.desktop.QQPaySuccessActivity;
import com.brividex.wangfu.util.AmountUtil;
import com.brividex.wangfu.util.DateUtil;
import com.brividex.wangfu.util.DialogUtil;

/**
 * 交易验证
 * 
 */
final class QQPayResultHandler extends Handler {
	final QQPayVerifyActivity activity;

	QQPayResultHandler(QQPayVerifyActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message msg) {
		switch (msg.what) {
		case 3:
			activity.dismissLoadingDialog();			
				// An empty responseXml is treated as a failed charge with a generic reason;
				// responseXml must not be null, since equals is called on it directly.
				if (!activity.responseXml.equals("")) {
			        
			        DirectChargeResponse _response = DirectChargeParser.parseDirectCharge(activity.responseXml);
					// Code "0" is success, "-1" a failure with a fixed reason, and any other code
					// a failure whose reason is the server message.
					String _respCode = _response.getCode();
					// 充值成功
					if ("0".equals(_respCode)) {
						activity.resultIntent = new Intent();
						DialogUtil.log();
						activity.resultIntent.setClass(QQPayVerifyActivity.instance, QQPaySuccessActivity.class);
						activity.extras = new Bundle();
						activity.extras.putString("QQNum", activity.qqNum);					
						activity.extras.putString("Amount", activity.payAmount); 
						// Pay type "3" uses settPrice instead of amount, both as the PayAmount
						// shown and as the sum taken from the balance.
						if (activity.account.getPayType().equals("3")) {
							
							activity.extras.putString("PayAmount", activity.settPrice);
							// balance is a shared static, so later screens see the reduced figure
							// without a new query.
							ServiceUrls.balance = AmountUtil.subtract(ServiceUrls.balance, activity.settPrice);							
						} else {
							activity.extras.putString("PayAmount", activity.amount);
							ServiceUrls.balance = AmountUtil.subtract(ServiceUrls.balance, activity.amount);
						}
						activity.extras.putString("Area", _response.getArea());
						activity.extras.putString("TradeNo", _response.getTradeNo());						
						String tradeTime = _response.getTradeTime();
						// Drops the last three characters before formatting, e.g. a 17-character
						// value becomes 14 characters; null or values of three characters or fewer
						// are passed on unchanged.
						if(tradeTime!=null && tradeTime.length()>3){
							tradeTime=tradeTime.substring(0, tradeTime.length()-3);
							tradeTime=DateUtil.formatDateTime(tradeTime);
						}						
						activity.extras.putString("TradeTime", tradeTime);
						activity.extras.putString("State", _response.getMessage());
						activity.resultIntent.putExtras(activity.extras);
						String msgString = "Q币充值已受理!请留意您的余额变化！" + _response.getMessage(); 
						DialogUtil.log();
						DialogUtil.log();
						// The verify screen is finished before the result screen starts, so Back
						// from the result does not return to it.
						QQPayVerifyActivity.instance.finish();
						activity.startActivity(activity.resultIntent);
						activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
					} else if ("-1".equals(_respCode)) {
						activity.resultIntent = new Intent();
						final String msgString = "充值失败！" + _response.getMessage();
						DialogUtil.log();
						activity.resultIntent.setClass(QQPayVerifyActivity.instance, QQPayFailActivity.class);
						activity.extras = new Bundle();

						// Code -1 always reports this fixed text, whatever the server message
						// says.
						activity.extras.putString("FailReason","充值失败");
						activity.resultIntent.putExtras(activity.extras);
						DialogUtil.log();
						QQPayVerifyActivity.instance.finish();
						activity.startActivity(activity.resultIntent);
						activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
					} else {
						activity.resultIntent = new Intent();

						final String msgString = "充值失败！" + _response.getMessage();
						DialogUtil.log();
						activity.resultIntent.setClass(QQPayVerifyActivity.instance, QQPayFailActivity.class);
						activity.extras = new Bundle();

						// Other failure codes show the server's own message as the reason.
						activity.extras.putString("FailReason",_response.getMessage());

						activity.resultIntent.putExtras(activity.extras);
						DialogUtil.log();
						QQPayVerifyActivity.instance.finish();
						activity.startActivity(activity.resultIntent);
						activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
					}
				} else {
					activity.resultIntent = new Intent();
					DialogUtil.log();
					activity.resultIntent.setClass(QQPayVerifyActivity.instance, QQPayFailActivity.class);
					activity.extras = new Bundle();

					activity.extras.putString("FailReason", "Q币充值出现异常");
					activity.resultIntent.putExtras(activity.extras);
					DialogUtil.log();
					QQPayVerifyActivity.instance.finish();
					activity.startActivity(activity.resultIntent);
					activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
				}
			
			break;
		case 4:
			activity.dismissLoadingDialog();
			if (!activity.responseXml.equals("")) {
				activity.payModel = SpaceBusinessParser.parseSpaceBusiness(activity.responseXml);
				String _respCode = activity.payModel.getCode();
				if ("0".equals(_respCode)) {
					DialogUtil.log();
					activity.tranType = activity.payModel.getTranType();
			        // tradeNo receives the same tran type value.
			        activity.tradeNo=activity.tranType;								
					// Breaking here skips hiding splitImage, so the image stays visible only when
					// the code is "0".
					break;
				}
				final String msgString = activity.payModel.getMessage();
			}
			// Reached when the response is empty or the code is anything other than "0".
			DialogUtil.log();
			activity.splitImage.setVisibility(View.GONE);
			break;
		}
	}
}
