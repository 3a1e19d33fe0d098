/*
 * Receipt screen shown after signing. It fills its text views from the intent extras, and on
 * confirm it goes back to the user account screen through submitVerify.
 */
package com.brividex.wangfu.ui.quickpay;

import android.os.Bundle;
import android.widget.TextView;

import com.brividex.wangfu.R;
import com.brividex.wangfu.ui.BaseActivity;

/**
 * 易刷交易凭证：显示签名后的交易结果，确定后回到账户界面。
 * Extras: RespCode ("0"/"0000" = the follow-up business succeeded too), TradeDate, TranAccount,
 * PosType, CardNo, Amount, OrderNo, TranCode.
 */
public class GatheringVerifyComActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.gathering_verify);
		Bundle extras = getIntent().getExtras();
		if (extras == null) {
			// An empty bundle lets the getString calls below return null instead of failing.
			extras = new Bundle();
		}
		String respCode = extras.getString("RespCode");
		// Any other code, including a missing one, shows the partial-failure title.
		boolean ok = "0".equals(respCode) || "0000".equals(respCode);
		((TextView) findViewById(R.id.tv_title)).setText(ok ? "交易成功" : "易刷收款成功，业务办理失败");
		((TextView) findViewById(R.id.tv_cardNo)).setText(extras.getString("CardNo"));
		((TextView) findViewById(R.id.tv_account)).setText(extras.getString("TranAccount"));
		((TextView) findViewById(R.id.tv_money)).setText("￥" + extras.getString("Amount"));
		((TextView) findViewById(R.id.tv_orderNo)).setText(extras.getString("OrderNo"));
		((TextView) findViewById(R.id.tv_tradeDate)).setText(extras.getString("TradeDate"));
		findViewById(R.id.btnConfirm).setOnClickListener(new GatheringVerifyClickListener(this));
	}

	final void submitVerify() {
		returnToUserAccount();
	}
}
