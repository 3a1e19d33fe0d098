/*
 * Runs after the user confirms the new password. It shows progress, disables submit and shows a
 * non-cancelable loading dialog, then starts a worker chosen by operationType: SubmitClickListener
 * for "1" and "3", AccountFocusListener for "2". Any other value starts no work.
 * ChangePasswordHandler re-enables submit when a reply arrives.
 */
package com.brividex.wangfu.ui;

import android.view.View;

final class PasswordChangeConfirmClickListener implements View.OnClickListener
{
  // Constructors
	PasswordChangeConfirmClickListener(ChangePasswordSubmitClickListener owner)
  {
    this.owner = owner;
  }

  // Interface implementations
  @Override
  public final void onClick(View v)
  {
    ChangePasswordActivity.showProgress(this.owner.activity.hostActivity);
    
    this.owner.activity.submitButton.setEnabled(false);
    this.owner.activity.showCancelableLoadingDialog(false);
    
    if(this.owner.activity.operationType.equals("1")){
        new SubmitClickListener(this.owner.activity).start();
        }else if(this.owner.activity.operationType.equals("2")){	
      	  
      	  new AccountFocusListener(this.owner.activity).start();
        }
    else if(this.owner.activity.operationType.equals("3")){
    	new SubmitClickListener(this.owner.activity).start();
      }
    
  }

  // Fields
  final ChangePasswordSubmitClickListener owner;
}
