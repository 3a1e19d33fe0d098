/*
 * Displays the cardholder's name, phone and address from the intent extras; the back button goes
 * through returnToUserAccount rather than closing only this screen.
 */
package com.brividex.wangfu.ui.vcncard;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.brividex.wangfu.R;
import com.brividex.wangfu.ui.BaseActivity;

/** Shown after real-name approval in the apply-card flow: the holder's name, phone and address (extras). */
public class ApplyCardActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.apply_card);
		((TextView) findViewById(R.id.tv_userName)).setText(getIntent().getStringExtra("name"));
		((TextView) findViewById(R.id.tv_phoneNum)).setText(getIntent().getStringExtra("phone"));
		((TextView) findViewById(R.id.tv_address)).setText(getIntent().getStringExtra("address"));
		setClickListeners(R.id.btnBack);
	}

	@Override
	public void onClick(View view) {
		if (view.getId() == R.id.btnBack)
			returnToUserAccount();
	}
}
