/*
 * Collects a threshold amount, a top-up amount and the pay password to set up automatic top-up for
 * one bank card. onCreate gets the card from an OrderDetail or from string extras, fills the
 * labels and wires both amount fields and both buttons. It then sends a deposit-setting request
 * with io_type 1, action 2 and empty amounts and password, handing this activity to
 * AutoInitCallback. On confirm, onClick reads and validates the three inputs into fields, and
 * requestAutoDeposit sends them with action 0 through AutoDepositCallback. ioAtFee, ioFeePer and
 * payPassword are shared between those two methods, so they always hold the last values read from
 * the form.
 */
package com.brividex.wangfu.ui.relevance;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.brividex.wangfu.R;
import com.brividex.wangfu.config.GlobalApplication;
import com.brividex.wangfu.util.StringUtil;
import com.brividex.wangfu.util.AmountUtil;
import com.brividex.wangfu.model.OrderDetail;
import com.brividex.wangfu.ui.BaseActivity;
import com.brividex.wangfu.net.api.ApiClient;

import java.util.LinkedHashMap;

public class AutoDepositActivity extends BaseActivity {

    EditText payEt;
    private EditText passwordEt;
    String ioFeePer = "";
    private String accountId;
    String payPassword;
    private String bankCardNo;
    private String bankAccType;
    private String bankName;
    private String action;
    EditText baselineEt;
    String ioAtFee = "";
    private TextView bankTypeView;
    private OrderDetail bankAccount;
    private TextView bankNameView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_relevance_auto);

        // These are reset on every create, so the opening request sends blank amount and password
        // fields even if the activity is recreated.
        ioAtFee = "";
        ioFeePer = "";
        payPassword = "";
        accountId = GlobalApplication.getInstance().getUserInfo().getAcctId();

        bankAccount = (OrderDetail) getIntent().getSerializableExtra("bankAcc");
        if(bankAccount != null) {
            bankCardNo = bankAccount.getBankCardNo();
            bankAccType = bankAccount.getBankAccType();
            bankName = bankAccount.getBankName();
        } else {
            bankCardNo = getIntent().getStringExtra("bankAccNo");
            bankAccType = getIntent().getStringExtra("bankAccType");
            bankName = getIntent().getStringExtra("bankName");
        }

        bankNameView = (TextView) findViewById(R.id.bankNameTv);
        bankTypeView = (TextView) findViewById(R.id.bankTypeTv);
        // bankCardNo must be non-null and at least four characters long, or substring throws;
        // 6222000012345678 is shown ending with 5678.
        bankNameView.setText(bankName + "（尾号"
                + bankCardNo.substring(bankCardNo.length() - 4, bankCardNo.length()) + "）");
        // Only 02 maps to the credit-card label here. There is no separate label for 03 as on the
        // real-time screen, so that value shows as savings.
        bankTypeView.setText("02".equals(bankAccType) ? "信用卡" : "储蓄卡");

        baselineEt = (EditText) findViewById(R.id.baselineEt);
        payEt = (EditText) findViewById(R.id.payEt);
        passwordEt = (EditText) findViewById(R.id.passwordEt);
        int[] widgetIds = new int[] { R.id.confirmBt, R.id.menuBt };
        setClickListeners(widgetIds);

        addFormattingWatcher(baselineEt);
        addFormattingWatcher(payEt);

        // At this point the amounts and password are still empty strings. Action 2 is the value
        // used for the first load.
        LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
        params.put("acct_id", accountId);
        params.put("bank_card_no", bankCardNo);
        params.put("pay_passwd", payPassword);
        params.put("io_at_fee", ioAtFee);
        params.put("io_fee_per", ioFeePer);
        params.put("io_type", "1");
        params.put("action", "2");
        showLoadingDialog();
        ApiClient.requestDepositSetting(params, new AutoInitCallback(this));
    }

    void requestAutoDeposit(String action) {
        LinkedHashMap<String, String> linkedHashMap = new LinkedHashMap();
        // The action is kept in a field after the call as well as sent.
        this.action = action;
        // Only action 0 reformats the amounts through AmountUtil.format. The formatted strings
        // overwrite the fields, so they are both sent and kept in that form.
        if ("0".equals(this.action)) {
            this.ioAtFee = AmountUtil.format(this.ioAtFee);
            this.ioFeePer = AmountUtil.format(this.ioFeePer);
        }
        linkedHashMap.put("acct_id", this.accountId);
        linkedHashMap.put("bank_card_no", this.bankCardNo);
        linkedHashMap.put("pay_passwd", this.payPassword);
        linkedHashMap.put("io_at_fee", this.ioAtFee);
        linkedHashMap.put("io_fee_per", this.ioFeePer);
        linkedHashMap.put("io_type", "1");
        linkedHashMap.put("action", this.action);
        showLoadingDialog();
        ApiClient.requestDepositSetting(linkedHashMap, new AutoDepositCallback(this));
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        boolean canInit = false;
        switch (v.getId()) {
        case R.id.menuBt: 
            // 关闭自动圈存
            showTwoButtonDialog(this, "是否关闭自动圈存？", "确定", "取消",
                    new AutoCloseConfirmListener(this), new AutoCloseCancelListener(this));
            break;
        case R.id.confirmBt:
            canInit = true;
            // All three inputs are written into the fields before validation, so even a rejected
            // attempt leaves them holding the typed text.
            this.ioAtFee = this.baselineEt.getText().toString().trim();
            this.ioFeePer = this.payEt.getText().toString().trim();
            this.payPassword = this.passwordEt.getText().toString().trim();
            // The checks run in this order and stop at the first failure with a single toast:
            // threshold empty, threshold not positive, top-up empty, top-up not positive, password
            // empty. For example, a threshold of 0 with a top-up of 50 shows only the threshold
            // must-be-positive message.
            if (StringUtil.isEmpty(this.ioAtFee)) {
                showShortToast("请输入账户低于金额");
                canInit = false;
            } else if (!AmountUtil.isPositive(this.ioAtFee)) {
                showShortToast("账户低于金额必须大于0");
                canInit = false;
            } else if (StringUtil.isEmpty(this.ioFeePer)) {
                showShortToast("请输入自动充值金额");
                canInit = false;
            } else if (!AmountUtil.isPositive(this.ioFeePer)) {
                showShortToast("自动充值金额必须大于0");
                canInit = false;
            } else if (StringUtil.isEmpty(this.payPassword)) {
                showShortToast("请输入网付支付密码");
                canInit = false;
            }
            if (canInit) {
                requestAutoDeposit("0");
            }
            break;
        }
    }
}
