/*
 * Collects a bank transfer made up of payee account, name, phone, amount and remark, plus a
 * transfer type picked from the transferType array. Choosing a type reshapes the form. The 易票 type
 * takes a 16-character text account and leaves the name to be filled by a lookup. Bank types take
 * a 19-digit number and a typed name, and show an arrival estimate based on the bank and the hour
 * of day. The form can be prefilled from the launching intent or from an account picked on another
 * screen, and the prefilled flag keeps the following spinner callback from wiping those fields.
 * Submitting, SMS notice and contact picking are handled by separate listener classes that hold
 * this activity and read its package-visible fields.
 */
package com.brividex.wangfu.ui.user;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.text.InputFilter;
import android.text.InputType;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.brividex.wangfu.R;
import com.brividex.wangfu.adapter.SpinnerAdapter;
import com.brividex.wangfu.config.BankNames;
import com.brividex.wangfu.model.SpinnerItem;
import com.brividex.wangfu.ui.BaseActivity;
import com.brividex.wangfu.util.DateUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 银行转账
 * 
 */
public class TransferActivity extends BaseActivity implements AdapterView.OnItemSelectedListener {

	/**
	 * This points at the most recently created TransferActivity. It is set in onCreate and
	 * cleared in onDestroy.
	 */
	public static TransferActivity instance = null;

	LinearLayout transferLayout;
	
	private TextView transferTimeView;
	
	private TextView remarkView;

	EditText accountEdit;

	EditText amountEdit;

	EditText remarkEdit;
	
	EditText nameEdit;
	
	EditText phoneEdit;
	
	CheckBox readCheckBox;
	
	CheckBox noticeCheckBox;

	Button submitButton;
	
	private ImageView queryPhoneButton;
	
	private ImageView queryAccountButton;
	
	private Spinner typeSpinner;
	
	Handler transferHandler;
	
	private String[] transferTypes;

	String userName;

	String accountNo;

	String selectedBank;

	String selectedBankCode;

	/**
	 * True while the form is in 易票 mode. onItemSelected changes the input rules only when this
	 * flag flips, so reselecting within the same mode keeps what was typed.
	 */
	boolean easyTicketSelected = false;
	
	/**
	 * Set when the fields have just been filled from extras or a picked account. The next switch
	 * into 易票 mode keeps them instead of clearing them, then resets this flag.
	 */
	private boolean prefilled = false;

	String accountName;

	String transferCurrency;

	String remark = "";
	
	String mobile;
	
	String phoneNumber;
	
	String idCard;

	String payeeAccount;

	String amountText;

	String phone;

	String response;

	/**
	 * Request codes matched in onActivityResult: PICK_CONTACT expects RESULT_OK, while
	 * PICK_ACCOUNT expects a result code of 1.
	 */
	private static final int PICK_CONTACT = 1;
	
	private static final int PICK_ACCOUNT = 2;
	
	/**
	 * These listeners are built at construction with this activity, before onCreate runs, and they
	 * read widget fields that are only assigned in onCreate.
	 */
	private View.OnFocusChangeListener focusListener = new TransferPayeeFocusListener(this);

	private View.OnClickListener submitListener = new TransferSubmitListener(this);
	
	private CompoundButton.OnCheckedChangeListener noticeListener = new TransferSmsToggleListener(this);
	
	private View.OnClickListener contactPickListener = new TransferContactPickListener(this);

