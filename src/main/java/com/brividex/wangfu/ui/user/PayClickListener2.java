/*
 * Validates the pay form and starts the payment. An empty account number or PIN shows a toast, and
 * a cached card number starts PaymentThread at once. Otherwise the account is looked up first
 * through AccountLookupHandler, which starts the payment on success.
 */
package com.brividex.wangfu.ui.user;

import android.view.View;

/**
 * 支付事件监听
 */
final class PayClickListener2 implements View.OnClickListener{

	final VcnCardPayActivity activity;
	
	PayClickListener2(VcnCardPayActivity activity){
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View view) {
		activity.pin = activity.pwdInput.getText().toString();
		// Only the account number is trimmed; the PIN is used exactly as typed.
		activity.transNo = activity.cardNoInput.getText().toString().trim();
		if("".equals(activity.transNo)){
			activity.showShortToast("请输入账号");
		}else if("".equals(activity.pin)){
			activity.showShortToast("请输入支付密码");
		}else{
			if(activity.cardNo == null || "".equals(activity.cardNo)){
				activity.showCancelableLoadingDialog(false);
				VcnCardPayActivity.queryAccount(activity.transNo, new AccountLookupHandler(this));
			}else{
				activity.showCancelableLoadingDialog(false);
				new PaymentThread(activity).start();//发送支付请求
			}
		}
	}
}
