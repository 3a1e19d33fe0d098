/*
 * Binds a bank card to the user's account after collecting the holder name, phone, ID number and
 * SMS code, plus expiry and security code for credit cards. onCreate reads the card details and
 * credit flag from the intent, fills the labels, wires the buttons and starts queryAccount, which
 * sends a signed AccQueryEx request through AcctQueryApi. The SMS button creates a six-digit code
 * on the device, stores it in verifyCode and sends it with ApiClient.sendSms. Confirm compares the
 * typed code with verifyCode before anything goes out. Once every check passes and the agreement
 * box is ticked, the form goes to ApiClient.bindCard; checkBindStatus is a separate status query
 * with no caller inside this class.
 */
package com.brividex.wangfu.ui.relevance;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.brividex.wangfu.R;
import com.brividex.wangfu.config.EnvConfig;
import com.brividex.wangfu.util.CipherUtil;
import com.brividex.wangfu.util.CryptoUtil;
import com.brividex.wangfu.util.DateUtil;
import com.brividex.wangfu.util.KeyUtil;
import com.brividex.wangfu.util.RegexUtil;
import com.brividex.wangfu.util.StringUtil;
import com.brividex.wangfu.param.AcctQueryApi;
import com.brividex.wangfu.ui.BaseActivity;
import com.brividex.wangfu.ui.CreditLicenceActivity;
import com.tools.widget.datetimepicker.DateTimePicker;
import com.brividex.wangfu.net.api.ApiClient;

import java.security.SecureRandom;
import java.util.LinkedHashMap;
import java.util.Random;

public class RelevanceAccountActivity extends BaseActivity {

    private CheckBox agreeCb;
    String mobileNo;
    private Button confirmButton;
    TextView idNumberEt;
    private final int timeoutMillis = 60 * 1000;
    private TextView remarkTv;
    TextView userNameEt;
    /**
     * Taken from the intent and passed unchanged as bankCode in the bind request.
     */
    private String bankCode; // 银行编码
    EditText validityEt; // 有效期
    private EditText cvcEt;
    DateTimePicker datePicker;
    EditText msgCodeEt;
    private View creditCardLayout;
    EditText phoneNoEt;
    private Button getCodeButton;
    private String cvv2;
    /**
     * Defaults to false when the extra is missing. It alone decides whether the expiry and
     * security-code row is shown and checked, while bankAccType is passed through as received.
     */
    private boolean isCreditCard;
    /**
     * Read by the credit-card checks in onClick, which need at least six characters; for debit
     * cards onClick blanks it before sending.
     */
    String validity;
    String idNo;
    private String msgCode;
    private String cardNo;

    private TextView bankNameView;
    String bankName;
    private String accountName;

