/*
 * Shows the result of a successful gateway charge. onCreate reads the order number, charged
 * amount, balance and receiving account from the launching intent's extras and fills four text
 * views. It tints the two amounts through HTML font tags and appends the type taken from the
 * account object. The home button gets a click listener built at construction, and the back key
 * opens UserAccountActivity with Index 0 before finishing this screen.
 */
package com.brividex.wangfu.ui.transfer;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.brividex.wangfu.R;
import com.brividex.wangfu.ui.BaseActivity;
import com.brividex.wangfu.ui.user.UserAccountActivity;

/**
 * 网关支付成功界面
 */
public class GatewayChargeSuccessActivity extends BaseActivity { 

	private Bundle	extras;
	Intent			intent26;
	Button			homeButton;
	public GatewayChargeSuccessActivity	activity;
	// 主页
	private View.OnClickListener	homeClickListener	= new GatewayChargeSuccessClickListener(this);

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// Must run before setContentView, because Android rejects window feature requests once
		// content has been set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.gateway_charge_success);
		activity = this;

		// 获取intent和extras
		intent26 = getIntent();
		extras = intent26.getExtras();

		TextView tvOrderNo = (TextView) findViewById(R.id.tv_orderNo);
		TextView tvChargeAmount = (TextView) findViewById(R.id.tv_charge_amount);
		TextView tvBalanceAmount = (TextView) findViewById(R.id.tv_balance_amount);
		TextView tvReceiveAccount = (TextView) findViewById(R.id.tv_receive_account);

		homeButton = (Button) findViewById(R.id.btn_home);
		homeButton.setOnClickListener(homeClickListener);
		
		String orderNo = "";
		String chargeAmount = "";
		String balanceAmount = "";
		String receiveAccount = "";
		String  account_type = "";
		// Without extras, every field stays an empty string, so the screen shows blank values and
		// no account type instead of failing.
		if (extras != null)
		{
			orderNo = extras.getString("OrderNo");
			chargeAmount = extras.getString("ChargeAmount");
			balanceAmount = extras.getString("BalanceAmount");
			receiveAccount = extras.getString("Account");
			account_type = account.getAccountType();
		}
		tvOrderNo.setText(orderNo);

		// Only the amount sits inside the font tag: amount 100.00 and type T give a tinted 100.00,
		// then two spaces, then a plain T.
		String fmtAmount = "<font color=#ea5604>" + chargeAmount + "</font>" + "  " + account_type;
		Spanned spResourceNo = Html.fromHtml(fmtAmount);
		tvChargeAmount.setText(spResourceNo);
		
		String strBalanceAmount = "<font color=#ee1d24>" + balanceAmount + "</font>" + "  " + account_type;
		tvBalanceAmount.setText(Html.fromHtml(strBalanceAmount));
		
		tvReceiveAccount.setText(receiveAccount);
	}

	// 拦截返回健
	// 返回到首页
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		// A repeat count of 0 limits this to the first key event, so holding back does not launch
		// the account screen again and again.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0))
		{
			// 返回到主界面
			intent26 = new Intent();
			intent26.setClass(activity, UserAccountActivity.class);
			
			Bundle bundle = new Bundle();
			bundle.putInt("Index", 0);
			intent26.putExtras(bundle);
			
			startActivity(intent26);
			overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
			// Finishing removes this screen from the back stack, so pressing back on the account
			// screen does not return here.
			finish();
		}
		return false;
	}
}
