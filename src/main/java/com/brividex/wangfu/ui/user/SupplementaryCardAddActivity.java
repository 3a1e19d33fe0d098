/*
 * Takes a card number typed by the user and starts an account lookup with a loading dialog; the
 * reply goes to CardNumberHandler. A static field points to the live instance while it exists.
 */
package com.brividex.wangfu.ui.user;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.brividex.wangfu.R;
import com.brividex.wangfu.ui.BaseActivity;

/**
 * 添加附属卡: looks up the typed card number (qryAcct, CardNumberHandler), which opens the set screen.
 */
public class SupplementaryCardAddActivity extends BaseActivity implements View.OnClickListener {

	/**
	 * Set in onCreate and cleared in onDestroy.
	 */
	static Activity context;
	String cardNum;
	String accountName;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.supplementary_card_add);
		context = this;
		findViewById(R.id.btn_submit).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// The input is trimmed, so a field holding only spaces counts as empty.
		String no = ((EditText) findViewById(R.id.et_cardNo)).getText().toString().trim();
		if (TextUtils.isEmpty(no)) {
			showShortToast("请输入卡号");
			return;
		}
		// The loading dialog is shown before the query starts.
		showLoadingDialog();
		queryAccount(no, new CardNumberHandler(this));
	}

	@Override
	protected void onDestroy() {
		// The field is cleared only if it still points to this instance, so destroying an older
		// instance does not wipe a newer one's reference.
		if (context == this)
			context = null;
		super.onDestroy();
	}
}
