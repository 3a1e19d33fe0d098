/*
 * Collects a voucher top-up amount. A TextWatcher passes each edit of the amount field through
 * formatAmount, which turns it into a two-decimal string, while the confirm button and the
 * disclaimer text each get their own click listener. The activity publishes itself in the static
 * instance field and keeps the last formatted amount in the static formattedAmount, so both are
 * shared across instances.
 */
package com.brividex.wangfu.ui.user;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.brividex.wangfu.R;
import com.brividex.wangfu.ui.BaseActivity;

public class VoucherPayActivity extends BaseActivity {
	TextView coinTypeView; //币种
	EditText amountInput; //充值金额
	TextView amountView; //充值金额
	private TextView remarkView; //免责声明
	private Button confirmButton; //确定按钮
	public static VoucherPayActivity instance;
	String transferNote;
	static String formattedAmount = "";

	private TextWatcher amountWatcher = new VoucherAmountWatcher(this);
	private View.OnClickListener confirmClickListener = new VoucherPayClickListener(this);

	/**
	 * 将输入的数字格式化为两位小数的金额，超过长度时撤销本次输入
	 */
	String formatAmount(Editable editable) {
		// Once the dot is removed, the typed digits are read as hundredths: "5" gives "0.05", "12"
		// gives "0.12" and "123" gives "1.23".
		String digits = editable.toString().trim().replace(".", "");
		int length = digits.length();
		if (length < 2) {
			if (length == 0) {
				formattedAmount = "0.00";
			} else {
				formattedAmount = "0.0" + digits;
			}
		} else if (length == 2) {
			formattedAmount = "0." + digits;
		} else if (length == 3) {
			formattedAmount = digits.substring(0, 1) + "." + digits.substring(1);
		} else {
			// 去掉前导的零
			int zeroPrefix = 0;
			for (int i = 1; i <= length - 3; i++) {
				if (Long.parseLong(digits.substring(0, i)) <= 0L) {
					zeroPrefix = i;
				}
			}
			String trimmed = digits.substring(zeroPrefix);
			// At most eight significant digits are accepted, up to "999999.99". A ninth digit
			// removes the character before the cursor, rewrites the field and returns the previous
			// formattedAmount unchanged.
			if (trimmed.length() < 9) {
				formattedAmount = trimmed.substring(0, trimmed.length() - 2) + "."
						+ trimmed.substring(trimmed.length() - 2);
			} else {
				editable.delete(amountInput.getSelectionStart() - 1, amountInput.getSelectionEnd());
				amountInput.setText(editable);
				amountInput.setSelection(editable.length());
			}
		}
		return formattedAmount;
	}
	
	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.voucher_pay);
		instance = this;
		
		coinTypeView = (TextView) this.findViewById(R.id.recharge_coin_type);
		//充值选择币种
		String currencyCode = account.getCurrency();
		
		// CNY and RMB show the full-width yen sign U+FFE5, and HKD, USD and EUR show their code.
		// Any other code, or an empty one, leaves the view's laid-out text.
		if(!TextUtils.isEmpty(currencyCode)){
			if(!currencyCode.equalsIgnoreCase("CNY")
			&& !currencyCode.equalsIgnoreCase("RMB")){
				if(currencyCode.equalsIgnoreCase("HKD")){
					coinTypeView.setText("HKD");
				}
				else if(currencyCode.equalsIgnoreCase("USD")){
					coinTypeView.setText("USD");
				}
				else if(currencyCode.equalsIgnoreCase("EUR")){
					coinTypeView.setText("EUR");
				}
			}
			else{
				coinTypeView.setText("\uffe5");
			}
		}

		this.amountInput = (EditText) this.findViewById(R.id.et_amount);
		this.confirmButton = (Button) this.findViewById(R.id.btnConfirm);
		this.amountView = (TextView) this.findViewById(R.id.tv_amount);
		this.remarkView = (TextView) this.findViewById(R.id.tv_remark);
		remarkView.getPaint().setFakeBoldText(true);
		confirmButton.setOnClickListener(confirmClickListener);
		amountInput.addTextChangedListener(amountWatcher);
		amountInput.setFocusable(true);

		remarkView.setOnClickListener(new ChargeLicenceClickListener(this));
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event){  
		// Back finishes the screen with the right-slide transition; false is returned for every
		// key.
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getRepeatCount() == 0) {
			finish();
			overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
		}
		return false;
	}
}
