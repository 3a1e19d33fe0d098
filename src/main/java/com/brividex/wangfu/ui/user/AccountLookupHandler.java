/*
 * Receives the reply to the lookup that PayClickListener2 starts when no card number is cached. On
 * code 0000 it stores the card number and starts the payment thread; otherwise it closes the
 * loading dialog.
 */
package com.brividex.wangfu.ui.user;

import android.os.Handler;
import android.os.Message;

import com.brividex.wangfu.model.AccountInfo;
import com.brividex.wangfu.parse.AccountQueryParser;

/**
 * 按账号出款收款人账户信息查询回调类
 */
final class AccountLookupHandler extends Handler{

	final PayClickListener2 parent;
	
	AccountLookupHandler(PayClickListener2 parent){
		this.parent = parent;
	}
	
	@Override
	public final void handleMessage(Message msg) {
		parent.activity.responseText = (String)msg.obj;
		if(!parent.activity.responseText.equals("")){
			AccountInfo accountInfo = AccountQueryParser.parseAccountQuery(parent.activity.responseText);
			if("0000".equals(accountInfo.getCode())){
				parent.activity.cardNo = accountInfo.getCardNo();
				// The loading dialog stays open here because PaymentResultHandler closes it when
				// the payment reply arrives.
				new PaymentThread(parent.activity).start();//发送支付请求
			}else{
				parent.activity.dismissLoadingDialog();
				parent.activity.showShortToast("输入账号不正确，请重新输入");
			}
		}else{
			parent.activity.dismissLoadingDialog();
		}
	}
}
