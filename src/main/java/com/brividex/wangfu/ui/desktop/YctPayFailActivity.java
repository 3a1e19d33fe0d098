/*
 * Shows a failure message taken from the FailReason extra of the launching Intent. The link button
 * and the back key leave the same way: both open UserAccountActivity with an Index extra of 0 and
 * finish this screen.
 */
package com.brividex.wangfu.ui.desktop;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.brividex.wangfu.R;
import com.brividex.wangfu.ui.BaseActivity;
import com.brividex.wangfu.ui.user.UserAccountActivity;

public class YctPayFailActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Points at this activity once onCreate runs and serves as the Context for the outgoing
     * Intent.
     */
    public YctPayFailActivity self;
    private Button linkButton;
    private TextView enterView;
    private TextView titleView;
    private Intent intent;
    private Bundle extras;
    private String failReason;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Same exit as the back key in onKeyDown.
            case R.id.tv_link:
                intent = new Intent();
                intent.setClass(self, UserAccountActivity.class);
                Bundle bundle = new Bundle();
                bundle.putInt("Index", 0);
                intent.putExtras(bundle);
                startActivity(intent);
                // Finishing removes this screen, so going back from the account page does not
                // return here.
                finish();
                break;
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.yct_pay_fail);
        self = this;
        linkButton = (Button) findViewById(R.id.tv_link);
        enterView = (TextView) findViewById(R.id.tv_enter);
        titleView = (TextView) findViewById(R.id.tv_title);
        titleView.setText("羊城通充值");
        linkButton.setOnClickListener(this);
        // The incoming Intent is kept in the same field that the click and back handlers later
        // overwrite.
        intent = getIntent();
        extras = intent.getExtras();
        // Without extras, the view keeps its layout text.
        if (extras != null) {
            failReason = extras.getString("FailReason");
            enterView.setText(failReason);
        }
    }

    //判断点击的是back键,销毁当前Activity，回到上一个Activity
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event){
        // Only the first press navigates; returning false reports every key as not handled.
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
