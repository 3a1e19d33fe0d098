/*
 * Hosts two tabs, TransferActivity and TransferForeignListActivity, switched by a radio group
 * rather than by the TabHost's own tab bar. The order of the addTab calls fixes their indices 0
 * and 1, which onCheckedChanged passes to setCurrentTab. The launching Intent's extras are
 * forwarded only to the first tab, and an Index value of 1 opens the second tab.
 */
package com.brividex.wangfu.ui.user;

import android.app.TabActivity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RadioGroup.OnCheckedChangeListener;
import android.widget.TabHost;
import android.widget.TabHost.TabSpec;
import android.widget.TextView;
import android.widget.Toast;

import com.brividex.wangfu.R;
import com.brividex.wangfu.config.GlobalApplication;

public class TransferTabActivity extends TabActivity implements
		OnCheckedChangeListener {
	private TabHost tabHost;
	private RadioGroup radioGroup;
	private RadioButton bankRadio;

	private RadioButton foreignBankRadio;
	private Intent transferIntent;
	private Bundle extras;
	private int tabIndex = 0;
	private TransferTabActivity tabActivity;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
			setContentView(R.layout.transfer_tab_main);
			tabActivity = this;

		radioGroup = (RadioGroup) this.findViewById(R.id.rd_main);
		bankRadio = (RadioButton) this.findViewById(R.id.rb_bank);
		foreignBankRadio = (RadioButton) this.findViewById(R.id.rb_foreignBank);
		// The default check happens before the listener is set, so it triggers neither the
		// currency check nor a tab switch; no tabs exist yet at this point.
		radioGroup.check(R.id.rb_bank);
		radioGroup.setOnCheckedChangeListener(this);
		tabHost = (TabHost) this.findViewById(android.R.id.tabhost);
		tabHost.setup();
		transferIntent = new Intent(tabActivity, TransferActivity.class);
		extras = getIntent().getExtras();
		if (extras != null) {
			tabIndex = extras.getInt("Index");
			transferIntent.putExtras(extras);
		}
		addTab("转到国内银行", transferIntent, R.drawable.transfer_tab);
		addTab("转到境外银行", new Intent(tabActivity, TransferForeignListActivity.class), R.drawable.transfer_tab);
		// Checking the second radio after both tabs exist fires onCheckedChanged, which shows tab
		// 1 and sets the radio colours.
		if (tabIndex == 1) {
			radioGroup.check(R.id.rb_foreignBank);
		}
	}

	/**
	 * 通过addTab()方法，将每个选项卡对应的Intent传递进去，进行加载，
	 * 并且通过setIndicator方法设置选项卡上显示的文本以及相应的图片
	 */
	private void addTab(String label, Intent intent, int drawableId) {
		View bottomLayout = LayoutInflater.from(tabHost.getContext()).inflate(
				R.layout.activity_main_tabs, null);
		ImageView icon = (ImageView) bottomLayout.findViewById(R.id.icon);
		TextView textView = (TextView) bottomLayout.findViewById(R.id.txt);
		textView.setText(label);
		icon.setImageDrawable(tabActivity.getResources().getDrawable(
				drawableId));
		// The label colour follows the icon's selected state at inflation time and is not changed
		// afterwards by this class.
		if (icon.isSelected()) {
			textView.setTextColor(Color.WHITE);
		} else {
			textView.setTextColor(Color.BLACK);
		}
		// The label text also serves as the tab tag.
		TabSpec tabSpec = tabHost.newTabSpec(label).setIndicator(bottomLayout)
				.setContent(intent);
		tabHost.addTab(tabSpec);

	}

	/**
	 * 切换国内银行/境外银行选项时更新文字颜色与当前选项卡
	 **/
	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {

		switch (checkedId) {
		case R.id.rb_bank:
			// For an HKD user the first choice is refused: checking the second radio re-enters
			// this method through the rb_foreignBank case, which sets colours and shows tab 1, and
			// only then is the toast shown. The check runs only on a change, so the tab shown at
			// launch is not checked.
			if ("HKD".equals(GlobalApplication.getInstance().getUserInfo()
					.getCurrency())) {
				foreignBankRadio.setChecked(true);
				Toast.makeText(tabActivity, "您当前账户币种不支持该业务",
						Toast.LENGTH_SHORT).show();				return;
			} else {
				bankRadio.setTextColor(Color.WHITE);
				foreignBankRadio.setTextColor(Color.BLACK);
				tabHost.setCurrentTab(0);
				break;
			}
		case R.id.rb_foreignBank:
			bankRadio.setTextColor(Color.BLACK);
			foreignBankRadio.setTextColor(Color.WHITE);
			tabHost.setCurrentTab(1);

		}
	}
}
