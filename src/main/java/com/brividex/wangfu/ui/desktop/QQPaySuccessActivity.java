/*
 * Displays an accepted Q-coin recharge. onCreate fills the QQ number, amounts, area, trade time
 * and trade number from the intent extras, shows the stored balance from ServiceUrls.balance and
 * sets a fixed state text. The back key opens UserAccountActivity with Index 0 and finishes this
 * screen. The link button is handled by a UserAccountClickListener bound to this activity.
 */
package com.brividex.wangfu.ui.desktop;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.brividex.wangfu.R;
import com.brividex.wangfu.config.ServiceUrls;
import com.brividex.wangfu.ui.BaseActivity;
import com.brividex.wangfu.ui.user.UserAccountActivity;

public class QQPaySuccessActivity extends BaseActivity {
	/**
	 * Assigned in onCreate and used as the Intent context in onKeyDown.
	 */
	public QQPaySuccessActivity activity;
	private TextView remarkView;
	private TextView phoneNumView;
	private TextView amountView;
	private TextView payAmountView;

	private TextView areaView;

	private TextView tradeTimeView;
	private TextView tradeStateView;
	private TextView tradeNoView;

	private TextView titleView;

	private Button linkButton;

	private View.OnClickListener clickListener = new UserAccountClickListener(this);

	private Bundle extras;

	Intent intent9;

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first BACK event of a press opens the account screen; finishing afterwards
		// removes this page from the back stack.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			// 按下的如果是BACK，同时没有重复
			intent9 = new Intent();
			intent9.setClass(activity, UserAccountActivity.class);
			Bundle bundle = new Bundle();
			bundle.putInt("Index", 0);
			intent9.putExtras(bundle);
			startActivity(intent9);

			finish();
		}
		return false;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		setContentView(R.layout.qq_pay_success);

		activity = this;
		remarkView = ((TextView) findViewById(R.id.tv_remark));
		phoneNumView = ((TextView) findViewById(R.id.tv_phoneNum));
		amountView = ((TextView) findViewById(R.id.tv_amount));
		payAmountView = ((TextView) findViewById(R.id.tv_payAmount));
		areaView = ((TextView) findViewById(R.id.tv_area));
		tradeTimeView = ((TextView) findViewById(R.id.tv_tradeTime));
		tradeStateView = ((TextView) findViewById(R.id.tv_tradeState));
		tradeNoView = ((TextView) findViewById(R.id.tv_tradeNo));

		titleView = ((TextView) findViewById(R.id.tv_title));
		titleView.setText("Q币直充");

		linkButton = ((Button) findViewById(R.id.tv_link));
		linkButton.setOnClickListener(clickListener);

		intent9 = getIntent();
		extras = intent9.getExtras();
		// Every detail view, including the balance remark, is filled only when extras are present.
		if (extras != null) {
			remarkView.setText("您的余额为 " + ServiceUrls.balance + " 元");
			phoneNumView.setText(extras.getString("QQNum"));
			// Any "元" already in PayAmount is stripped before one is appended, so "30元" and "30"
			// both display as "30元".
			payAmountView.setText(extras.getString("PayAmount").replace("元", "")
					+ "元");
			// Amount is shown with the suffix removed and none added, so "30元" displays as "30".
			amountView
					.setText(extras.getString("Amount").replace("元", ""));
			areaView.setText(extras.getString("Area"));
			tradeTimeView.setText(extras.getString("TradeTime"));
			// The state text is fixed and does not depend on the extras' contents.
			tradeStateView.setText("Q币充值已受理");
			tradeNoView.setText(extras.getString("TradeNo"));
		}
	}
}