	/**
	 * Looks up the payee name for payeeAccount through the base class's queryAccount, with
	 * TransferAccountHandler receiving the result; payeeAccount must be set before this is called.
	 */
	void queryPayeeName() {
		queryAccount(payeeAccount, new TransferAccountHandler(this));
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent resultIntent) {
		super.onActivityResult(requestCode, resultCode, resultIntent);
		if (requestCode == PICK_CONTACT) {
			if (resultCode == RESULT_OK) {
				Uri contactData = resultIntent.getData();
				// Only the first row of the picked contact is read, and its number has its spaces
				// removed, for example "123 456" becomes "123456".
				Cursor cursor = managedQuery(contactData, null, null, null, null);
				if (cursor.moveToFirst()) {
					String uid = cursor.getString(cursor.getColumnIndexOrThrow(Phone.NUMBER));
					if (!uid.equals("")) {
						phoneEdit.setText(uid.replace(" ", ""));
					}
				}
				
			}
		}else if(requestCode == PICK_ACCOUNT){
			// The account picker reports success with code 1 rather than RESULT_OK.
			if (resultCode == 1) {
				// Set before setSelection, so the spinner callback that follows keeps the account
				// and name filled in below.
				prefilled = true;
				Bundle extras = resultIntent.getExtras();
				String bankName = extras.getString("BankName");
				String accountNo = extras.getString("AccNo");
				String accountName = extras.getString("AccName");
				int length = transferTypes.length;
				// Selects the spinner entry whose text equals the bank name. With duplicates the
				// last match wins; with no match the selection is left unchanged.
				for(int i= 0; i < length; i++){
					String tempBankName = transferTypes[i];
					if(tempBankName.equals(bankName)){
						typeSpinner.setSelection(i);
					}
				}
				accountEdit.setText(accountNo);
				nameEdit.setText(accountName);
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.funds_transfer);
		
		// Points instance at the newest screen.
		instance = this;
		
		// 收款人账号
		accountEdit = (EditText) findViewById(R.id.et_Account);
		// 交易金额
		amountEdit = (EditText) findViewById(R.id.et_Amount);
		addFormattingWatcher(amountEdit);
		// 备注
		remarkEdit = (EditText) findViewById(R.id.et_remark);
		// 收款人姓名
		nameEdit = (EditText) findViewById(R.id.et_name);
		// 收款人手机号
		phoneEdit = (EditText) findViewById(R.id.et_phoneNum);
		// 转账布局
		transferLayout = (LinearLayout) findViewById(R.id.rl_funds_transfer);
		// 预计到账时间
		transferTimeView = (TextView) findViewById(R.id.tv_funds_transfer_time);
		// 联系人搜索
		queryPhoneButton = (ImageView) findViewById(R.id.btn_queryPhone);
		queryAccountButton = (ImageView) findViewById(R.id.btn_queryAccount);
		queryPhoneButton.setOnClickListener(contactPickListener);
		// Both search icons share the same listener object.
		queryAccountButton.setOnClickListener(contactPickListener);
		// 是否阅读列表
		readCheckBox = (CheckBox) findViewById(R.id.cb_yuedu);
		
		//收款人账号编辑框焦点监听
		accountEdit.setOnFocusChangeListener(focusListener);
		// 转账是否通知收款人
		noticeCheckBox = (CheckBox)findViewById(R.id.cb_notice);
		noticeCheckBox.setOnCheckedChangeListener(noticeListener);
		// 转账类型
		typeSpinner = (Spinner) findViewById(R.id.sp_type);
		typeSpinner.setOnItemSelectedListener(this);
		
		transferTypes = getResources().getStringArray(R.array.transferType);
		List<SpinnerItem> typeList = new ArrayList<SpinnerItem>();
		// One spinner item per transferType entry in array order, so a spinner position is also an
		// index into transferTypes.
		for (int i = 0; i < transferTypes.length; i++) {
			SpinnerItem temp = new SpinnerItem();
			temp.setName(transferTypes[i]);
			typeList.add(temp);
		}
		SpinnerAdapter adapter = new SpinnerAdapter(this, typeList);
		typeSpinner.setAdapter(adapter);
		
		//提交
		submitButton = (Button) findViewById(R.id.btn_submit);
		
		transferHandler = new TransferHandler(this);
		
		submitButton.setOnClickListener(submitListener);
		remarkView = (TextView) findViewById(R.id.tv_remark);
		remarkView.setOnClickListener(new TransferHelpClickListener(this));

		// get post data
		Bundle extras = getIntent().getExtras();
		// Extras mean the screen was opened with a known payee. The fields are filled here, and
		// prefilled protects them from the first type callback.
		if (extras != null) {
			prefilled = true;
			String bankName = extras.getString("BankName");
			String accountNo = extras.getString("AccNo");
			accountName = extras.getString("AccName");
			phoneNumber = extras.getString("PhoneNum");
			int length = transferTypes.length;
			for(int i= 0; i < length; i++){
				String tempBankName = transferTypes[i];
				if(tempBankName.equals(bankName)){
					typeSpinner.setSelection(i);
				}
			}
			accountEdit.setText(accountNo);
			nameEdit.setText(accountName);
			phoneEdit.setText(phoneNumber);
		}
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		// Only sp_type is handled; any other spinner using this listener falls through.
		switch (parent.getId()) {
		case R.id.sp_type:
			String transferType = typeSpinner.getSelectedItem().toString();
			String currentTimeStr = DateUtil.formatNow("HH:mm:ss");
			// The hour is the text before the first colon: "14:05:30" gives 14, which falls in the
			// 13-to-15 band and shows 预计当日17点前.
			int currentHour = Integer.parseInt(currentTimeStr.substring(0, currentTimeStr.indexOf(":")));
			if (transferType != null && transferType.contains("易票")) {
				InputFilter[] filters = { new InputFilter.LengthFilter(16) };
				accountEdit.setFilters(filters);
				accountEdit.setInputType(InputType.TYPE_CLASS_TEXT);
				nameEdit.setEnabled(false);
				nameEdit.setHint("输入帐号后自动获取姓名");
				transferTimeView.setText("实时");
				// Fields are cleared only on the switch into 易票 mode, and only if they were not
				// just prefilled.
				if (!easyTicketSelected) {
					if(!prefilled){
						accountEdit.setText("");
						nameEdit.setText("");
					}
					prefilled = false;
					easyTicketSelected = true;
				}
			} else {
				// Types other than the five listed banks show a 1–3 working-day estimate, while
				// those five banks get a same-day or next-day estimate based on the hour.
				if (!"工商银行".equals(transferType) && !"农业银行".equals(transferType) && !"建设银行".equals(transferType)
						&& !"招商银行".equals(transferType) && !"交通银行".equals(transferType)) {
					// Leaving 易票 mode restores a 19-digit numeric account field, re-enables the
					// name field and clears both the name and transferCurrency.
					if (easyTicketSelected) {
						nameEdit.setHint("请输入收款人姓名");
						InputFilter[] filters = { new InputFilter.LengthFilter(19) };
						nameEdit.setEnabled(true);
						accountEdit.setFilters(filters);
						accountEdit.setHint("请输入账号");
						accountEdit.setInputType(InputType.TYPE_CLASS_NUMBER);
						transferCurrency = "";
						nameEdit.setText("");
						easyTicketSelected = false;
					}
					transferTimeView.setText("预计1-3个工作日（注：工作日不含周六、周日、国家法定节假日）");
					selectedBank = transferType;
					// The bank code is looked up from the displayed type name.
					selectedBankCode = BankNames.bankCodeFromName(transferType);
				} else {
					if (easyTicketSelected) {
						nameEdit.setHint("请输入收款人姓名");
						InputFilter[] filters = { new InputFilter.LengthFilter(19) };
						nameEdit.setEnabled(true);
						accountEdit.setFilters(filters);
						accountEdit.setHint("请输入账号");
						accountEdit.setInputType(InputType.TYPE_CLASS_NUMBER);
						transferCurrency = "";
						nameEdit.setText("");
						easyTicketSelected = false;
					}
					selectedBank = transferType;
					selectedBankCode = BankNames.bankCodeFromName(transferType);
					// Bands are: before 10; 10 to 12; 13 to 15 including 15; then 16 and later.
					if (currentHour < 10) {
						transferTimeView.setText("预计当日12点前");
					} else if (currentHour >= 10 && currentHour < 13) {
						transferTimeView.setText("预计当日15点前");
					} else if (currentHour >= 13 && currentHour <= 15) {
						transferTimeView.setText("预计当日17点前");
					} else if (currentHour > 15) {
						transferTimeView.setText("次日12点前，节假日顺延");
					}
				}
			}

			break;
		default:
			break;
		}
	}

	@Override
	public void onNothingSelected(AdapterView<?> arg0) {
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back without repeat closes the screen with a slide-right animation; false is returned in
		// every case.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			TransferActivity.this.finish();
			overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
			return false;
		}
		return false;
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		if (submitButton != null) {
			// Re-enabled each time the screen returns to the foreground.
			submitButton.setEnabled(true);
		}
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// instance is cleared only if it still points here, so destroying an older screen after a
		// newer one has been created leaves the newer reference in place.
		if (instance == this) {
			instance = null;
		}
	}
	
}
