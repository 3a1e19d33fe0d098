/*
 * Entry screen for a phone top-up. onCreate binds the number field, an amount spinner filled from
 * the facetype array, an SMS checkbox, a contact-pick button and the quick-pay button, then fills
 * the number and pay type from the account when one exists. onActivityResult takes the contact
 * picker's reply and puts a normalised number into the field. The click behaviour lives in
 * listener classes that receive this activity.
 */
package com.brividex.wangfu.ui.pay;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;

import com.brividex.wangfu.R;
import com.brividex.wangfu.ui.BaseActivity;

/**
 * 功能：话费充值类
 */
public class PhonePayActivity extends BaseActivity {
	/**
	 * Set to the newest screen in onCreate. Nothing in this class clears it.
	 */
	public static PhonePayActivity instance;
	EditText phoneNumInput, msgEdit;
	Spinner moneySpinner;
	private ArrayAdapter faceAdapter;
	/**
	 * Keeps "1" when account is null, otherwise it takes the account's pay type.
	 */
	private String payType = "1";
	private Button quickPayButton;
	CheckBox msgCheckBox;
	private ImageView queryPhoneButton;
	private LinearLayout phoneLayout;
	private String[] faceOptions;

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Continues only for request code 1 with result code -1, which is Activity.RESULT_OK.
		if ((requestCode != 1) || (resultCode != -1)) {
			return;
		}
		if (data != null) {
			// managedQuery ties the cursor's lifecycle to this activity. Only the "data1" column
			// of the first row is read.
			Cursor contactCursor = managedQuery(data.getData(), null, null, null, null);
			if (contactCursor.moveToFirst()) {
				String phoneNum = contactCursor.getString(contactCursor.getColumnIndexOrThrow("data1"));
				// The length check is made on the raw text, before any stripping. A value shorter
				// than 11 characters clears the field instead.
				if (!(phoneNum.equals("")) && (phoneNum.length() >= 11)) {
					if (phoneNum.startsWith("+86")) {
						// replace removes every "+86" and every space. For example, "+86" followed
						// by a space and eleven digits becomes just the eleven digits.
						phoneNum = phoneNum.replace("+86", "").replace(" ", "");
					} else {
						phoneNum = phoneNum.replace(" ", "");
					}
					phoneNumInput.setText(phoneNum);
				} else {
					phoneNumInput.setText("");
				}
			}
		}
	};

	View.OnClickListener msgClickListener = new SmsToggleListener(this);
	private View.OnClickListener queryClickListener = new ContactPickListener(this);
	private View.OnClickListener quickPayClickListener = new PayConfirmListener2(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_pay_phone);
		instance = this;
		faceOptions = getResources().getStringArray(R.array.facetype);
		msgCheckBox = (CheckBox) findViewById(R.id.cb_msg);
		msgEdit = (EditText) findViewById(R.id.et_msg);
		phoneLayout = (LinearLayout) findViewById(R.id.ly_phoneNum);
		msgCheckBox.setOnClickListener(msgClickListener);
		faceAdapter = new ArrayAdapter(this, android.R.layout.simple_spinner_item, faceOptions);
		faceAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		moneySpinner = (Spinner) findViewById(R.id.sp_money);
		moneySpinner.setAdapter(faceAdapter);
		queryPhoneButton = (ImageView) findViewById(R.id.btn_queryPhone);
		queryPhoneButton.setOnClickListener(queryClickListener);
		quickPayButton = (Button) findViewById(R.id.btnQuickPay);
		quickPayButton.setOnClickListener(quickPayClickListener);
		phoneNumInput = (EditText) findViewById(R.id.et_phoneNum);
		// With no account the number field stays empty and payType stays "1". An empty mobile
		// number leaves the field as it is.
		if (account != null) {
			payType = account.getPayType();
			if (!TextUtils.isEmpty(account.getMobile())) {
				phoneNumInput.setText(account.getMobile());
			}
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if ((keyCode == 4) && (event.getRepeatCount() == 0)) {
			finish();
			overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
		}
		return false;
	}
}