    private TextView bankTypeView;
    String bankCardNo;
    String bankAccType;
    /**
     * Holds the expected SMS code. 0 means no code has been requested, and onClick treats -1 as
     * expired; a generated code is six digits, so it never equals either marker.
     */
    String verifyCode = "0";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_relevance_account_bank);

        // The account's card number is read once here and reused as cardNo in both the bind
        // request and the status request.
        cardNo = account.getCardNo();
        isCreditCard = getIntent().getBooleanExtra("isCreditCard", false);
        bankCode = getIntent().getStringExtra("bankCode");
        bankName = getIntent().getStringExtra("bankName");
        bankCardNo = getIntent().getStringExtra("bankCardNo");
        bankAccType = getIntent().getStringExtra("bankAccType");

        bankNameView = (TextView) findViewById(R.id.bankNameTv);
        bankTypeView = (TextView) findViewById(R.id.bankTypeTv);
        userNameEt = (EditText) findViewById(R.id.et_userName);
        idNumberEt = (EditText) findViewById(R.id.et_identify);
        creditCardLayout = findViewById(R.id.creditCardLayout);
        validityEt = (EditText) findViewById(R.id.validityEt);
        cvcEt = (EditText) findViewById(R.id.cvcEt);
        phoneNoEt = (EditText) findViewById(R.id.phoneNoEt);
        msgCodeEt = (EditText) findViewById(R.id.msgCodeEt);
        getCodeButton = (Button) findViewById(R.id.getCodeBt);
        remarkTv = (TextView) findViewById(R.id.tv_remark);
        agreeCb = (CheckBox) findViewById(R.id.cb_yuedu);
        confirmButton = (Button) findViewById(R.id.btn_confirm);

        creditCardLayout.setVisibility(isCreditCard ? View.VISIBLE : View.GONE);

        // bankCardNo from the intent must be non-null and at least four characters long, or
        // substring throws.
        bankNameView.setText(bankName + "（尾号"
                + bankCardNo.substring(bankCardNo.length() - 4, bankCardNo.length()) + "）");
        bankTypeView.setText(isCreditCard ? "信用卡" : "储蓄卡");
        userNameEt.setText(account.getUserName());
        
        // The activity is the shared listener for these three views, and onClick dispatches on
        // view id. The expiry field gets its own listener object instead.
        remarkTv.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
        getCodeButton.setOnClickListener(this);
        validityEt.setOnClickListener(new DateFieldClickListener(this));

        // 从服务器查询账户信息
        queryAccount();
    }

    /**
     * Does nothing when account is null. Otherwise it builds the query fields, signs them and
     * sends them with AccountQueryCallback given this activity.
     */
    private void queryAccount() {
        if (account != null) {
            // The timestamp is fourteen digits, from the year down to the second.
            String time = DateUtil.formatNow("yyyyMMddHHmmss");
            String merchantId = EnvConfig.merchantId;
            String userNo = account.getCardNo();
            String merchantKey = EnvConfig.merchantKey;

            String pwd = account.getPassword();
            // Encrypts the stored password with a key built from merchantKey, then hex-encodes it
            // one byte at a time by string concatenation.
            byte[] pwdData = CipherUtil.encrypt(pwd.getBytes(), KeyUtil.getKey(merchantKey));
            String userPwd = "";
            for (int i = 0; i < pwdData.length; i++) {
                userPwd += CryptoUtil.toHex(pwdData[i]);
            }
            String AcctType = "01";
            // PackId is the current time in milliseconds since the epoch.
            String packId = String.valueOf(System.currentTimeMillis());

            // The XML text exists only to compute the MAC. The same seven values go into the map
            // below, so the two must be kept in step for the Mac to match the sent fields.
            StringBuffer xml = new StringBuffer();
            xml.append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>");
            xml.append("<AccQueryEx>");
            xml.append("<PackId>" + packId + "</PackId>");
            xml.append("<AcctId>" + userNo + "</AcctId>");
            xml.append("<AccType>" + AcctType + "</AccType>");
            xml.append("<QryAccId>" + userNo + "</QryAccId>");
            xml.append("<Pwd>" + "" + "</Pwd>");
            xml.append("<TermNo>" + merchantId + "</TermNo>");
            xml.append("<ReqTime>" + time + "</ReqTime>");
            xml.append("</AccQueryEx>");

            // The MAC is CryptoUtil.digest over the XML text with merchantKey appended, using
            // UTF-8.
            String sign = CryptoUtil.digest(xml + merchantKey, "UTF-8");
            LinkedHashMap<String, String> linkedHashMap = new LinkedHashMap<String, String>();
            linkedHashMap.put("PackId", packId);
            linkedHashMap.put("AcctId", userNo);
            linkedHashMap.put("AccType", AcctType);
            linkedHashMap.put("QryAccId", userNo);
            linkedHashMap.put("Pwd", "");
            linkedHashMap.put("TermNo", merchantId);
            linkedHashMap.put("ReqTime", time);
            linkedHashMap.put("Mac", sign);
            AcctQueryApi.queryAccountEx(this, linkedHashMap, new AccountQueryCallback(this));
        }
    }

    /**
     * Checks the phone number with the same pattern confirm uses: 11 digits starting with 13, 14,
     * 15 (but not 154), 17 or 18. For example, 13812345678 passes, while 15412345678 and
     * 12345678901 show the format toast.
     */
    private void sendSmsCode() {
        mobileNo = phoneNoEt.getText().toString().trim();
        if (StringUtil.isEmpty(mobileNo)) {
            showShortToast("请输入手机号码");
        } else if (RegexUtil.matches("^((13[0-9])|(15[^4,\\D])|(17[0-9])|(18[0-9])|(14[0-9]))\\d{8}", mobileNo)) {
            String code = "";
            // Appends one SecureRandom digit from 0 to 9, six times, so leading zeros are kept;
            // the draws 0,4,7,1,9,2 give 047192.
            Random random = new SecureRandom();
            for (int i = 0; i < 6; i++) {
                code += random.nextInt(10);
            }
            // Overwrites any earlier code, so only the latest code passes confirm.
            verifyCode = code;
            LinkedHashMap<String, String> linkedHashMap = new LinkedHashMap<String, String>();
            linkedHashMap.put("mobileNo", mobileNo);
            linkedHashMap.put("message", verifyCode);
            showLoadingDialog();
            ApiClient.sendSms(linkedHashMap, new SmsCodeCallback(this));
        } else {
            showShortToast("手机号码格式不正确，请重新输入");
        }
    }

    /** 查询绑卡状态 */
    protected final void checkBindStatus() {
        LinkedHashMap<String, String> linkedHashMap = new LinkedHashMap<String, String>();
        linkedHashMap.put("cardNo", cardNo);
        linkedHashMap.put("bankAccNo", bankCardNo);
        ApiClient.queryBindStatus(linkedHashMap, new BindStatusCallback(this));
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
        case R.id.btn_confirm:
            accountName = userNameEt.getText().toString();
            // This is true only when accountName is empty. The text is not trimmed, so a name of
            // spaces alone passes.
            if ("".contains(accountName)) {
                showShortToast("请输入开户人姓名");
                break;
            }
            mobileNo = phoneNoEt.getText().toString().trim();
            if (StringUtil.isEmpty(mobileNo)) {
                showShortToast("请输入手机号码");
                break;
            }
            if (!RegexUtil.matches("^((13[0-9])|(15[^4,\\D])|(17[0-9])|(18[0-9])|(14[0-9]))\\d{8}", mobileNo)) {
                showShortToast("手机号码格式不正确，请重新输入");
                break;
            }

            // Accepts 15 digits, or 17 digits followed by a digit, x or X; for example, seventeen
            // 1s followed by X matches.
            String str = "(^\\d{15}$)|(\\d{17}(?:\\d|x|X)$)";
            if ("".equals(idNo)) {
                showShortToast("证件号码不能为空");
                break;
            }
            if (!RegexUtil.matches(str, idNo)) {
                showShortToast("证件号码格式不正确，请重新输入");
                break;
            }
            
            msgCode = msgCodeEt.getText().toString().trim();
            // The missing and expired markers are checked before the typed code. A user who never
            // requested a code therefore sees that message rather than a mismatch.
            if ("0".equals(verifyCode)) {
                showShortToast("请先获取验证码");
                break;
            } else if ("-1".equals(verifyCode)) {
                showShortToast("验证码已过期，请重新获取");
                break;
            } else if (StringUtil.isEmpty(msgCode)) {
                showShortToast("请输入验证码");
                break;
            } else if (!msgCode.equals(verifyCode)) {
                showShortToast("验证码校验失败");
                break;
            }

            // Only credit cards require an expiry of at least six characters and a security code
            // of at least three characters.
            if (isCreditCard) {
                if (StringUtil.isEmpty(validity)) {
                    showShortToast("请输入有效期");
                    break;
                } else if (validity.length() < 6) {
                    showShortToast("有效期长度不对");
                    break;
                }
                
                cvv2 = cvcEt.getText().toString().trim();
                if (StringUtil.isEmpty(cvv2)) {
                    showShortToast("请输入安全码");
                    break;
                } else if (cvv2.length() < 3) {
                    showShortToast("安全码长度不对");
                    break;
                }
            } else {
                // Debit cards send empty validity and cvv2 values instead of anything left over
                // from earlier input.
                validity = "";
                cvv2 = "";
            }

            // Nothing is sent unless the agreement box is ticked. The request carries signFlag 1,
            // an empty action and an empty payPass, with cardNo from the account and bankAccNo
            // from the intent.
            if (agreeCb.isChecked()) {
                // 签约协议
                LinkedHashMap<String, String> linkedHashMap = new LinkedHashMap<String, String>();
                linkedHashMap.put("signFlag", "1");
                linkedHashMap.put("action", "");
                linkedHashMap.put("cardNo", cardNo);
                linkedHashMap.put("bankCode", bankCode);
                linkedHashMap.put("bankAccType", bankAccType);
                linkedHashMap.put("bankAccNo", bankCardNo);
                linkedHashMap.put("bankAccName", accountName);
                linkedHashMap.put("cvv2", cvv2);
                linkedHashMap.put("validity", validity);
                linkedHashMap.put("idNo", idNo);
                linkedHashMap.put("mobNo", mobileNo);
                linkedHashMap.put("payPass", "");
                showLoadingDialog();

                ApiClient.bindCard(linkedHashMap, new BindCallback(this));

            } else {
                showShortToast("请同意关联银行卡");
            }
            break;
        case R.id.tv_remark: // 协议
            Intent intent = new Intent();
            intent.setClass(this, CreditLicenceActivity.class);
            intent.putExtra("title", "glyh");
            startActivity(intent);
            break;
        case R.id.getCodeBt: // 获取短信验证码
            sendSmsCode();
            break;
        default:
            break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back event (repeat count 0) opens the exit confirmation, whose listeners
        // receive this activity. The method returns false for every key.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            showTwoButtonDialog(this, "信息未提交,确认退出?", "确定", "取消",
                    new RelevanceAccountCancelListener(this), new RelevanceAccountClickListener(this));
        }
        return false;
    }
}
