/*
 * Shows the card number, bank and amount passed from the repayment form and lets the user pick a
 * verification row. onCreate reads the CardNo, Amount and BankName extras and masks the card
 * number for display. A click on the rl_yishua row packs the amount, the card number and
 * account.getTranAccount() into a new intent for GatheringPosActivity. Clicks on the other two
 * registered rows reach the default branch.
 */
package com.brividex.wangfu.ui.pay;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brividex.wangfu.R;
import com.brividex.wangfu.ui.BaseActivity;
import com.brividex.wangfu.ui.quickpay.GatheringPosActivity;
import com.brividex.wangfu.util.DialogUtil;

/**
 * 信用卡还款验证方式选择
 */
public class CreditCardVerifyActivity extends BaseActivity implements
		View.OnClickListener {
	public CreditCardVerifyActivity activity;
	private TextView bankNameView;
	private RelativeLayout baixingLayout;
	private RelativeLayout yishuaLayout;
	private RelativeLayout mybarLayout;
	private TextView cardNoView;
	private TextView amountView;
	private Intent intent;
	private Bundle extras;
	private String cardNo;
	private String amount;
	private String bankName;
	private String tranAccount;

	protected void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		setContentView(R.layout.activity_pay_creditcard_verify);
		activity = this;
		bankNameView = (TextView) findViewById(R.id.tv_bankName);
		baixingLayout = (RelativeLayout) findViewById(R.id.rl_baixing);
		baixingLayout.setOnClickListener(this);
		yishuaLayout = (RelativeLayout) findViewById(R.id.rl_yishua);
		yishuaLayout.setOnClickListener(this);
		mybarLayout = (RelativeLayout) findViewById(R.id.rl_mybar);
		mybarLayout.setOnClickListener(this);
		cardNoView = (TextView) findViewById(R.id.tv_cardNo);
		amountView = (TextView) findViewById(R.id.tv_amount);
		intent = getIntent();
		extras = intent.getExtras();
		if (extras != null) {
			cardNo = extras.getString("CardNo");
			amount = extras.getString("Amount");
			bankName = extras.getString("BankName");
			// Numbers longer than ten characters keep their first six and last four characters,
			// and everything between is replaced by a fixed "** **** " whatever its length. For
			// example, 1234567890123456 shows as 1234 56** **** 3456. Shorter numbers are shown
			// unchanged.
			if(cardNo.length() > 10){
				String formatCardNo = cardNo.substring(6, cardNo.length() - 4);
				cardNoView.setText(cardNo.substring(0,4) + " "
						+ cardNo.substring(4, 6)
						+ formatCardNo.replace(formatCardNo, "** **** ")
						+ cardNo.substring(cardNo.length() - 4));
			}
			else{
				cardNoView.setText(cardNo);
			}
			bankNameView.setText(bankName);
			// The amount string is shown exactly as received, with 元 appended.
			amountView.setText(amount + "元");
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rl_yishua:
			// Builds a fresh intent and bundle instead of reusing the ones read in onCreate.
			intent = new Intent();
			DialogUtil.dismiss();
			intent.setClass(activity, GatheringPosActivity.class);
			extras = new Bundle();
			tranAccount = account.getTranAccount();
			extras.putString("Amount", amount);
			extras.putString("TranAccount", tranAccount);
			extras.putString("CreditCardNo", cardNo);
			// IsPay, TradeDate, TradeNo and PosType are fixed values here; only Amount,
			// TranAccount and CreditCardNo come from this screen.
			extras.putString("IsPay", "7002");
			extras.putString("TradeDate", "");
			extras.putString("TradeNo", "");
			extras.putInt("PosType", 8);
			intent.putExtras(extras);
			startActivity(intent);
			overridePendingTransition(R.anim.push_left_in,
					R.anim.push_left_out);
			break;
		default:
			break;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Same back handling as the entry form: on the first press the screen finishes with a
		// slide-right transition.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			finish();
			overridePendingTransition(R.anim.push_right_in,
					R.anim.push_right_out);
			return true;
		}
		return false;
	}
}
