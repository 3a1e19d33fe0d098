/*
 * Shows why a phone top-up payment failed, using the "FailReason" extra. The link button and the
 * back key both open UserAccountActivity with Index 0. Back also finishes this screen, while the
 * link leaves it on the stack.
 */
package com.brividex.wangfu.ui.pay;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.brividex.wangfu.R;
import com.brividex.wangfu.ui.BaseActivity;
import com.brividex.wangfu.ui.user.UserAccountActivity;

/**
 * 功能：话费充值支付失败页面
 */
public class PhonePayFailActivity extends BaseActivity implements View.OnClickListener {
	/**
	 * Not static; it holds this same screen and is used as the Context for the intents below.
	 */
	public PhonePayFailActivity instance;
	private TextView enterView;
	private Button linkButton;
	private Bundle extras;
	private Intent intent;
	private String failReason;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.phone_pay_fail);
		instance = this;
		linkButton = (Button) findViewById(R.id.tv_link);
		enterView = (TextView) findViewById(R.id.tv_enter);
		linkButton.setOnClickListener(this);
		intent = getIntent();
		extras = intent.getExtras();
		if (extras != null) {
			failReason = extras.getString("FailReason");
			enterView.setText(failReason);
		}
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		// Only the tv_link case sets a target and the "Index" extra before the shared
		// startActivity call below.
		switch (v.getId()) {
		case R.id.tv_link:
			intent.setClass(instance, UserAccountActivity.class);
			Bundle bundle = new Bundle();
			bundle.putInt("Index", 0);
			intent.putExtras(bundle);
			break;
		default:
			break;
		}
		startActivity(intent);
		overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back key, first press only. It opens the account screen at index 0 and closes this one.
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
