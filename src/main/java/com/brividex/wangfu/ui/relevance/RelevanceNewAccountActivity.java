/*
 * Shows the entries of the relevanceType string array as a list. A tap opens the screen at the
 * same index in SCREENS and closes this one, so the order of the array entries must match the
 * order of SCREENS.
 */
package com.brividex.wangfu.ui.relevance;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.brividex.wangfu.R;
import com.brividex.wangfu.ui.BaseActivity;

/**
 * 关联新账户：选择关联类型(R.array.relevanceType)
 */
public class RelevanceNewAccountActivity extends BaseActivity implements AdapterView.OnItemClickListener {
	/** relevanceType 各项对应的界面 */
	static final Class[] SCREENS = { RelevanceBankCardActivity.class, RelevanceEpayAccountActivity.class,
			RelevanceGlobalpayAccountActivity.class };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_relevance_new);
		((TextView) findViewById(R.id.tv_title)).setText("关联新账户");
		ListView list = (ListView) findViewById(R.id.relevanceTypeList);
		// The list takes its items from the relevanceType string array. SCREENS has three classes,
		// so an entry beyond the third would index past the end of the array when tapped.
		list.setAdapter(new ArrayAdapter<String>(this, R.layout.revelance_type_item,
				getResources().getStringArray(R.array.relevanceType)));
		list.setOnItemClickListener(this);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Example: position 1 opens RelevanceEpayAccountActivity.
		startActivity(new Intent(this, SCREENS[position]));
		// Finishing here means pressing back from the opened screen does not return to this list.
		finish();
	}
}
