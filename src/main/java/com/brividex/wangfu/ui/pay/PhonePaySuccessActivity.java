/*
 * Shows the receipt for an accepted phone top-up. The trade details come from the launching
 * intent's extras, and the balance comes from the static ServiceUrls.balance. The link button is
 * handled by AccountJumpListener. The back key opens UserAccountActivity at Index 0 and finishes
 * this screen.
 */
package com.brividex.wangfu.ui.pay;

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

/**
 * 功能：话费充值支付成功页面
 */
public class PhonePaySuccessActivity extends BaseActivity {
	/**
	 * Not static; set to this screen in onCreate and used as the Context in onKeyDown.
	 */
	public PhonePaySuccessActivity instance;
	private Bundle extras;
	Intent intent;
	private TextView remarkView;
	private TextView phoneNumView;
	private TextView payAmountView;
	private TextView areaView;
	private TextView amountView;
	private TextView tradeTimeView;
	private TextView tradeStateView;
	private TextView tradeNoView;
	private Button linkButton;

	/**
	 * Created during field initialisation with a reference to this activity.
	 */
	private View.OnClickListener linkClickListener = new AccountJumpListener(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.phone_pay_success);
		instance = this;
		remarkView = (TextView) findViewById(R.id.tv_remark);
		phoneNumView = (TextView) findViewById(R.id.tv_phoneNum);
		payAmountView = (TextView) findViewById(R.id.tv_payAmount);
		areaView = (TextView) findViewById(R.id.tv_area);
		amountView = (TextView) findViewById(R.id.tv_amount);
		tradeTimeView = (TextView) findViewById(R.id.tv_tradeTime);
		tradeStateView = (TextView) findViewById(R.id.tv_tradeState);
		tradeNoView = (TextView) findViewById(R.id.tv_tradeNo);
		linkButton = (Button) findViewById(R.id.tv_link);
		linkButton.setOnClickListener(linkClickListener);
		intent = getIntent();
		extras = intent.getExtras();
		// Without extras every view keeps its layout text, including the balance line.
		if (extras != null) {
			// The balance is read from a static field, not from the extras, so it shows whatever
			// value that field holds when this screen opens.
			remarkView.setText("您的余额为 " + ServiceUrls.balance + " 元");
			phoneNumView.setText(extras.getString("PhoneNum"));
			// Only PayAmount gets the "元" suffix; Amount is shown exactly as passed.
			payAmountView.setText(extras.getString("PayAmount") + "元");
			amountView.setText(extras.getString("Amount"));
			areaView.setText(extras.getString("Area"));
			tradeTimeView.setText(extras.getString("TradeTime"));
			// The state text is fixed and does not depend on any extra.
			tradeStateView.setText("话费充值已受理");
			tradeNoView.setText(extras.getString("TradeNo"));
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Key code 4 is the back key. The account screen opens before this one finishes, and false
		// is returned for every key.
		if ((keyCode == 4) && (event.getRepeatCount() == 0)) {
			intent = new Intent();
			intent.setClass(instance, UserAccountActivity.class);
			Bundle bundle = new Bundle();
			bundle.putInt("Index", 0);
			intent.putExtras(bundle);
			startActivity(intent);
			finish();
		}
		return false;
	}
}
