/*
 * On a click that isRapidClick does not reject, reads the password from the et_password field
 * found under the clicked view's grandparent and stores it in activity.pinText. It then starts a
 * card-fee query with code "0601", answered by PasswordResponseHandler2. An empty entry only shows
 * a toast.
 */
package com.brividex.wangfu.ui.pay;

import android.view.View;
import android.widget.EditText;

import com.brividex.wangfu.R;

class PasswordClickListener implements View.OnClickListener {
	GamePayVerifyActivity activity;

	PasswordClickListener(GamePayVerifyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (!GamePayVerifyActivity.isRapidClick()) {
			View parent = (View) v.getParent().getParent();
			EditText edittext=(EditText)parent.findViewById(R.id.et_password);
			activity.pinText = edittext.getText().toString();
			if (!"".equals(activity.pinText)&& activity.pinText != null) {
				activity.queryCardFee("0601",new PasswordResponseHandler2(this));
			} else {
				activity.showShortToast("输入的密码不能为空");
			}
		}
	}
}
