/*
 * Shows the account-to-bank withdrawal form. onCreate wires the views to the shared check and
 * click listeners, computes the available balance from static values in ServiceUrls, and fills the
 * bank field and the expected arrival time from the "UserInfo" extra. The listener objects receive
 * this activity when they are built and read its package-visible fields, such as amountInput,
 * readCheckBox, bankName and cardTail. Back returns to UserAccountActivity.
 */
package com.brividex.wangfu.ui.user;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brividex.wangfu.R;
import com.brividex.wangfu.config.BankNames;
import com.brividex.wangfu.config.ServiceUrls;
import com.brividex.wangfu.util.DateUtil;
import com.brividex.wangfu.ui.BaseActivity;

import java.text.DecimalFormat;

public class AccountToBankActivity extends BaseActivity{
	private CheckBox showCheckBox;
	CheckBox readCheckBox;
	
	private EditText typeInput;
	EditText amountInput;
	EditText passwordInput;
	
	private TextView balanceView;
	private TextView remarkView;
	private TextView fundsToTimeView;
	private LinearLayout confirmDateLayout;
	
	Button submitButton;
	
	public AccountToBankActivity activityRef;
	String userInfo;
	String bankName;
	String bankCode;
	
	String cardTail;
	
	/**
	 * Holds the balance as text with two decimals; it stays "0.00" until onCreate recomputes it.
	 */
	String formattedBalance = "0.00";
	
	/**
	 * Both listeners are built when the activity is constructed and receive this activity, so they
	 * already exist when onCreate attaches them to the views.
	 */
	private CompoundButton.OnCheckedChangeListener checkedChangeListener = new AccountToBankCheckListener(AccountToBankActivity.this);
	private View.OnClickListener clickListener = new AccountToBankHolder(AccountToBankActivity.this);
	Intent launchIntent;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.account_to_bank);
		
		activityRef = this;
		amountInput = (EditText) findViewById(R.id.et_amount);
		typeInput = (EditText)findViewById(R.id.et_type);
		
		passwordInput = (EditText) findViewById(R.id.et_password);
		submitButton = (Button) findViewById(R.id.btn_submit);
		readCheckBox = (CheckBox) findViewById(R.id.cb_yuedu);

		showCheckBox = (CheckBox) findViewById(R.id.cb_show);
		showCheckBox.setOnCheckedChangeListener(checkedChangeListener);
		submitButton.setOnClickListener(clickListener);
		
		balanceView = (TextView) findViewById(R.id.tv_balance);	
		remarkView = (TextView) findViewById(R.id.tv_remark);
		fundsToTimeView = (TextView) findViewById(R.id.tv_FundsTo_time);
		
		confirmDateLayout = (LinearLayout) findViewById(R.id.ly_confirm_date);
		remarkView.getPaint().setFakeBoldText(true);
		
		// The available amount is creditAmount plus balance minus dailyLimit. Each static string
		// must parse as a double or onCreate throws; for example "100", "50.5" and "20" give
		// 130.5.
		double balance = Double.parseDouble(ServiceUrls.creditAmount)+Double.parseDouble(ServiceUrls.balance) - Double.parseDouble(ServiceUrls.dailyLimit);
		// The "0.00" pattern keeps exactly two decimals, so 130.5 is shown as "130.50".
		formattedBalance = new DecimalFormat("0.00").format(balance/1.0);

		// Only CNY, HKD and USD get a label; any other currency leaves the balance view with its
		// layout text.
		if ("CNY".equals(account.getCurrency())){
			balanceView.setText(Html.fromHtml("<font color=#ea5604>"+formattedBalance+"</font>"+" CNY"));
		}else if("HKD".equals(account.getCurrency())){
			balanceView.setText(Html.fromHtml("<font color=#ea5604>"+formattedBalance+"</font>"+" HKD"));
		}else if("USD".equals(account.getCurrency())){
			balanceView.setText(Html.fromHtml("<font color=#ea5604>"+formattedBalance+"</font>"+" USD"));
		}

		remarkView.setOnClickListener(new WithdrawLicenceClickListener(this));
		
		typeInput.setOnClickListener(new ReceiveMoneyClickListener(this));
		
		Bundle bundle = this.getIntent().getExtras();
		String funsType="";
		if (bundle != null) {
			final String userInfo = bundle.getString("UserInfo");
			if (userInfo != null && userInfo.contains("@")) {
				// Format: code@bankName@cardNo
				String[] bankInfo = userInfo.split("@");
				// The split must yield at least three parts, because index 2 is read below. An
				// empty bank name falls back to a lookup by the code in the first part.
				String bankName = bankInfo[1];
				if (bankName == null || bankName.equals("")) {
					bankName = BankNames.bankNameFromCode(bankInfo[0]);
				}
				cardTail = bankInfo[2];
				// The field shows the bank name followed by the last four card characters; for
				// example, card "6222001234567890" gives "(7890)". A card shorter than four
				// characters makes substring throw.
				typeInput.setText(bankName+"("+cardTail.substring(cardTail.length()-4)+")");
				
				this.bankName = bankName;
				if(null != bankName && !bankName.equals("")){
					// For the five listed bank names, the arrival estimate depends on the current
					// hour. Every other non-empty bank name gets the 1-3 working-day text.
					if(bankName.contains("工商银行") || bankName.contains("农业银行") || bankName.contains("建设银行") || bankName.contains("交通银行") || bankName.contains("招商银行")){
						String sysTime = DateUtil.formatNow("HH:mm:ss");
						// The hour is the text before the first colon of the "HH:mm:ss" time, so
						// "14:05:09" gives 14.
						int hour = Integer.parseInt(sysTime.substring(0,sysTime.indexOf(":")));

						// Hours 0-9 give "before 12:00 today", 10-12 give "before 15:00", 13-15
						// inclusive give "before 17:00", and 16 onward give "next day before
						// 12:00". For example, 15:40 still falls in the 13-15 branch.
						if(hour < 10){
							funsType = "预计当日12点前";
						}else if(hour >= 10 && hour < 13){
							funsType = "预计当日15点前";
						}else if(hour >= 13 && hour <= 15){
							funsType = "预计当日17点前";
						}else if(hour > 15){
							funsType = "次日12点前，节假日顺延";
						}
					}else{
						funsType = "预计1-3个工作日（注：工作日不含周六、周日、国家法定节假日）";
					}
				}
				// The estimate stays empty only when the bank name is empty after the fallback; in
				// that case the arrival row is hidden rather than shown blank.
				if(!funsType.equals("")){
					confirmDateLayout.setVisibility(View.VISIBLE);
					fundsToTimeView.setText(funsType);
				}else{
					confirmDateLayout.setVisibility(View.GONE);
				}
			}
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back returns to the account page
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getRepeatCount() == 0) {
			Intent intent = new Intent(activityRef, UserAccountActivity.class);
			startActivity(intent);
			finish();
			overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
		}
		// Back without a repeat navigates away. Held-down repeats and all other keys do nothing
		// here, and false is returned in every case.
		return false;
	}
}
