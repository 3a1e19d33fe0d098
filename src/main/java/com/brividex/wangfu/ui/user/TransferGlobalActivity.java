/*
 * Form for a transfer with account number, amount, remark, a masked name label and a phone number.
 * Most behavior lives in listener classes built at field initialisation with this activity and
 * attached in onCreate. Two screens feed results back: request code 1 returns a picked contact
 * whose number fills the phone field, and request code 2 returns an account number and name that
 * fill the account field and the masked name label. A launching Intent with extras prefills the
 * same fields with the same masking.
 */
package com.brividex.wangfu.ui.user;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brividex.wangfu.R;
import com.brividex.wangfu.ui.BaseActivity;

public class TransferGlobalActivity extends BaseActivity {

	public TransferGlobalActivity instance;
	EditText accountEdit;
	EditText amountEdit;
	EditText remarkEdit;
	TextView nameText;
	EditText phoneEdit;
	CheckBox noticeCheckBox;
	Button submitButton;
	LinearLayout transferLayout;
	Handler handler;
	boolean initialized = false;
	int state = 0;
	String accountNo;
	String transferAccount;
	String accountName;
	String phoneNum;
	private ImageView queryPhoneButton;
	private ImageView queryAccountButton;
	private TextView remarkText;
	CheckBox readCheckBox;
	String result;
	String amount;
	String remark;
	String bankName;

	private TextWatcher accountWatcher = new ClearOnTextChangedWatcher(this);

	private View.OnFocusChangeListener accountFocusListener = new AccountFocusChangeListener(
			this);
	private View.OnClickListener submitListener = new TransferSubmitClickListener(
			this);
	private CompoundButton.OnCheckedChangeListener noticeListener = new VisibilityCheckedListener(
			this);
	private View.OnClickListener queryListener = new ContactPickClickListener(
			this);

	private View.OnClickListener nameClickListener = new NameClickListener(this);

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request code 1 is the contact pick and 2 the account query; these must match the codes
		// used when those screens are started.
		switch (requestCode) {
		case 1:
			if (resultCode == RESULT_OK) {

				Uri uri = data.getData();
				// The number comes from the picked row's data1 column with every space removed; an
				// empty value leaves the phone field unchanged.
				Cursor c = managedQuery(uri, null, null, null, null);
				if (c.moveToFirst()) {
					String number = c.getString(c
							.getColumnIndexOrThrow("data1"));
					if (!number.equals("")) {
						//获取联系人信息
						String num = number.replace(" ", "");
						phoneEdit.setText(num);
					}
				}

			}
			break;
		case 2:
			// Result code 1 is compared directly instead of RESULT_OK, so the account query screen
			// has to return exactly 1.
			if (resultCode == 1) {
				//获取从查询账号返回的数据信息
				Bundle bd = data.getExtras();
				accountNo = bd.getString("AccNo");
				accountName = bd.getString("AccName");
				accountEdit.setText(accountNo);
				String str;
				// Only the last character of the name is shown: a two-character name such as AB
				// becomes space, asterisk, B, and any other length, such as ABCD, becomes two
				// asterisks and D, so the label is always three characters; an empty name makes
				// substring(-1) throw.
				if (accountName.length() == 2) {
					str = " *"
							+ accountName
									.substring(accountName.length() - 1);
				} else {
					str = "**"
							+ accountName
									.substring(accountName.length() - 1);
				}		

				nameText.setText(str);
			}

		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.transfer_global_activity);
		instance = this;

		accountEdit = (EditText) findViewById(R.id.et_Account);
		amountEdit = (EditText) findViewById(R.id.et_Amount);
		remarkEdit = (EditText) findViewById(R.id.et_remark);
		nameText = (TextView) findViewById(R.id.et_name);
		phoneEdit = (EditText) findViewById(R.id.et_phoneNum);
		transferLayout = (LinearLayout) findViewById(R.id.rl_funds_transfer);
		queryPhoneButton = (ImageView) findViewById(R.id.btn_queryPhone);
		queryAccountButton = (ImageView) findViewById(R.id.btn_queryAccount);
		// One listener object serves both query icons.
		queryPhoneButton.setOnClickListener(queryListener);
		queryAccountButton.setOnClickListener(queryListener);
		readCheckBox = (CheckBox) findViewById(R.id.cb_yuedu);;
		accountEdit.setOnFocusChangeListener(accountFocusListener);
		// The account field has both a focus listener and a text watcher; onTouchEvent relies on
		// the focus listener firing when focus leaves it.
		accountEdit.addTextChangedListener(accountWatcher);
		noticeCheckBox = (CheckBox) findViewById(R.id.cb_notice);
		noticeCheckBox.setOnCheckedChangeListener(noticeListener);
		submitButton = (Button) findViewById(R.id.btn_submit);
		handler = new TransferGlobalHandler(this);
		submitButton.setOnClickListener(submitListener);
		remarkText = (TextView) findViewById(R.id.tv_remark);
		remarkText.setOnClickListener(new LicenceClickListener(this));
		addFormattingWatcher(amountEdit);
		nameText.setOnClickListener(nameClickListener);
		// The transfer-time label shares nameClickListener with the name label.
		findViewById(R.id.tv_funds_transfer_time).setOnClickListener(nameClickListener);
	

		Bundle bundle = getIntent().getExtras();
		if (bundle != null ) {

			// Once any extras are present AccName must be too, since its length is read without a
			// null check; the masking repeats the rule in onActivityResult.
			this.accountNo = bundle.getString("AccNo");
			this.accountName = bundle.getString("AccName");
			this.phoneNum = bundle.getString("PhoneNum");
			accountEdit.setText(this.accountNo);
			String abc = "";
			if (this.accountName.length() == 2) {
				abc = " *"
						+ this.accountName
								.substring(this.accountName.length() - 1);
			} else {
				abc = "**"
						+ this.accountName
								.substring(this.accountName.length() - 1);
			}
			nameText.setText(abc);
			phoneEdit.setText(this.phoneNum);
		}
	}



	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back key on first press only, as in the password screen; false is returned for every
		// key.
		if ((keyCode == 4) && (event.getRepeatCount() == 0)) {
			this.finish();

			// 按返回键时退出
			overridePendingTransition(R.anim.push_right_in,
			R.anim.push_right_out);
		}
		return false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// 按下时将焦点移到姓名控件
		if (event.getAction() == android.view.MotionEvent.ACTION_DOWN) {
			nameText.setFocusable(true);
			nameText.setFocusableInTouchMode(true);
			nameText.requestFocus();
			nameText.requestFocusFromTouch();
		}
		return super.onTouchEvent(event);

	}
}
