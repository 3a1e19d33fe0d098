/*
 * Charge amount entry screen. The input box feeds AmountTextWatcher, which writes formatted text
 * into amountText and the amount label. The confirm button's ChargeClickListener reads that label
 * to start the scan step. Fields those helpers use are package-private, which lets the listener
 * classes reach them directly.
 */
package com.brividex.wangfu.ui.qrpay;

import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.brividex.wangfu.R;
import com.brividex.wangfu.ui.BaseActivity;

/**
 * 充值输入界面
 * 
 */
public class ChargeInputActivity extends BaseActivity {

    EditText amountInput; // 金额输入框

    TextView amountLabel; // 显示格式化后的金额

    private Button confirmButton; // 确定按钮

    String amountText = ""; // 格式化后的金额

    String amountValue; // 提交时读取的金额

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qrcode_charge_input);

        // 第一步：初始化界面资源
        amountInput = (EditText) findViewById(R.id.et_amount);
        amountLabel = (TextView) findViewById(R.id.tv_amount);
        confirmButton = (Button) findViewById(R.id.btnConfirm);

        // 第二步：设置监听器
        amountInput.getPaint().setFakeBoldText(true); // 加粗输入框中的字体
        amountInput.setFocusable(true);
        amountInput.addTextChangedListener(new AmountTextWatcher(this));
        confirmButton.setOnClickListener(new ChargeClickListener(this));
    }
}
