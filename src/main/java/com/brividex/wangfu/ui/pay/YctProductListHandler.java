/*
 * Processes the product-list response for YctPayActivity. It parses the string, caches the parsed
 * result in GlobalApplication, and appends to faceItems one spinner item for each card type whose
 * getPayAmount is "219". It then posts message 3 to the activity's handler so the spinner is
 * rebuilt. YctProductLoadThread applies the same filtering to the cached result.
 */
package com.brividex.wangfu.ui.pay;

import android.os.Handler;
import android.os.Message;

import com.brividex.wangfu.config.GlobalApplication;
import com.brividex.wangfu.config.ServiceUrls;
import com.brividex.wangfu.model.SpinnerItem;
import com.brividex.wangfu.ui.pay.data.CardTypeInfo;
import com.brividex.wangfu.ui.pay.data.TerminalCardTypeParser;
import com.brividex.wangfu.util.DialogUtil;

import java.util.ArrayList;

/**
 * 获取羊城通产品列表
 * 
 */
final class YctProductListHandler extends Handler {
	final YctPayActivity activity;

	YctProductListHandler(YctPayActivity activity) {
		this.activity = activity;
	}

	/**
	 * message.obj must be a non-null String. The response code comes from getRespCode() and the error
	 * text from getRespDisc().
	 */
	@Override
	public final void handleMessage(Message message) {
		activity.dismissLoadingDialog();
		String _returnStr = (String) message.obj;
		if (!_returnStr.equals("")) {
			activity.payHelper = TerminalCardTypeParser.parseTerminalCardTypes(_returnStr);
			String _respCode = activity.payHelper.getRespCode();
			// 获取成功
			if ("0".equals(_respCode)) {
				DialogUtil.log();
				// YctProductLoadThread reads this cached object, so it has to be stored before
				// that thread runs.
				GlobalApplication.getInstance().setPayCallback(activity.payHelper);
				ArrayList<CardTypeInfo> paymentOrder = activity.payHelper.getCardTypes();
				String _payTypeStr ;
				String _termDefIdStr ;
				String _resvField1Str ;
				String _resvField2Str ;
				// All three server branches below apply the same "219" filter and item format, so
				// the server flags do not change the result.
				for (CardTypeInfo item : paymentOrder) {
					_payTypeStr = item.getPayAmount();
					_termDefIdStr = item.getMerchantName();
					_resvField1Str = item.getTradeTime();
					_resvField2Str = item.getMerchantNo();
					if (ServiceUrls.useProdServer) {
						if (_payTypeStr.equals("219")) {
							// The label joins three fields with dashes, e.g. pay amount 219, trade
							// time T and merchant number M give "219-T-M"; the merchant name is
							// the second argument.
							SpinnerItem spinner = new SpinnerItem(_payTypeStr + "-" + _resvField1Str + "-" + _resvField2Str,
									_termDefIdStr);
							// faceItems is not cleared here, so each handled response appends to
							// whatever the list already holds.
							activity.faceItems.add(spinner);
						}
					} else if (ServiceUrls.useTestServer) {
						// 测试环境
						if (_payTypeStr.equals("219")) {
							SpinnerItem spinner = new SpinnerItem(_payTypeStr + "-" + _resvField1Str + "-" + _resvField2Str,
									_termDefIdStr);
							activity.faceItems.add(spinner);
						}
					} else {
						if (_payTypeStr.equals("219")) {

							SpinnerItem spinner = new SpinnerItem(_payTypeStr + "-" + _resvField1Str + "-" + _resvField2Str,
									_termDefIdStr);
							activity.faceItems.add(spinner);
						}
					}
				}
				Message message2= new Message();
				message2.what = 3;
				// Message 3 rebuilds the spinner without touching the loading dialog, which was
				// already dismissed at the top of this method.
				activity.handler.sendMessage(message2);
			} else {
				activity.showShortToast(activity.payHelper.getRespDisc());
			}
		} else {
			activity.showShortToast("获取羊城通列表失败");
		}
	}
}
