/*
 * Handles password-change replies on the UI thread for ChangePasswordActivity. Message what 2
 * parses activity.responseJson with PayPwdModParser, and what 3 parses it with PwdModParser, so
 * responseJson must be set before the message is sent. On code "0000" the account's password state
 * is updated and a success dialog leads on to nextIntent. An empty reply finishes the host
 * activity and shows a network-error toast.
 */
package com.brividex.wangfu.ui;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.brividex.wangfu.model.ApiResponse;
import com.brividex.wangfu.model.AccountModel;
import com.brividex.wangfu.parse.PayPwdModParser;
import com.brividex.wangfu.parse.PwdModParser;
import com.brividex.wangfu.util.CryptoUtil;
import com.brividex.wangfu.util.DialogUtil;

final class ChangePasswordHandler extends Handler
{
  // Constructors
  ChangePasswordHandler(ChangePasswordActivity activity)
  {
    this.activity = activity;
  }

  // Overrides/implements methods
  @Override
  public final void handleMessage(Message msg)
  {
    switch(msg.what)
	{
    // Submit is re-enabled first so the user can retry on any outcome.
    case 2:
        this.activity.submitButton.setEnabled(true);

        if(!TextUtils.isEmpty(this.activity.responseJson))
        {
           ApiResponse pwdApiRespone= PayPwdModParser.parsePayPwdMod(this.activity.responseJson);
           if("0000".equals(pwdApiRespone.getCode()))
           {
        	   // With operation type "3", the state becomes "2" and AccountFocusListener runs as a
        	   // further step, so the loading dialog stays open.
        	   if("3".equals(this.activity.operationType))
        	   {
        		   this.activity.account.setPwdState("2");
        		   new AccountFocusListener(this.activity).start();
        	   }else
        	   {
        		   this.activity.dismissLoadingDialog();
        		   this.activity.account.setPwdState("0");
	        	   ChangePasswordActivity.showConfirmDialog(
	        			   this.activity.hostActivity, 
	        			   	"密码设置成功", "确定", 
	                        new PasswordSetSuccessClickListener(this));
        	   }
               
           }
           else
        	   {
        	   		this.activity.dismissLoadingDialog();
	        	   String msgs="密码设置失败--->"+pwdApiRespone.getMessage();
	               DialogUtil.log();
	        	   // Only a generic failure toast is shown; the server message is not displayed.
	        	   this.activity.showShortToast("密码设置失败!");
        	   }
        }else
        {
            this.activity.dismissLoadingDialog();
            this.activity.hostActivity.finish();
            this.activity.showShortToast("网络异常");
        }
        break;	  
    case 3:
    	this.activity.submitButton.setEnabled(true);
    	// Unlike case 2, the loading dialog is dismissed up front for every outcome.
    	this.activity.dismissLoadingDialog();
    	
    	if(!TextUtils.isEmpty(this.activity.responseJson))
    	{
    		AccountModel accountMod60=PwdModParser.parsePwdMod(this.activity.responseJson);
    		
    		if("0000".equals(accountMod60.getCode()))
    		{		
    			
    			if(this.activity.account!= null)
    			{
    				// The stored password is CryptoUtil's digest of the new password, not the
    				// entered text.
    				this.activity.account.setPassword(CryptoUtil.digest(this.activity.newPassword));
    			}
    			this.activity.account.setPwdState("0");
	 	    	ChangePasswordActivity.showConfirmDialog(
	     			   this.activity.hostActivity, 
	     			   	"密码设置成功", "确定", 
	                     new PasswordSetSuccessExitClickListener(this));
    		}else
    		{	
    			// On failure, the server's own message is shown as the toast.
    			this.activity.showShortToast(accountMod60.getMessage());
    		}
    		
    	}else
    	{
    		this.activity.hostActivity.finish();
    		this.activity.showShortToast("网络异常");
    	}
    	break;
    default:
      break;
    }	
  }

  // Fields
  final ChangePasswordActivity activity;
}
