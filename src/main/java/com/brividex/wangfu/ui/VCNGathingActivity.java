/*
 * Shows card designs in a horizontal gallery and opens RegisterVcnActivity for the chosen one.
 * onCreate reads optional extras (vcn flag, userName, phoneNum, start position), fills cardList
 * with nine fixed CardInfo4 entries and selects the given position. The apply button takes the
 * selected entry's image name and forwards its suffix as cardType, adding the name and phone only
 * when the vcn flag was true.
 */
package com.brividex.wangfu.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.TextView;

import com.brividex.wangfu.R;
import com.brividex.wangfu.adapter.CardAdapter2;
import com.brividex.wangfu.model.CardInfo4;
import com.brividex.wangfu.view.BarGallery;

import java.util.ArrayList;
import java.util.List;

public class VCNGathingActivity extends BaseActivity implements View.OnClickListener{
	public VCNGathingActivity self;
	private Button appleButton;
	/**
	 * False unless the starting intent set vcn to true; it gates forwarding of userName and
	 * phoneNum.
	 */
	boolean vcnFlag = false;
	TextView cardTypeText,cardTypeMarkText;
	String userName,phoneNum;
	List cardList = new ArrayList();
	private BarGallery cardGallery;
	/**
	 * Index into cardList, not a card code; 0 when there are no extras or no position extra.
	 */
	private int position = 0;
	@Override
	public void onBackPressed() {
		finish();
		overridePendingTransition(R.anim.push_right_in,R.anim.push_right_out);
	}
	/**
	 * Field initializers only pass this, so both listeners exist by the time onCreate attaches
	 * them.
	 */
	private AdapterView.OnItemSelectedListener selectedListener = new CardTypeItemSelectedListener(this);
	private AdapterView.OnItemClickListener clickItemListener = new CardItemClickListener(this);
	@Override
	public void onClick(View arg0) {
		Intent intent = new Intent();
		switch (arg0.getId()) {
			case R.id.btn_apple:
				int selectItempostion = cardGallery.getSelectedItemPosition();
				// Drops the 12-character global_cash_ prefix, so global_cash_08 gives cardType 08.
				String cardType = ((CardInfo4)cardList.get(selectItempostion)).getImageName().substring(12);
				intent.setClass(self, RegisterVcnActivity.class);
				if(vcnFlag){
					intent.putExtra("userName", userName);
					intent.putExtra("phoneNum", phoneNum);
				}
				intent.putExtra("cardType", cardType);
				// This screen stays open, so Back from the form returns here.
				startActivity(intent);
				overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
				break;
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_vcn_gathing);
		self = this;
		Bundle bundle = this.getIntent().getExtras();
		if(bundle != null){
			vcnFlag = bundle.getBoolean("vcn");
			userName = bundle.getString("userName");
			phoneNum = bundle.getString("phoneNum");
			position = bundle.getInt("position");
		}
		appleButton = (Button) this.findViewById(R.id.btn_apple);
		cardTypeText = (TextView) this.findViewById(R.id.tv_cardType);
		cardTypeMarkText = (TextView) this.findViewById(R.id.tv_cardTypeMark);
		cardGallery = (BarGallery) findViewById(R.id.gallery);
		cardGallery.setHorizontalScrollBarEnabled(false);
		cardGallery.setVerticalScrollBarEnabled(false);
		cardGallery.setOnItemSelectedListener(selectedListener);
		cardGallery.setOnItemClickListener(clickItemListener);
		appleButton.setOnClickListener(this);

		// List order sets gallery positions: 08 to 11 come first, then 03 to 07, so position 4
		// selects global_cash_03.
		CardInfo4 info = new CardInfo4("global_cash_08","5387");
		CardInfo4 info1 = new CardInfo4("global_cash_09","5387");
		CardInfo4 info2 = new CardInfo4("global_cash_10","5387");
		CardInfo4 info3 = new CardInfo4("global_cash_11","5387");
		CardInfo4 info4 = new CardInfo4("global_cash_03","5387");
		CardInfo4 info5 = new CardInfo4("global_cash_04","5387");
		CardInfo4 info6 = new CardInfo4("global_cash_05","5387");
		CardInfo4 info7 = new CardInfo4("global_cash_06","5387");
		CardInfo4 info8 = new CardInfo4("global_cash_07","5387");

		cardList.add(info);
		cardList.add(info1);
		cardList.add(info2);
		cardList.add(info3);
		cardList.add(info4);
		cardList.add(info5);
		cardList.add(info6);
		cardList.add(info7);
		cardList.add(info8);
		CardAdapter2 adapter = new CardAdapter2(self,cardList,true);
		cardGallery.setAdapter(adapter);
		// Jumps to the position passed in the extras, 0 by default.
		cardGallery.setSelection(position);
	}
}
