/*
 * Checks the entered pay password and, if it passes, starts PayPasswordVerifyThread, whose what =
 * 4 reply is handled by FundsToBankConfirmCodeHandler.
 */
package com.brividex.wangfu.ui.transfer;

import android.view.View;

final class CodeConfirmClickListener implements android.view.View.OnClickListener {

    CodeConfirmClickListener(final FundsToBankConfirmCodeActivity activity) {
        this.activity = activity;
    }

    @Override
	public final void onClick(final View view) {
    	// 防止快速点击
		if((System.currentTimeMillis() - activity.startTime) < 1000){
			return;
		}

		// The time is stored before validation, so a rejected click also starts a new one-second
		// window. A click at 0 ms with an empty field also blocks a retry at 900 ms.
		activity.startTime = System.currentTimeMillis();
        activity.password = activity.passwordInput.getText().toString().trim();
        if (activity.password == null || activity.password.equals("")) {
            activity.showShortToast("请输入密码");
        } else if (activity.password.length() < 6){
        	activity.showShortToast("密码长度不正确");
        } else{
            activity.showCancelableLoadingDialog(false);
            final PayPasswordVerifyThread thread = new PayPasswordVerifyThread(activity);
            thread.start();
        }
    }

    private final FundsToBankConfirmCodeActivity activity;
}
