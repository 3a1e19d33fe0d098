/*
 * Displays one transaction record passed in the extras: time, type, merchant, amount and two
 * balance values. The transaction amount is followed by its own currency from "CoinType", while
 * the balance and remaining values use the account currency. Back closes the page with a right
 * slide.
 */
package com.brividex.wangfu.ui.user;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.KeyEvent;
import android.widget.TextView;

import com.brividex.wangfu.R;
import com.brividex.wangfu.ui.BaseActivity;

public class OrderDetailViewActivity extends BaseActivity {

    TextView transTimeView;
    TextView transTypeView;
    TextView merchantView;
    TextView transAmountView;
    TextView balanceAmountView;
    TextView remainingView;
    String transTime;
    String transType;
    String merchantInfo;
    String transMoneyAmount;
    String balanceAmount;
    String remaining;
    String coinType;
    private Intent intent32;
    private Bundle extras;
    /**
     * Evaluated when the instance is constructed, before onCreate runs, so account must already be
     * readable at that point.
     */
    String currencyType = account.getCurrency();

    @Override
    
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.order_detail_verify); 

        transTimeView = (TextView) findViewById(R.id.trans_time);
        transTypeView = (TextView) findViewById(R.id.trans_type);
        merchantView = (TextView) findViewById(R.id.trans_merchant_name);
        transAmountView = (TextView) findViewById(R.id.trans_money_amount);
        balanceAmountView = (TextView) findViewById(R.id.balance_money_amount);
        remainingView = (TextView) findViewById(R.id.remaining);

        intent32 = this.getIntent();
        extras = intent32.getExtras();
        // Without extras, every view keeps its layout text. A missing key yields null, which
        // string concatenation prints as "null".
        if (extras != null) {
        	
        	transTime = extras.getString("TransTime");
        	transType = extras.getString("TransType");
        	merchantInfo = extras.getString("merchantInfo");
        	transMoneyAmount = extras.getString("TransMoneyAmount");
        	balanceAmount = extras.getString("BalanceAmount");
        	remaining = extras.getString("Remaining");
        	coinType = extras.getString("CoinType"); 
        	
        	transTimeView.setText(transTime);
        	transTypeView.setText(transType);
        	merchantView.setText(merchantInfo);
        	// The amounts are wrapped in a colored font tag and parsed as HTML.
        	transAmountView.setText(Html.fromHtml("<font color=#098A49>"+transMoneyAmount+ coinType + "</font>"));
        	balanceAmountView.setText(Html.fromHtml("<font color=#ea5604>"+balanceAmount+ currencyType + "</font>"));
        	remainingView.setText(remaining + currencyType);
        }
    }

    @Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back only finishes this page; no new activity is started.
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getRepeatCount() == 0) {
            OrderDetailViewActivity.this.finish();
            overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
        }
        return false;
    }
}
