/*
 * Lets the user turn real-time deduction on or off for one bank card, confirmed by the pay
 * password. onCreate gets the card number, type and name either from a serialized OrderDetail
 * extra or from three string extras. It then sends one deposit-setting request with io_type 3,
 * action 2 and an empty password, handing this activity to DepositInitCallback. initViews and
 * showOpenState fill the card labels and switch the form; neither is called inside this class, so
 * they must run before onClick reads confirmButton or passwordEt. requestDeposit reuses the same
 * parameter layout for later calls, differing only in action and the current payPassword.
 */
package com.brividex.wangfu.ui.relevance;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.brividex.wangfu.R;
import com.brividex.wangfu.config.GlobalApplication;
import com.brividex.wangfu.util.StringUtil;
import com.brividex.wangfu.model.OrderDetail;
import com.brividex.wangfu.ui.BaseActivity;
import com.brividex.wangfu.net.api.ApiClient;

import java.util.LinkedHashMap;

public class ActualDepositActivity extends BaseActivity {

    private OrderDetail bankAccount;
    EditText passwordEt;
    private String accountId;
    /**
     * Starts empty so the first request sends a blank pay_passwd; onClick replaces it with the
     * typed text on the open path and clears it again on the close path.
     */
    String payPassword = "";
    String bankCardNo;
    String bankAccType;
    String bankName;
    TextView bankTypeView;
    TextView bankNameView;
    Button confirmButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_relevance_actual);

        accountId = GlobalApplication.getInstance().getUserInfo().getAcctId();

        // A serialized OrderDetail under bankAcc takes priority. The string extras bankAccNo,
        // bankAccType and bankName, as AutoInfoActivity sends them, are read only when it is
        // absent.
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

        // LinkedHashMap keeps the keys in the order written. Both fee fields stay blank because
        // this mode carries no amounts.
        LinkedHashMap<String, String> linkedHashMap = new LinkedHashMap<>();
        linkedHashMap.put("acct_id", accountId);
        linkedHashMap.put("bank_card_no", bankCardNo);
        linkedHashMap.put("pay_passwd", payPassword);
        linkedHashMap.put("io_at_fee", "");
        linkedHashMap.put("io_fee_per", "");
        linkedHashMap.put("io_type", "3");
        linkedHashMap.put("action", "2");
        showLoadingDialog();
        ApiClient.requestDepositSetting(linkedHashMap, new DepositInitCallback(this));
    }

    /** 初始化银行卡信息及按钮 */
    void initViews() {
        bankNameView = (TextView) findViewById(R.id.bankNameTv);
        bankTypeView = (TextView) findViewById(R.id.bankTypeTv);
        // Shows only the last four characters; for 6222000012345678 the label ends with 5678.
        // bankCardNo must be non-null and at least four characters long, or substring throws.
        bankNameView.setText(bankName + "（尾号"
                + bankCardNo.substring(bankCardNo.length() - 4, bankCardNo.length()) + "）");
        // Only 02 and 03 get their own labels; any other value, including null, shows the
        // savings-card text.
        if ("02".equals(bankAccType)) {
            bankTypeView.setText("信用卡");
        } else if ("03".equals(bankAccType)) {
            bankTypeView.setText("网付卡");
        } else {
            bankTypeView.setText("储蓄卡");
        }
        passwordEt = (EditText) findViewById(R.id.passwordEt);
        confirmButton = (Button) findViewById(R.id.confirmBt);
        // menuBt is hidden here yet still registered below, so its dialog branch in onClick runs
        // only if the button is shown again.
        findViewById(R.id.menuBt).setVisibility(View.GONE);
        setClickListeners(new int[] { R.id.confirmBt, R.id.menuBt });
    }

    /** 根据是否已开通切换界面 */
    void showOpenState(boolean opened) {
        // The button label set here is what onClick later reads to choose between closing and
        // opening, so the text is the only record of the opened state.
        if (opened) {
            findViewById(R.id.passwordLayout).setVisibility(View.GONE);
            confirmButton.setText("关闭");
        } else {
            findViewById(R.id.passwordLayout).setVisibility(View.VISIBLE);
            // Clears any earlier password whenever the form returns to the not-opened state.
            passwordEt.setText("");
            confirmButton.setText("开通");
        }
    }

    /**
     * Sends the same fields as the onCreate request. The action argument picks the operation:
     * onClick passes 1 on the close path and 0 on the open path.
     */
    void requestDeposit(String action) {
        LinkedHashMap<String, String> linkedHashMap = new LinkedHashMap();
        linkedHashMap.put("acct_id", this.accountId);
        linkedHashMap.put("bank_card_no", this.bankCardNo);
        linkedHashMap.put("pay_passwd", this.payPassword);
        linkedHashMap.put("io_at_fee", "");
        linkedHashMap.put("io_fee_per", "");
        linkedHashMap.put("io_type", "3");
        linkedHashMap.put("action", action);
        showLoadingDialog();
        ApiClient.requestDepositSetting(linkedHashMap, new DepositCallback(this));
    }

    /**点击事件*/
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
        case R.id.menuBt:
            // 关闭实时扣款
            showTwoButtonDialog(this, "是否关闭实时划扣？", "确定", "取消",
                    new ActualDepositClickListener(this), new CloseCancelListener(this));
            break;
        case R.id.confirmBt:
            // The branch depends only on the trimmed button text. Exactly 关闭 means close; any
            // other text means open.
            String buttonText = confirmButton.getText().toString().trim();
            boolean isClose = "关闭".equals(buttonText);
            if(isClose) {
                // Closing sends an empty pay_passwd.
                payPassword = "";
                // 关闭实时扣款
                requestDeposit("1");
            } else {
                boolean canInit = true;
                payPassword = passwordEt.getText().toString().trim(); // 密码
                // Empty input stops here with a toast, and no request is sent.
                if (StringUtil.isEmpty(payPassword)) {
                    showShortToast("请输入网付支付密码");
                    canInit = false;
                }
                if(canInit) {
                    requestDeposit("0");
                }
            }
            break;
        }
    }
}
