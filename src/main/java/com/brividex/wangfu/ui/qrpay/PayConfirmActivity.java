/*
 * Payment confirmation screen for an order passed in through intent extras. It shows the amount
 * and receiver card, takes the payment password and sends a pay or cancel request through
 * ApiClient. The pay button, the cancel text and the back key each open a two-button dialog, and
 * only the confirm side of a dialog calls submitPayment or cancelPayment. PayCallback and
 * CancelPayCallback then dismiss the loading dialog and open PayResultActivity using destCardNo
 * and amount from here. Fields without private are shared with those listener and callback
 * classes.
 */
package com.brividex.wangfu.ui.qrpay;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.brividex.wangfu.R;
import com.brividex.wangfu.config.GlobalApplication;
import com.brividex.wangfu.ui.BaseActivity;

import java.util.LinkedHashMap;

import com.brividex.wangfu.net.api.ApiClient;

/**
 * 支付确认界面
 * 
 */
public class PayConfirmActivity extends BaseActivity {

    private TextView amountView; // 显示交易金额

    private TextView cardNoView; // 显示目标卡号

    EditText pwdInput; // 支付密码输入框

    private Button confirmButton; // 确认按钮

    private TextView cancelView; // 取消按钮

    /**
     * Set by PayClickListener just before the confirmation dialog and read by submitPayment.
     */
    String payPwd; // 支付密码

    String destCardNo; // 目标卡号

    String amount; // 交易金额

    private String orderNo; // 订单号

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qrcode_payconfirm);

        // 第一步：获取上个界面传入的参数
        amount = getIntent().getStringExtra("amount");
        destCardNo = getIntent().getStringExtra("trancardno");
        orderNo = getIntent().getStringExtra("orderno");

        // 第二步：初始化界面资源
        amountView = (TextView) findViewById(R.id.tv_amount);
        cardNoView = (TextView) findViewById(R.id.tv_cardNo);
        pwdInput = (EditText) findViewById(R.id.et_pwd);
        confirmButton = (Button) findViewById(R.id.btnConfirm);
        cancelView = (TextView) findViewById(R.id.cancelTv);

        // 第三步：界面展示数据
        amountView.setText(amount + "元");
        cardNoView.setText(destCardNo);

        // 第四步：设置监听器
        confirmButton.setOnClickListener(new PayClickListener(this));
        cancelView.setOnClickListener(new CancelClickListener(this));

    }

    /**
     * 提交付款请求
     */
    protected final void submitPayment() {
        // The payer card is read from the application's current user when the request is sent; the
        // other values come from fields set in onCreate and by PayClickListener.
        LinkedHashMap linkedhashmap = new LinkedHashMap<String, String>();
        linkedhashmap.put("payCardNo",
                ((GlobalApplication) getApplication()).getUserInfo().getCardNo());
        linkedhashmap.put("destCardNo", destCardNo);
        linkedhashmap.put("orderNo", orderNo);
        linkedhashmap.put("payPwd", payPwd);
        linkedhashmap.put("amount", amount);
        // PayCallback dismisses the loading dialog opened here on both success and failure.
        showCancelableLoadingDialog(false);
        ApiClient
                .pay(linkedhashmap, new PayCallback(this));
    }

    /**
     * 显示带账户信息的结果界面，并关闭当前界面
     * 
     * @param titl 标题
     * @param description 描述信息
     * @param paycardno 付款人卡号
     * @param destcardno 收款人卡号
     * @param amount 金额
     */
    protected final void showPaySuccess(String titl, String description,
            String paycardno, String destcardno, String amount) {
        Intent intent = new Intent(this, PayResultActivity.class);
        intent.putExtra("titl", titl);
        intent.putExtra("description", description);
        intent.putExtra("paycardno", paycardno);
        intent.putExtra("destcardno", destcardno);
        intent.putExtra("amount", amount);
        intent.putExtra("hasAccount", true);
        // finish takes this screen off the stack after success, so going back from the result
        // screen cannot return here.
        startActivity(intent);
        finish();
    }

    /**
     * 显示带备注的结果界面
     * 
     * @param s 标题
     * @param s1 描述信息
     * @param s2 备注
     */
    protected final void showRemarkResult(String s, String s1, String s2) {
        Intent intent = new Intent(this, PayResultActivity.class);
        intent.putExtra("titl", s);
        intent.putExtra("description", s1);
        intent.putExtra("remark", s2);
        intent.putExtra("hasAccount", false);
        // Unlike showPaySuccess this does not finish, so this screen stays underneath and the user
        // can come back to it.
        startActivity(intent);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // A matching event (action 0, key code 4) is consumed by returning true, so the default
        // handling never runs and the cancel dialog is shown instead.
        if (event.getAction() == 0 && event.getKeyCode() == 4) {
            showTwoButtonDialog(this, "确定取消本次交易？", "确定",
                    "取消", new BackKeyConfirmListener(this),
                    new BackKeyDeclineListener(this));
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * 提交取消付款请求
     */
    protected final void cancelPayment() {
        LinkedHashMap linkedhashmap = new LinkedHashMap<String, String>();
        linkedhashmap.put("payCardNo",
                ((GlobalApplication) getApplication()).getUserInfo().getCardNo());
        linkedhashmap.put("destCardNo", destCardNo);
        linkedhashmap.put("orderNo", orderNo);
        linkedhashmap.put("amount", amount);
        // Uses showLoadingDialog, not the cancelable variant called in submitPayment;
        // CancelPayCallback dismisses it.
        showLoadingDialog();
        ApiClient.cancelPay(linkedhashmap,
                new CancelPayCallback(this));
    }

}
