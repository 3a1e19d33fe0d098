/*
 * Validates the recharge phone number and the optional SMS text. When both pass, it opens the
 * phone-pay verify screen with the number, the selected amount and, if the SMS box is checked, the
 * message as extras.
 */
package com.brividex.wangfu.ui.pay;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;

import com.brividex.wangfu.R;

final class PayConfirmListener2 implements OnClickListener {
	final PhonePayActivity activity;
	PayConfirmListener2(PhonePayActivity activity) {
		this.activity = activity;
	}
	@Override
	public final void onClick(View v) {
		String phoneNum = activity.phoneNumInput.getText().toString();
		String smsContent = activity.msgEdit.getText().toString();
		// Checks run in order and stop at the first failure, each showing a short toast: empty
		// number, then more than 13 characters, then empty message text while the SMS box is
		// checked.
		if (phoneNum.equals("")) {
			activity.showShortToast("请输入充值手机号!");
		} else if (phoneNum.length() > 13) {
			activity.showShortToast("手机号码长度不正确");
		} else if (activity.msgCheckBox.isChecked() == true
				&& "".equals(smsContent)) {
			activity.showShortToast("短信内容不能为空!");
		} else {
			// The selected spinner item's text is passed as the amount without parsing.
			String amount = activity.moneySpinner.getSelectedItem().toString();

			Bundle extras1 = new Bundle();
			extras1.putString("PhoneNum", phoneNum);
			extras1.putString("Amount", amount);

			// SmsContent is added only while the box is checked, so an unchecked box sends no
			// SmsContent extra at all.
			if (activity.msgCheckBox.isChecked() == true) {
				extras1.putString("SmsContent", smsContent);
			}
			Intent faIntent = new Intent();
			faIntent.setClass(PhonePayActivity.instance,
					PhonePayVerifyActivity.class);
			faIntent.putExtras(extras1);
			activity.startActivity(faIntent);
			activity.overridePendingTransition(R.anim.push_left_in,
					R.anim.push_left_out);
		}

	}
}
