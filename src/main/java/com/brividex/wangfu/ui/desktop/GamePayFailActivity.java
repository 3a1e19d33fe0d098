/*
 * Reports a failed game recharge, showing the FailReason extra under a fixed title. Both the link
 * button and the back key open UserAccountActivity with Index 0. The link leaves this screen on
 * the stack and slides left, while back finishes it.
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
 * 游戏充值失败Activity
 * 
 */
public class GamePayFailActivity extends BaseActivity implements View.OnClickListener {

	private TextView enterText;
	private TextView titleText;
	private Button linkButton;
	private Intent intent2;
	private String failReason;
	private Bundle extras;

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.view.View.OnClickListener#onClick(android.view.View)
	 */
	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		// onCreate registers this listener only on the link button, whose case sets the target and
		// the Index 0 extra.
		switch (v.getId()) {
		case R.id.tv_link:
			intent.setClass(this, UserAccountActivity.class);
			Bundle bundle = new Bundle();
			bundle.putInt("Index", 0);
			intent.putExtras(bundle);
			break;
		}

		startActivity(intent);
		overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.game_pay_fail);

		linkButton = (Button) findViewById(R.id.tv_link);
		enterText = (TextView) findViewById(R.id.tv_enter);
		titleText = (TextView) findViewById(R.id.tv_title);

		titleText.setText("游戏充值");
		linkButton.setOnClickListener(this);

		intent2 = getIntent();
		extras = intent2.getExtras();
		// Without extras, enterText keeps its layout default.
		if (extras != null) {
			failReason = extras.getString("FailReason");
			enterText.setText(failReason);
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			intent2 = new Intent();
			intent2.setClass(this, UserAccountActivity.class);

			Bundle bundle = new Bundle();
			bundle.putInt("Index", 0);
			intent2.putExtras(bundle);

			startActivity(intent2);
			finish();
		}
		// Returns false for every key, so back is reported as unhandled even after this screen
		// starts the account screen and finishes.
		return false;
	}
}
