/*
 * Displays a failed Q-coin recharge, with the reason taken from the FailReason extra. The link
 * button and the back key both open UserAccountActivity with Index 0 and finish this screen.
 */
package com.brividex.wangfu.ui.desktop;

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
 * Q币充值失败页面
 * 
 */
public class QQPayFailActivity extends BaseActivity implements View.OnClickListener {
	/**
	 * Set to this in onCreate before the click listener is registered, so onClick and onKeyDown
	 * can use it as the Intent context.
	 */
	public QQPayFailActivity activity;
	private TextView enterView;
	private TextView titleView;

	private Button linkButton;
	private Bundle extras;
	private String failReason;
	private Intent intent8;

	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		switch (v.getId()) {
		// tv_link is the only id handled; clicks from any other view do nothing.
		case R.id.tv_link:
			intent.setClass(activity, UserAccountActivity.class);
			Bundle bundle = new Bundle();
			bundle.putInt("Index", 0);
			intent.putExtras(bundle);
			startActivity(intent);
			finish();
			break;
		default:
			break;

		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		setContentView(R.layout.qq_pay_fail);

		activity = this;
		linkButton = ((Button) findViewById(R.id.tv_link));
		enterView = ((TextView) findViewById(R.id.tv_enter));
		titleView = ((TextView) findViewById(R.id.tv_title));
		titleView.setText("Q币直充");
		linkButton.setOnClickListener(this);

		intent8 = getIntent();
		extras = intent8.getExtras();
		if (extras != null) {
			failReason = extras.getString("FailReason");
			// Without extras the reason view keeps its layout text.
			enterView.setText(failReason);
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first BACK event of a press navigates, so a held key does not start the account
		// screen repeatedly.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			// 按下的如果是BACK，同时没有重复
			intent8 = new Intent();
			intent8.setClass(activity, UserAccountActivity.class);
			Bundle bundle = new Bundle();
			bundle.putInt("Index", 0);
			intent8.putExtras(bundle);
			startActivity(intent8);

			finish();
		}
		return false;
	}

}
