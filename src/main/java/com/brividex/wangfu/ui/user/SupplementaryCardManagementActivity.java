/*
 * Shows one supplementary card taken from the intent extras and, on the submit button, offers two
 * actions in a dialog handled by ManagementDialogClickListener, which receives this activity. Card
 * number, name and monthly quota are kept in package-visible fields alongside the views.
 */
package com.brividex.wangfu.ui.user;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.brividex.wangfu.R;
import com.brividex.wangfu.ui.BaseActivity;

/**
 * 附属卡管理: shows one supplementary card; 管理 offers 修改额度 / 解除关系 (ManagementDialogClickListener).
 */
public class SupplementaryCardManagementActivity extends BaseActivity implements View.OnClickListener {

	String cardNo;
	String userName;
	String monthQuota;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.supplementary_card_management);
		Bundle extras = getIntent().getExtras();
		// The intent must carry extras; getExtras returns null otherwise and the first getString
		// throws.
		cardNo = extras.getString("cardNo");
		userName = extras.getString("username");
		monthQuota = extras.getString("month_quota");
		((TextView) findViewById(R.id.tv_cardName)).setText(userName);
		((TextView) findViewById(R.id.tv_cardId)).setText(cardNo);
		((TextView) findViewById(R.id.tv_balance)).setText(extras.getString("balance") + " " + extras.getString("currency_type"));
		((TextView) findViewById(R.id.tv_month_quota)).setText(monthQuota);
		((TextView) findViewById(R.id.tv_month_fee)).setText(extras.getString("month_fee"));
		((TextView) findViewById(R.id.tv_interval_time)).setText(extras.getString("interval_time"));
		findViewById(R.id.btn_submit).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// The listener receives the chosen position, so 0 means 修改额度 and 1 means 解除关系; reordering
		// this array changes which action each position triggers.
		new AlertDialog.Builder(this).setItems(new String[] { "修改额度", "解除关系" },
				new ManagementDialogClickListener(this)).show();
	}
}
