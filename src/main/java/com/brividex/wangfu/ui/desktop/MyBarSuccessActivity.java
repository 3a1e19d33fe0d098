/*
 * Shows a finished payment or transfer result. onCreate fills the title, description, amount and
 * two masked card numbers from the launching intent's extras. The back key opens
 * UserAccountActivity with Index 0 and finishes this activity, so going back never returns to the
 * screen that launched this page.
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
 * 成功通知页面
 * 
 */
public class MyBarSuccessActivity extends BaseActivity {
	private TextView titleView;
	private TextView descriptionView;
	private TextView amountView;
	private TextView accountView;
	private TextView destAccountView;
	private Button linkButton;
	private String titleText;
	private String descriptionText;
	private String amountText;
	private String payCardNo;
	private String destCardNo;
	/**
	 * Extras from the launching intent. When the intent carried none, every view keeps its layout
	 * text.
	 */
	private Bundle extras;

	private View.OnClickListener clickListener = new MyBarSuccessGoAccountClickListener(
			this);
	Intent intent5;

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first BACK event of a press is acted on, so holding the key does not start
		// several account screens.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			// 按下的如果是BACK，同时没有重复
			intent5 = new Intent();
			intent5.setClass(MyBarSuccessActivity.this,
					UserAccountActivity.class);
			Bundle bundle = new Bundle();
			bundle.putInt("Index", 0);
			intent5.putExtras(bundle);
			startActivity(intent5);

			// Finishing after startActivity takes this result page off the back stack.
			finish();
		}
		return false;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mybar_success);

		titleView = ((TextView) findViewById(R.id.tv_title));
		descriptionView = ((TextView) findViewById(R.id.tv_description));
		amountView = ((TextView) findViewById(R.id.tv_amount));
		accountView = ((TextView) findViewById(R.id.tv_account));
		destAccountView = ((TextView) findViewById(R.id.tv_destAccount));

		linkButton = ((Button) findViewById(R.id.btn_link));
		linkButton.setOnClickListener(clickListener);
		intent5 = getIntent();
		extras = intent5.getExtras();
		if (extras != null) {
			titleText = extras.getString("Title");
			descriptionText = extras.getString("Description");
			amountText = extras.getString("Amount");
			payCardNo = extras.getString("PayCardNo");
			destCardNo = extras.getString("DestCardNo");

			titleView.setText(titleText);
			descriptionView.setText(descriptionText);
			// The currency suffix is appended to the raw extra, so an Amount of "12.50" displays
			// as "12.50元".
			amountView.setText(amountText + "元");
			// Both card numbers pass through maskShortCardNumber from BaseActivity before they are
			// shown.
			accountView.setText(maskShortCardNumber(payCardNo));
			destAccountView.setText(maskShortCardNumber(destCardNo));
		}

	}
}
