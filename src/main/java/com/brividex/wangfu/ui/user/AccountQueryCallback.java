/*
 * Handles the reply to the account query started by AccountFocusChangeListener, writing bank name,
 * masked holder name and phone into TransferGlobalActivity through that listener's activity
 * reference. It sets state to 1 when the reply succeeds but realname_flag is not "3", and to 2
 * when return_code is not "0000". TransferSubmitClickListener reads that state.
 */
package com.brividex.wangfu.ui.user;

import com.brividex.wangfu.util.DialogUtil;
import com.brividex.wangfu.util.StringUtil;

import java.util.HashMap;

import com.brividex.wangfu.net.api.ResultCallback;

/*
 * 查询对方账户信息的回调
 */
 final class AccountQueryCallback extends ResultCallback {

	AccountQueryCallback(AccountFocusChangeListener instance) {
		this.owner = instance;
	}
	
	final AccountFocusChangeListener owner;
	
	@Override
	public void onResponse(String response) {
		super.onResponse(response);
	}

	@Override
	public void onResult(HashMap resultEntity) {
    	
    	super.onResult(resultEntity);
    	// The loading dialog is dismissed before any branch, so it closes on success and failure
    	// alike.
    	DialogUtil.dismiss();
    	if("0000".equals(resultEntity.get("return_code")))
    	{
    		owner.activity.bankName = (String)resultEntity.get("card_no");
        	String realName = (String)resultEntity.get("realname_flag");
        	if("3".equals(realName))
        	{
        		String name = (String)resultEntity.get("user_name");
        		if(!StringUtil.isEmpty(name))
        		{
        			// The full name is kept in accountName, which is later passed on as UserName;
        			// only the masked form is displayed.
        			owner.activity.accountName = name;
        			// 只显示姓名最后一个字
        			if(name.length() == 2)
        			{
        				// Example: a two-character name "AB" becomes " *B" and "ABC" becomes
        				// "**C", both three characters wide; a one-character name "A" takes the
        				// else branch and becomes "**A".
        				name = " *" + name.substring(name.length()-1);
        			}
        			else
        			{
        				name = "**" + name.substring(name.length()-1);
        			}
            		owner.activity.nameText.setText(name);
        		}
        		else
        		{
        			// With no name, clearing accountName makes the submit listener stop, and
        			// clearing bankName removes the payee value it uses for short account numbers.
        			owner.activity.accountName = "";
            		owner.activity.nameText.setText("");
            		owner.activity.bankName = "";
        		}
        		if(resultEntity.get("mob_no") != null){
            		owner.activity.phoneEdit.setText((CharSequence)resultEntity.get("mob_no"));
            	}
        		
        	}
        	else
        	{
        		owner.activity.bankName = "";
        		// Same focus rule as in AccountFocusChangeListener: no toast while the submit
        		// button has focus.
        		if(!owner.activity.submitButton.hasFocus())
        		    owner.activity.showShortToast("对方账号未实名不能转账");
        		owner.activity.state=1;
        	}
    	}
    	else
    	{
    		owner.activity.accountName = "";
    		owner.activity.nameText.setText("");
			if(!owner.activity.submitButton.hasFocus())
				owner.activity.showShortToast("输入账号不正确，请重新输入");
    		owner.activity.state=2;
    	}
	}

	@Override
	public void onError(String errorMessage) {
		super.onError(errorMessage);
		// Only the error text is shown; state and the activity fields keep their earlier values.
		owner.activity.showShortToast(errorMessage);
	}

}
