/*
 * Last step of adding a supplementary card: it shows the card number and holder name from the
 * extras, takes a monthly quota and the main card's pay password, and sends OPT_TYPE 1 with
 * CardSetCallback as the handler. The static context field points at the live instance and is
 * cleared in onDestroy. finishSetFlow closes the add screen through that screen's own static
 * reference, then this one.
 */
package com.brividex.wangfu.ui.user;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.brividex.wangfu.R;
import com.brividex.wangfu.ui.BaseActivity;
import com.brividex.wangfu.util.CryptoUtil;

import java.util.LinkedHashMap;

/**
 * 设置附属卡: the monthly quota and the main card's pay password; adds the card (CardSetCallback).
 */
public class SupplementaryCardSetActivity extends BaseActivity implements View.OnClickListener {

	/**
	 * Static reference to the current instance for code outside this class; it is cleared only by
	 * the instance it points to.
	 */
	static Activity context;
	Intent intent;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.supplementary_card_set);
		context = this;
		intent = getIntent();
		((TextView) findViewById(R.id.tv_cardId)).setText(intent.getStringExtra("cardNum"));
		((TextView) findViewById(R.id.tv_cardName)).setText(intent.getStringExtra("accountName"));
		findViewById(R.id.btn_submit).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// The quota is sent trimmed as typed; only the password is required before sending.
		String quota = ((EditText) findViewById(R.id.et_month_quota)).getText().toString().trim();
		String password = ((EditText) findViewById(R.id.et_passwd)).getText().toString();
		if (TextUtils.isEmpty(password)) {
			showShortToast("请输入支付密码");
			return;
		}
		showLoadingDialog();
		LinkedHashMap extra = new LinkedHashMap();
		extra.put("additional_card_no", intent.getStringExtra("cardNum"));
		extra.put("month_quota", quota);
		extra.put("main_card_pay_passwd", CryptoUtil.digest(password));
		SupplementaryCardMainActivity.sendProcService(this, "1", extra, new CardSetCallback(this));
	}

	@Override
	protected void onDestroy() {
		// The comparison keeps a newer instance's reference when an older instance is destroyed
		// after it was created.
		if (context == this)
			context = null;
		super.onDestroy();
	}

	/** Closes the add and set screens. */
	void finishSetFlow() {
		// The add screen may already be gone, in which case its reference is null and only this
		// screen closes.
		if (SupplementaryCardAddActivity.context != null)
			SupplementaryCardAddActivity.context.finish();
		finish();
	}
}
