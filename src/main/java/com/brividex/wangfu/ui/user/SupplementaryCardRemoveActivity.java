/*
 * Removes one supplementary card from the main card. onCreate queries that card alone (OPT_TYPE 4
 * with its number) with CardRemoveCallback as the handler, while the screen shows the number and
 * quota from the extras. The submit button requires a pay password and sends OPT_TYPE 2 with the
 * card number and the password's digest to CardRemoveResultCallback. backToActivity and
 * finishRemoveFlow are the exits the callbacks can use.
 */
package com.brividex.wangfu.ui.user;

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
 * 解除附属卡关系: loads the card (CardRemoveCallback), then removes it with the main card's pay password.
 */
public class SupplementaryCardRemoveActivity extends BaseActivity implements View.OnClickListener {

	String cardNo;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.supplementary_card_remove);
		// The extra key is cardno in lower case, unlike the cardNo key the management screen
		// reads, so callers must use this spelling.
		cardNo = getIntent().getStringExtra("cardno");
		((TextView) findViewById(R.id.tv_cardId)).setText(cardNo);
		((TextView) findViewById(R.id.tv_month_quota)).setText(getIntent().getStringExtra("month_quota"));
		findViewById(R.id.btn_submit).setOnClickListener(this);
		LinkedHashMap extra = new LinkedHashMap();
		extra.put("additional_card_no", cardNo);
		SupplementaryCardMainActivity.sendProcService(this, "4", extra, new CardRemoveCallback(this));
	}

	@Override
	public void onClick(View v) {
		String password = ((EditText) findViewById(R.id.et_passwd)).getText().toString();
		if (TextUtils.isEmpty(password)) {
			showShortToast("请输入支付密码");
			return;
		}
		showLoadingDialog();
		LinkedHashMap extra = new LinkedHashMap();
		extra.put("additional_card_no", cardNo);
		// Only the digest of the password is put into the request, not the typed text.
		extra.put("main_card_pay_passwd", CryptoUtil.digest(password));
		SupplementaryCardMainActivity.sendProcService(this, "2", extra, new CardRemoveResultCallback(this));
	}

	/** Returns to the screen of the given class, closing those above it. */
	void backToActivity(Class target) {
		// CLEAR_TOP closes every screen above an existing instance of target in the task before it
		// is shown.
		startActivity(new Intent(this, target).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
	}

	void finishRemoveFlow() {
		finish();
	}
}
