package com.brividex.wangfu.ui.traveler;

import android.os.Bundle;
import android.widget.TextView;

import com.brividex.wangfu.R;
import com.brividex.wangfu.ui.BaseActivity;

/** 乐游赏 member page: shows the name, card number and phone the main screen hands over. */
public class TravelerRewardActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_traveler_reward);
		((TextView) findViewById(R.id.tv_name)).setText(getIntent().getStringExtra("name"));
		((TextView) findViewById(R.id.tv_cardNo)).setText(getIntent().getStringExtra("cardNo"));
		((TextView) findViewById(R.id.tv_tel)).setText(getIntent().getStringExtra("tel"));
	}
}
