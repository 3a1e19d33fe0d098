/*
 * Sends the user from one card on to either the real-time deduction screen or the automatic
 * deduction screen. It reads the card number, name and type from string extras and hides the auto
 * section. It then asks CardBindManager to check the account's card against the numbers from
 * RelevanceBarCardActivity.getCardNos, passing this activity to CardsCallback. With an empty list
 * it shows the section at once. Both forward buttons pass the three extras under the keys the
 * target screens read when no OrderDetail is given.
 */
package com.brividex.wangfu.ui.relevance;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.brividex.wangfu.R;
import com.brividex.wangfu.ui.BaseActivity;

import java.util.ArrayList;

/**
 * 自动圈存信息页面
 */
public class AutoInfoActivity extends BaseActivity {

    private String bankAccNo;
    private String bankName;
    private String bankAccType;
    private View autoLayout;
    ArrayList bankCards;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_relevance_auto_info);

        bankAccNo = getIntent().getStringExtra("bankAccNo");
        bankName = getIntent().getStringExtra("bankName");
        bankAccType = getIntent().getStringExtra("bankAccType");

        autoLayout = findViewById(R.id.autoLayout);
        // Stays hidden until setAutoLayoutVisible is called, either by the empty-list branch below
        // or by code given this activity.
        autoLayout.setVisibility(View.GONE);
        int[] widgets = new int[] { R.id.returnTv, R.id.toActualTv, R.id.toAutoTv };
        setClickListeners(widgets);

        // 获取绑卡信息
        bankCards = RelevanceBarCardActivity.getCardNos();
        // The bind check runs only when there is at least one card number.
        if (bankCards.size() > 0) {
            CardBindManager.getInstance().checkBind(account.getCardNo(), bankCards, new CardsCallback(this));
        } else {
            // 直接显示界面
            setAutoLayoutVisible(true);
        }
    }

    /** 绑定自动圈存界面是否显示 */
    protected final void setAutoLayoutVisible(boolean showLayout) {
        if(showLayout) {
            autoLayout.setVisibility(View.VISIBLE);
        } else {
            autoLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
        case R.id.returnTv:
            finish();
            break;
        case R.id.toActualTv: // 去实时划扣
            Intent toActualIntent = new Intent();
            toActualIntent.setClass(this, ActualDepositActivity.class);
            toActualIntent.putExtra("bankAccNo", bankAccNo);
            toActualIntent.putExtra("bankName", bankName);
            toActualIntent.putExtra("bankAccType", bankAccType);
            startActivity(toActualIntent);
            // Finishing right after startActivity removes this screen from the back stack, so
            // pressing back on the target screen skips it.
            finish();
            break;
        case R.id.toAutoTv: // 去开通自动划扣
            Intent amtoAutoIntent = new Intent();
            amtoAutoIntent.setClass(this, AutoDepositActivity.class);
            amtoAutoIntent.putExtra("bankAccNo", bankAccNo);
            amtoAutoIntent.putExtra("bankName", bankName);
            amtoAutoIntent.putExtra("bankAccType", bankAccType);
            startActivity(amtoAutoIntent);
            finish();
            break;
        }
    }
}
