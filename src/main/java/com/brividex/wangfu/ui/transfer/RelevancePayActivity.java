/*
 * Lets the user pick a bank card and an amount. onCreate shows the balance from
 * ServiceUrls.balance with two decimals and the account currency. An Amount extra appears
 * read-only in the amount field; without one, the field stays editable with an 8-character limit
 * and a currency label. Tapping the card field hands the activity to OpenBarCardListener. A result
 * for request code 2 carries an OrderDetail under bankAcc, whose bank code, name and number fill
 * accountId, bankName and cardNumber. PayConfirmClickListener on the next button receives the same
 * instance.
 */
package com.brividex.wangfu.ui.transfer;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brividex.wangfu.R;
import com.brividex.wangfu.config.ServiceUrls;
import com.brividex.wangfu.model.OrderDetail;
import com.brividex.wangfu.ui.BaseActivity;

import java.text.DecimalFormat;

/**
 * <description> 关联至提款卡
 */
public class RelevancePayActivity extends BaseActivity {

	private TextView balanceView;
	private TextView coinTypeView;
	EditText payAccountInput;
	EditText amountInput;
	String accountId;
	String bankName;
	String cardNumber;
	String amount="";
	private LinearLayout confirmDateLayout;
	RelevancePayActivity self;
	private Button nextButton;
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only request code 2 with RESULT_OK is handled; any other result leaves the chosen card
		// unchanged.
		if(requestCode == 2 && resultCode ==Activity.RESULT_OK){ 
			OrderDetail card = (OrderDetail)data.getSerializableExtra("bankAcc"); 
			if(card != null){
				// accountId holds the bank code, not an account number.
				accountId = card.getBankCode();
				bankName = card.getBankName();
				cardNumber = card.getCardNumber();
				// Shows the bank name with the last four digits in brackets, so card
				// 6222021234567890 appears as the name followed by (7890). A card number shorter
				// than four characters makes substring throw.
				payAccountInput.setText(bankName + "(" + cardNumber.substring(cardNumber.length()-4) + ")");
				// The date row becomes visible only once a card has been picked.
				confirmDateLayout.setVisibility(View.VISIBLE);			
			}
		}

	}
	 
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.relevance_pay);
		self=this;
		Intent intent=getIntent();
		Bundle bundle = intent.getExtras();
		if(bundle!=null){
			// A missing Amount key yields null, which the isEmpty checks below treat the same as
			// an empty amount.
			amount=bundle.getString("Amount");
		}

		confirmDateLayout=(LinearLayout)findViewById(R.id.ly_confirm_date);
		payAccountInput=(EditText) findViewById(R.id.et_choose_pay);
		amountInput=(EditText)findViewById(R.id.et_choose_money);
		coinTypeView=(TextView)findViewById(R.id.coin_type);
		balanceView=(TextView)findViewById(R.id.tv_choose_ye);
		nextButton=(Button)findViewById(R.id.btn_choose_next);
		
		
		DecimalFormat d=new DecimalFormat("0.00");
		// parseDouble throws if the balance string is null or not numeric; a balance of 1234.5 is
		// shown as 1234.50.
		String balance=d.format(Double.parseDouble(ServiceUrls.balance)/1);
		
		if("CNY".equals(account.getCurrency())){
			balanceView.setText(Html.fromHtml("<font color=#ea5604>"+balance+"</font> CNY"));

			if(!TextUtils.isEmpty(amount)){
				amountInput.setText(amount+" CNY");
				amountInput.setEnabled(false);
				// Only the CNY branch hides the currency label when the amount is preset; the HKD
				// and USD branches leave its visibility as laid out.
				coinTypeView.setVisibility(View.GONE);
			}else{
				amountInput.setEnabled(true);
				// LengthFilter(8) caps the typed characters, decimal point included, so 99999.99
				// fills it exactly.
				amountInput.setFilters(new InputFilter[] {new InputFilter.LengthFilter(8) });
				coinTypeView.setText("CNY");
				coinTypeView.setVisibility(View.VISIBLE);
			}
		}else if("HKD".equals(account.getCurrency())){
			balanceView.setText(Html.fromHtml("<font color=#ea5604>"+balance+"</font> HKD"));
			if(!TextUtils.isEmpty(amount)){
				amountInput.setText(amount+" HKD");
				amountInput.setEnabled(false);
			}else{
				amountInput.setEnabled(true);
				amountInput.setFilters(new InputFilter[] {new InputFilter.LengthFilter(8) });
				coinTypeView.setText("HKD");
				coinTypeView.setVisibility(View.VISIBLE);
			}
		}else if("USD".equals(account.getCurrency())){
			balanceView.setText(Html.fromHtml("<font color=#ea5604>"+balance+"</font> USD"));
			if(!TextUtils.isEmpty(amount)){
				amountInput.setText(amount+" USD");
				amountInput.setEnabled(false);
			}else{
				amountInput.setEnabled(true);
				amountInput.setFilters(new InputFilter[] {new InputFilter.LengthFilter(8) });
				coinTypeView.setText("USD");
				coinTypeView.setVisibility(View.VISIBLE);
			}
		}
		
		if(TextUtils.isEmpty(amount)){			
		
		}else{
		}
		

		
		// Both listeners are given this instance.
		payAccountInput.setOnClickListener(new OpenBarCardListener(self));
		
		nextButton.setOnClickListener(new PayConfirmClickListener(self));
		
	}
	
	@Override  
    public boolean onKeyDown(int keyCode, KeyEvent event)  
    {  
        // Only the first back event finishes with the slide-right animation; every key returns
        // false, so none is reported as handled.
        if (keyCode == KeyEvent.KEYCODE_BACK  
                && event.getRepeatCount() == 0)  
        {  
            finish();
            overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
        }  
        return false;
    }
}
