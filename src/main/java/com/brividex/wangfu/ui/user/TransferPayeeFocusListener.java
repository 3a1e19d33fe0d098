/*
 * When the payee account field loses focus, copies its text into payeeAccount. A non-empty account
 * triggers queryPayeeName only in easy-ticket mode, while an empty one prompts for input. Gaining
 * focus does nothing.
 */
package com.brividex.wangfu.ui.user;

import android.view.View;

final class TransferPayeeFocusListener implements View.OnFocusChangeListener{
	
	final TransferActivity activity;

	TransferPayeeFocusListener(TransferActivity activity) {
		this.activity=activity;
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		if(!hasFocus){
			activity.payeeAccount=activity.accountEdit.getText().toString();
			if (!"".equals(activity.payeeAccount)){
				if(activity.easyTicketSelected){
					activity.queryPayeeName();
				}
			}else{
				activity.showShortToast("请输入收款账号");
				return;
			}
		}
		
	}

}
