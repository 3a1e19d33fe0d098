/*
 * Shows the receipt of a completed transfer from the launching intent's extras: the receiving and
 * paying accounts, the amount, the fee, and optional user name, remark and phone rows. The link
 * button is handled by ViewAccountClickListener. The back key opens UserAccountActivity with an
 * "Index" extra of 0 and closes this screen.
 */
package com.brividex.wangfu.ui.transfer;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brividex.wangfu.R;
import com.brividex.wangfu.ui.BaseActivity;
import com.brividex.wangfu.ui.user.UserAccountActivity;

public class TransferSuccessActivity extends BaseActivity{

	public TransferSuccessActivity selfActivity;
	private TextView accountText;
	private TextView payAccountText; //付款账户
	private TextView remarkText;  //备注
	private TextView amountText;  //金额
	private TextView costText;  //费用
	private Button linkButton;
	/**
	 * The listener is created when the field is initialised and only holds this activity until it
	 * is clicked.
	 */
	private View.OnClickListener linkClickListener = new ViewAccountClickListener(this);	private String  account8;
	private TextView userNameText;
	private TextView phoneText;
	private LinearLayout remarkLayout;
	private LinearLayout userNameLayout;
	private String  fundsAmount;
	private LinearLayout phoneLayout;
	private String  remark;
	private String  phoneNum;
    private String  serviceCost;
	Intent 			intent31;
	private Bundle  extras;
	@Override
	protected void onCreate(Bundle savedInstanceState) {		
		
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.funds_transfer_success);
		selfActivity = this;
		accountText = (TextView)findViewById(R.id.tv_account);
		payAccountText = (TextView)findViewById(R.id.tv_fkAccount);
		amountText = (TextView)findViewById(R.id.tv_amount);
		remarkText = (TextView)findViewById(R.id.tv_remark);
		costText = (TextView)findViewById(R.id.tv_cost);
		linkButton= (Button)findViewById(R.id.btn_link);
		phoneText = (TextView)findViewById(R.id.tv_phoneNum);
		phoneLayout = (LinearLayout)findViewById(R.id.ly_confirm_phone);
		remarkLayout = (LinearLayout)findViewById(R.id.ly_sucess_remark);
		userNameLayout = (LinearLayout)findViewById(R.id.ly_userName);
		userNameText = (TextView)findViewById(R.id.tv_userName);
		linkButton.setOnClickListener(linkClickListener);
		intent31 = getIntent();
		
		extras = intent31.getExtras();
		
		// Without extras, every text view keeps the text from its layout.
		if(null!= extras){
			
			account8 = extras.getString("Account");
			String payAccount = extras.getString("PayAccount");
		    fundsAmount = extras.getString("FundsAmount");
		    remark = extras.getString("Remark");
		    phoneNum = extras.getString("PhoneNum");
		    serviceCost = extras.getString("ServiceCost");

		    String userName = extras.getString("UserName");
		    // The user name row is removed from layout when the name is missing or empty;
		    // otherwise the name is shown.
		    if(null== userName||userName.equals("")){
		    	
		    	userNameLayout.setVisibility(View.GONE);
		    	
		    	
		    }else {
		    	userNameText.setText(userName);
			}
		    payAccountText.setText(payAccount);
		    accountText.setText(account8);

		    // The remark and phone rows are made visible only when their values are non-empty;
		    // otherwise they stay as the layout defines them.
		    if(null!= remark&&!remark.equals("")){
				remarkLayout.setVisibility(View.VISIBLE);
		    	remarkText.setText(remark);	
		    }

		    if(null!= phoneNum &&!phoneNum.equals("")){
				phoneLayout.setVisibility(View.VISIBLE);
				phoneText.setText(phoneNum);	
		    	
		    }

			// Precondition: account must be set. Only CNY, HKD and USD are matched, and for any
			// other currency neither the amount nor the fee text is set. For example, an amount of
			// "100.00" in CNY shows as "100.00 CNY", with the number coloured by the font tag that
			// Html.fromHtml applies.
			if("CNY".equals(account.getCurrency())){
				amountText.setText(Html.fromHtml("<font color=#ea5604>" + fundsAmount + "</font> CNY" ));
				costText.setText(Html.fromHtml("<font color=#ea5604>" + serviceCost + "</font> CNY" ));
			}else if("HKD".equals(account.getCurrency())){
				amountText.setText(Html.fromHtml("<font color=#ea5604>" + fundsAmount + "</font> HKD" ));
				costText.setText(Html.fromHtml("<font color=#ea5604>" + serviceCost + "</font> HKD" ));
			}else if("USD".equals(account.getCurrency())){
				amountText.setText(Html.fromHtml("<font color=#ea5604>" + fundsAmount + "</font> USD" ));
				costText.setText(Html.fromHtml("<font color=#ea5604>" + serviceCost + "</font> USD" ));
			}
		}
	}
	
@Override
public boolean onKeyDown(int keyCode, KeyEvent event) {


	// Only the first back press navigates; it uses the right-push animation, and both branches
	// return false.
	if(keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0){

		intent31 = new Intent();

        intent31.setClass(selfActivity, UserAccountActivity.class);

        Bundle bundle = new Bundle();

        bundle.putInt("Index", 0);

        intent31.putExtras(bundle);
        
        startActivity(intent31);
    	
        this.overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
        
        finish();
        
        return false;

    } else {

        return false;

    }
    
}

	
}
