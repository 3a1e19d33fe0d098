package com.brividex.wangfu.ui;

import android.os.Bundle;
import android.widget.TextView;

import com.brividex.wangfu.R;

/**
 * Terms and help pages. Extra title is a key (zcxy, tuijianshouyi, cz, tk, xyk, yct, zzm_bank,
 * zzm_global, glyh); the heading and text are the strings licence_title_KEY and licence_KEY.
 */
public class CreditLicenceActivity extends BaseActivity {

	private String text(String name) {
		int id = getResources().getIdentifier(name, "string", getPackageName());
		return id == 0 ? "" : getString(id);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_credit_licence);
		String key = getIntent().getStringExtra("title");
		((TextView) findViewById(R.id.tv_title)).setText(text("licence_title_" + key));
		((TextView) findViewById(R.id.tv_content)).setText(text("licence_" + key));
	}

	@Override
	public void onBackPressed() {
		finish();
		overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
	}
}
