/*
 * Success screen after a supplementary card is added. Its button returns to
 * SupplementaryCardMainActivity and closes this screen.
 */
package com.brividex.wangfu.ui.user;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.brividex.wangfu.R;
import com.brividex.wangfu.ui.BaseActivity;

/**
 * 附属卡添加成功: 完成 returns to the card list.
 */
public class SupplementaryCardAddSuccessActivity extends BaseActivity implements View.OnClickListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.supplementary_card_add_success);
		findViewById(R.id.btn_submit).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// With FLAG_ACTIVITY_CLEAR_TOP, if SupplementaryCardMainActivity is already in the task,
		// the activities above it are closed instead of a second copy being stacked.
		startActivity(new Intent(this, SupplementaryCardMainActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
		finish();
	}
}
