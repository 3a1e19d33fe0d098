package com.brividex.wangfu.ui;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.brividex.wangfu.R;

/**
 * Result page of a real-name submission. The "msg" bundle holds logo (title), result, remsg and
 * flag ("success" leads on to the account screen; otherwise back to the form).
 */
public class RegisteAuthResult extends BaseActivity {
	private boolean success;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.registe_auth_result);
		Bundle msg = getIntent().getBundleExtra("msg");
		if (msg != null) {
			((TextView) findViewById(R.id.tv_title)).setText(msg.getString("logo"));
			((TextView) findViewById(R.id.tv_result)).setText(msg.getString("result"));
			((TextView) findViewById(R.id.tv_remsg)).setText(msg.getString("remsg"));
			success = "success".equals(msg.getString("flag"));
		}
		setClickListeners(R.id.btnBack);
	}

	@Override
	public void onClick(View view) {
		if (view.getId() == R.id.btnBack)
			leave();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0)
			leave();
		return false;
	}

	private void leave() {
		if (success)
			returnToUserAccount();
		else
			finish();
	}
}
