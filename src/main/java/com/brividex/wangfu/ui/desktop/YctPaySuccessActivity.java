/*
 * Shows the receipt of a successful payment. The details come from the launching Intent's extras,
 * and the balance line from the static ServiceUrls.balance. The link button is handled by
 * PaySuccessAccountClickListener. The back key opens UserAccountActivity with an Index extra of 0
 * and finishes this screen.
 */
package com.brividex.wangfu.ui.desktop;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.brividex.wangfu.R;
import com.brividex.wangfu.config.ServiceUrls;
import com.brividex.wangfu.ui.BaseActivity;
import com.brividex.wangfu.ui.user.UserAccountActivity;

public class YctPaySuccessActivity extends BaseActivity {
    /**
     * Set to this in onCreate and used as the Context for the back-key Intent.
     */
    public YctPaySuccessActivity self;
    private TextView remarkView;
    private TextView phoneView;
    private TextView payAmountView;
    private TextView areaView;
    private TextView amountView;
    private TextView tradeTimeView;
    private TextView tradeStateView;
    private TextView tradeNoView;
    private TextView titleView;
    private Button linkButton;
    Intent intent;
    private Bundle extras;
    // 查看账户
    private View.OnClickListener linkListener = new PaySuccessAccountClickListener(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.yct_pay_success);
        self = this;
        remarkView = (TextView) findViewById(R.id.tv_remark);
        phoneView = (TextView) findViewById(R.id.tv_phoneNum);
        payAmountView = (TextView) findViewById(R.id.tv_payAmount);
        areaView = (TextView) findViewById(R.id.tv_area);
        amountView = (TextView) findViewById(R.id.tv_amount);
        tradeTimeView = (TextView) findViewById(R.id.tv_tradeTime);
        tradeStateView = (TextView) findViewById(R.id.tv_tradeState);
        tradeNoView = (TextView) findViewById(R.id.tv_tradeNo);
        linkButton = (Button) findViewById(R.id.tv_link);
        titleView = (TextView) findViewById(R.id.tv_title);
        titleView.setText("羊城通充值");
        // linkListener is a field initializer built at construction, so it already exists when
        // attached here.
        linkButton.setOnClickListener(linkListener);
        intent = getIntent();
        extras = intent.getExtras();
        // Nothing, not even the balance line, is filled in when the Intent carries no extras.
        if (extras != null) {
            // Reads the balance kept in ServiceUrls at display time, not a value passed with the
            // Intent.
            remarkView.setText("您的余额为 "+ ServiceUrls.balance +" 元");
            phoneView.setText(extras.getString("PhoneNum"));
            // An absent PayAmount key yields null, which concatenation turns into the text
            // "null元".
            payAmountView.setText(extras.getString("PayAmount")+"元");
            // Amount and PayAmount fill separate views, and both are shown as passed, without
            // formatting.
            amountView.setText(extras.getString("Amount"));
            areaView.setText(extras.getString("Area"));
            tradeTimeView.setText(extras.getString("TradeTime"));
            tradeStateView.setText(extras.getString("State"));
            tradeNoView.setText(extras.getString("TradeNo"));
        }
    }

    //判断点击的是back键,销毁当前Activity，回到上一个Activity
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event){
        // Only the first press navigates; returns false for every key.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0){
            intent = new Intent();
            intent.setClass(self, UserAccountActivity.class);
            Bundle bundle = new Bundle();
            bundle.putInt("Index", 0);
            intent.putExtras(bundle);
            startActivity(intent);
            finish();
        }
        return false;
    }
}
