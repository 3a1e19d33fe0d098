/*
 * Collects a credit-card repayment: a card number, an amount and a bank chosen from a spinner. The
 * constructor creates the item list and the submit listener. onCreate fills that list from two
 * parallel string-array resources and binds it to the spinner. onItemSelected copies the chosen
 * bank's name and code into fields that stay null until a selection is reported. The Next button's
 * CreditCardSubmitListener and the remark link's CreditLicenceClickListener both receive this
 * activity.
 */
package com.brividex.wangfu.ui.pay;

import android.content.res.Resources;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.brividex.wangfu.R;
import com.brividex.wangfu.model.SpinnerItem;
import com.brividex.wangfu.ui.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 信用卡还款
 */
public class CreditCardActivity extends BaseActivity implements
		AdapterView.OnItemSelectedListener {
	public CreditCardActivity activity;
	EditText cardNoInput;
	EditText amountInput;
	private android.view.View.OnClickListener nextClickListener;
	private Button nextButton;
	private Spinner bankSpinner;
	private ArrayAdapter bankAdapter;
	private List bankItems;

	String payAccount;
	String payAmount;
	String bankCode;
	String bankName;
	private String bankNames[];
	private String bankCodes[];
	CheckBox readCheckBox;
	private TextView remarkView;

	/**
	 * Runs before onCreate, so bankItems already exists when onCreate clears and refills it.
	 */
	public CreditCardActivity() {
		bankItems = new ArrayList();
		nextClickListener = new CreditCardSubmitListener(this);
	}

	protected void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		setContentView(R.layout.activity_pay_creditcard);
		activity = this;
		cardNoInput = (EditText) findViewById(R.id.et_cardNo);
		readCheckBox = (CheckBox) findViewById(R.id.cb_yuedu);
		remarkView = (TextView) findViewById(R.id.tv_remark);
		remarkView.setOnClickListener(new CreditLicenceClickListener(this));
		amountInput = (EditText) findViewById(R.id.et_amount);
		Resources resources = getResources();
		bankNames = resources.getStringArray(R.array.creditCard_bar);
		bankCodes = resources.getStringArray(R.array.creditCardCode_bar);
		bankItems.clear();
		// The two arrays are paired by index: entry i of creditCard_bar becomes the name and entry
		// i of creditCardCode_bar the value. The loop length comes from the name array only, so
		// the code array needs at least as many entries.
		for (int i = 0; i < bankNames.length; i++) {
			SpinnerItem spinnerItem = new SpinnerItem(bankCodes[i],
					bankNames[i]);
			bankItems.add(spinnerItem);
		}

		nextButton = (Button) findViewById(R.id.btnNext);
		nextButton.setOnClickListener(nextClickListener);
		bankSpinner = (Spinner) findViewById(R.id.sp_bank);
		bankSpinner.setOnItemSelectedListener(this);
		// ArrayAdapter renders each SpinnerItem through its toString.
		bankAdapter = new ArrayAdapter(activity,
				android.R.layout.simple_spinner_item, bankItems);
		bankAdapter
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		bankSpinner.setAdapter(bankAdapter);
	}

	@SuppressWarnings("unchecked")
	@Override
	public void onItemSelected(AdapterView parent, View view, int position, long id) {
		// Reads the spinner's current item instead of using position, so the stored fields match
		// what the spinner shows.
		SpinnerItem spinnerItem = (SpinnerItem) bankSpinner.getSelectedItem();
		if (spinnerItem != null) {
			bankName = spinnerItem.getName();
			bankCode = spinnerItem.getValue();
		}
	}

	@SuppressWarnings("unchecked")
	@Override
	public void onNothingSelected(AdapterView parent) {

	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The first back press closes the screen with a slide-right transition and consumes the
		// event. Held-down repeats and all other keys return false without reaching the
		// superclass.
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getRepeatCount() == 0) {
			finish();
			overridePendingTransition(R.anim.push_right_in,
					R.anim.push_right_out);
			return true;
		}
		return false;
	}
}
