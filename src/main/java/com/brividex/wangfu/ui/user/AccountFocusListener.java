/*
 * Starts an account query for the typed card number when the field's focus changes, but only once
 * the screen holds its own account.
 */
package com.brividex.wangfu.ui.user;

import android.view.View;

/**
 * 账户文本框焦点变化时，主动请求查询卡账号的账户信息
 * */
final class AccountFocusListener implements View.OnFocusChangeListener{

	final VcnCardPayActivity activity;
	
	AccountFocusListener(VcnCardPayActivity activity){
		this.activity = activity;
	}
	
	@Override
	public final void onFocusChange(View view, boolean hasFocus) {
		if(activity.account == null){
			activity.showShortToast("查询信息失败，请退出重试");
		}else{
			activity.transNo = activity.cardNoInput.getText().toString();
			// Runs on both gaining and losing focus; an empty field sends no query.
			if(!"".equals(activity.transNo)){
				activity.queryAccount(activity.transNo);//查询用户账户信息
			}
		}
	}
	
}
