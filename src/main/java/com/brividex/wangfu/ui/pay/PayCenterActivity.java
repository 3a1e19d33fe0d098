/*
 * Hub screen for the top-up and bill-pay entries. onCreate registers five buttons through
 * setClickListeners, and onClick maps each id to its own screen, opened with
 * startActivityWithAnim.
 */
package com.brividex.wangfu.ui.pay;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import com.brividex.wangfu.R;
import com.brividex.wangfu.ui.BaseActivity;

/**
 * 充值缴费: the hub the main screen's grid opens; each button starts one pay entry screen.
 */
public class PayCenterActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_pay_center);
		setClickListeners(R.id.btn_phonePay, R.id.btn_qqPay, R.id.btn_gamePay, R.id.btn_yctPay, R.id.btn_creditCard);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.btn_phonePay:
			startActivityWithAnim(PhonePayActivity.class);
			break;
		case R.id.btn_qqPay:
			startActivityWithAnim(QQPayActivity.class);
			break;
		case R.id.btn_gamePay:
			startActivityWithAnim(GamePayActivity.class);
			break;
		case R.id.btn_yctPay:
			startActivityWithAnim(YctPayActivity.class);
			break;
		case R.id.btn_creditCard:
			startActivityWithAnim(CreditCardActivity.class);
			break;
		default:
			break;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first back press (repeat count 0) is handled: it closes the hub with the
		// slide-right animation and returns true to consume the key. Every other key returns false
		// without reaching the superclass handler.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			finish();
			overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
			return true;
		}
		return false;
	}
}
