/*
 * Shows the receipt after a game top-up. onCreate inflates the layout, binds the labels and fills
 * them from the launching intent's extras, with the balance taken from the shared
 * ServiceUrls.balance value. The link button hands its clicks to OpenUserAccountListener. The back
 * key closes the screen with a slide-right animation.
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

/**
 * 游戏充值成功
 */
public class GamePaySuccessActivity extends BaseActivity {

	private TextView balanceView;// 余额

	private TextView gameNameView;// 游戏名称

	private TextView payAmountView;// 支付金额

	private TextView areaView;// 游戏区服

	private TextView amountView;

	private TextView tradeTimeView;// 交易时间

	private TextView tradeStateView;// 交易状态

	private TextView tradeNoView;// 交易流水号

	private  TextView titleView;
	private Button linkButton;

	Intent intent;

	private Bundle extras;

	private View.OnClickListener linkClickListener = new OpenUserAccountListener(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.game_pay_success);
		balanceView = (TextView)findViewById(R.id.tv_remark);
		gameNameView = (TextView)findViewById(R.id.tv_phoneNum);
		payAmountView = (TextView)findViewById(R.id.tv_payAmount);
		areaView = (TextView)findViewById(R.id.tv_area);
		amountView = (TextView)findViewById(R.id.tv_amount);
		tradeTimeView = (TextView)findViewById(R.id.tv_tradeTime);
		tradeStateView = (TextView)findViewById(R.id.tv_tradeState);
		tradeNoView = (TextView)findViewById(R.id.tv_tradeNo);
		titleView=(TextView)findViewById(R.id.tv_title);
		titleView.setText("游戏充值");

		linkButton = (Button)findViewById(R.id.tv_link);
		linkButton.setOnClickListener(linkClickListener);
		intent = this.getIntent();
		extras = intent.getExtras();
		// With no extras, every label keeps its layout text, including the balance line.
		if (extras != null) {
			balanceView.setText("您的余额为 "+ ServiceUrls.balance+ " 元");
			gameNameView.setText(extras.getString("GameName"));
			// Any existing 元 is stripped before one is appended, so "50元" and "50" both show as
			// "50元". The PayAmount and Amount extras must be present, because replace is called on
			// the string that getString returns.
			payAmountView.setText(extras.getString("PayAmount").replace("元", "") + "元");
			amountView.setText(extras.getString("Amount").replace("元", "") + "元");
			areaView.setText(extras.getString("Area"));
			tradeTimeView.setText(extras.getString("TradeTime"));
			tradeStateView.setText("游戏充值已受理");
			tradeNoView.setText(extras.getString("TradeNo"));
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Checking for a repeat count of 0 means a held back key finishes the screen only once.
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getRepeatCount() == 0) {
			finish();
			overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
		}
		// Returns false in every case, so the key is never reported as consumed.
		return false;
	}
}
