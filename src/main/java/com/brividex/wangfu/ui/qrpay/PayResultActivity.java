/*
 * Result screen for a pay or cancel attempt, filled only from intent extras set by
 * PayConfirmActivity. The hasAccount flag chooses one of two layouts: an account block with payer
 * card, receiver card and amount, or a single remark line. Its one button opens the user account
 * screen through ViewAccountListener.
 */
package com.brividex.wangfu.ui.qrpay;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.brividex.wangfu.R;
import com.brividex.wangfu.ui.BaseActivity;

/**
 * 该界面用来显示付款/取消付款结果界面
 * 
 */
public class PayResultActivity extends BaseActivity {

    private TextView titleView; // 显示标题

    private TextView descriptionView; // 显示描述

    /**
     * Read with a default of false, so an intent without this extra falls back to the remark
     * layout.
     */
    private boolean hasAccount; // 是否显示账户信息

    private TextView remarkView; // 显示备注

    private String remark; // 备注

    private View accountLayout2; // 账户信息区域

    private TextView payCardNoView; // 显示付款人卡号

    private String payCardNo; // 付款人卡号

    private TextView destCardNoView; // 显示收款人卡号

    private String destCardNo; // 收款人卡号

    private TextView amountView; // 显示金额

    private String amount; // 金额

    private Button confirmButton; // 查看账户信息按钮

    private String title; // 标题

    private String description; // 描述

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qrcode_payresult);

        // 获取上个界面传入的参数
        Intent intent = getIntent();
        title = intent.getStringExtra("titl");
        description = intent.getStringExtra("description");
        // Keys must match those written by showPaySuccess and showRemarkResult, including the
        // spelling "titl"; an absent extra gives null.
        hasAccount = intent.getBooleanExtra("hasAccount", false);
        remark = intent.getStringExtra("remark");
        payCardNo = intent.getStringExtra("paycardno");
        destCardNo = intent.getStringExtra("destcardno");
        amount = getIntent().getStringExtra("amount");

        // 初始化界面资源
        titleView = (TextView) findViewById(R.id.tv_title);
        descriptionView = (TextView) findViewById(R.id.descriptionTv);
        remarkView = (TextView) findViewById(R.id.tv_remark);
        accountLayout2 = findViewById(R.id.accountLayout);
        payCardNoView = (TextView) findViewById(R.id.tv_account);
        destCardNoView = (TextView) findViewById(R.id.tv_destAccount);
        amountView = (TextView) findViewById(R.id.tv_amount);
        confirmButton = (Button) findViewById(R.id.btnConfirm);

        // 界面展示数据
        titleView.setText(title);
        descriptionView.setText(description);
        // Only one area is visible at a time, and GONE, unlike INVISIBLE, lets the hidden area
        // take no space. Extras meant for the other layout are not shown; on success, for example,
        // remark is null.
        if (hasAccount) { // 显示卡号、金额
            accountLayout2.setVisibility(View.VISIBLE);
            remarkView.setVisibility(View.GONE);
            payCardNoView.setText(payCardNo); // 付款人卡号
            destCardNoView.setText(destCardNo); // 收款人卡号
            amountView.setText(amount + "元"); // 金额
        } else { // 只显示备注
            accountLayout2.setVisibility(View.GONE);
            remarkView.setVisibility(View.VISIBLE);
            remarkView.setText(remark);
        }

        // 设置监听器
        confirmButton.setOnClickListener(new ViewAccountListener(this));
    }
}
