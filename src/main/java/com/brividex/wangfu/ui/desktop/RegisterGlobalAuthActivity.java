/*
 * Collects an associated account number, the holder's real name, a certificate id and a pay
 * password, checks that none is empty, and then sends a request built in commit() to the UPMS
 * service through ApiClient, with responseListener passed as the callback. commit(View) copies the
 * field texts into instance fields that commit() later reads, so it has to run first. commit()
 * encrypts the password digest with a key derived from the merchant key and signs the XML text
 * with the merchant key appended. It then sends the same fields again as nested ordered maps.
 */
package com.brividex.wangfu.ui.desktop;

import com.brividex.wangfu.util.DateUtil;
import com.brividex.wangfu.util.KeyUtil;
import com.brividex.wangfu.util.CryptoUtil;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;

import com.brividex.wangfu.R;
import com.brividex.wangfu.ui.BaseActivity;
import com.brividex.wangfu.ui.vcncard.ApplyCardActivity;
import com.brividex.wangfu.util.DialogUtil;

import com.brividex.wangfu.net.api.ApiClient;
import com.brividex.wangfu.net.api.ResultCallback;
import com.brividex.wangfu.net.ServiceType;
import pay.config.PayConfig;
import com.brividex.wangfu.util.CipherUtil;
import com.brividex.wangfu.param.XmlUtil;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class RegisterGlobalAuthActivity extends BaseActivity {

    private EditText et_authGlobalname, et_authGlobalnum, et_certId,
            et_globalpasswd;
    private Spinner spinner_certType;
    /**
     * Selected certificate kind as read by commit(): 0 becomes cert_type 00 and any other value
     * becomes 01.
     */
    int certType;
    private String accountNo, certId, realName, payPassword;
    /**
     * Read from the isApplycard extra in onCreate; getBoolean yields false when the key is absent.
     */
    boolean isApplyCard = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_global_auth);
        currentActivity = this;
        // getExtras() is dereferenced directly, so the launching intent must carry an extras
        // bundle or this line throws.
        isApplyCard = this.getIntent().getExtras().getBoolean("isApplycard");
        Boolean.valueOf(isApplyCard);
       DialogUtil.log();

        et_authGlobalnum = (EditText) findViewById(R.id.et_authGlobalnum);
        et_authGlobalname = (EditText) findViewById(R.id.et_authGlobalname);
        et_certId = (EditText) findViewById(R.id.et_certId);
        et_globalpasswd = (EditText) findViewById(R.id.et_globalpasswd);
        spinner_certType = (Spinner) findViewById(R.id.sp_cardType);

        String[] certs = getResources().getStringArray(R.array.certificationCard);
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
                android.R.layout.simple_spinner_item, certs);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner_certType.setAdapter(adapter);
        spinner_certType.setOnItemSelectedListener(new GlobalSpinnerListener(this));
    }

    /**
     * Reads all four inputs first, then checks them in order and shows a toast for the first empty
     * one; only when all are non-empty does it start GlobalCommitThread and show the loading
     * dialog. Whitespace-only input passes these checks.
     */
    public void commit(View view) {
        certId = et_certId.getText().toString();
        payPassword = et_globalpasswd.getText().toString();
        accountNo = et_authGlobalnum.getText().toString();
        realName = et_authGlobalname.getText().toString();

        if ("".equals(accountNo)) {
            showShortToast("账号不能为空");
        } else if ("".equals(realName)) {
            showShortToast("对方真实姓名不能为空");
        } else if ("".equals(certId)) {
            showShortToast("证件号不能为空");
        } else if ("".equals(payPassword)) {
            showShortToast("支付密码不能为空");
        } else {
            new GlobalCommitThread(this).start();
            showCancelableLoadingDialog(false);
        }
    }

    /**
     * Builds and sends one request; it relies on certId, payPassword, accountNo and realName
     * already stored by commit(View), and on account from the base activity.
     */
    final void commit() {
        String timeStamp, packId, tradeCode, sMethod;

        timeStamp = DateUtil.formatNow("yyyyMMddHHmmss");
        tradeCode = "3210";

        String userNo = account.getUserNo();

        String certType = "00";
        String userName = realName;

        if (0 == this.certType) {
            certType = "00";
        } else
            certType = "01";

        String userPwd;

        sMethod = "procService";

        String termNo = PayConfig.merchantId;
        // packId is the current time in milliseconds as a decimal string, so two calls in the same
        // millisecond share it.
        packId = "" + System.currentTimeMillis();
        String merchantKey = PayConfig.merchantKey;

        // 用户密码进行加密
        byte[] key = KeyUtil.getKey(merchantKey);
        // The password is never sent as typed: its digest bytes are encrypted under the key
        // derived from the merchant key and hex-encoded, and that hex string is both signed and
        // sent as associated_user_pwd.
        byte[] payPasswordMD5 = CryptoUtil.digestBytes(payPassword);
        byte[] pp = CipherUtil.encrypt(payPasswordMD5, key);
        userPwd = CryptoUtil.toHex(pp);

        String termPwdLog = "termPwd  is " + CryptoUtil.toHex(pp);

        DialogUtil.dismiss();

        // 拼凑的MD5串，务必要与传输的字段挨个一致
        String unsigndata = "";

        // The text starts at the header's first child and ends after the empty sign element; the
        // opening procService and header tags and the closing tags are added around it below, so
        // the digest covers the whole document.
        unsigndata += "<packId>" + packId + "</packId>";
        unsigndata += "<termNo>" + termNo + "</termNo>";
        unsigndata += "<procCode>" + tradeCode + "</procCode>";
        unsigndata += "<reqTime>" + timeStamp + "</reqTime>";
        unsigndata += "</header><dataBody>";

        unsigndata += "<interface_code>" + tradeCode + "</interface_code>";
        unsigndata += "<terminal_no>" + termNo + "</terminal_no>";
        unsigndata += "<user_no>" + userNo + "</user_no>";
        unsigndata += "<user_name>" + userName + "</user_name>";
        unsigndata += "<legal_person_name></legal_person_name>";
        unsigndata += "<cert_type>" + certType + "</cert_type>";
        unsigndata += "<cert_id>" + certId + "</cert_id>";
        unsigndata += "<associated_user_no>" + accountNo + "</associated_user_no>";
        unsigndata += "<associated_user_pwd>" + userPwd + "</associated_user_pwd>";
        unsigndata += "<app_opno></app_opno>";
        unsigndata += "<custom_field></custom_field>";
        unsigndata += "<req_time>" + timeStamp + "</req_time>";
        unsigndata += "<sign></sign>";

        String sXml = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>"
                + "<procService>" + "<header>" + unsigndata + "</dataBody>"
                + "</procService>";

        // The MAC is the digest of the complete XML with the merchant key appended; the key itself
        // is not sent, and mac appears only in the header map, never inside the signed text.
        String sMd5 = CryptoUtil.digest(sXml + merchantKey, "UTF-8");
        String md5Log = "MD5 ---:" + sXml + merchantKey;

        DialogUtil.dismiss();

        // LinkedHashMap keeps these entries in insertion order, which matches the element order of
        // the signed string.
        Map<String, String> headerParam = new LinkedHashMap<String, String>();
        headerParam.put("packId", packId);
        headerParam.put("termNo", termNo);
        headerParam.put("procCode", tradeCode);
        headerParam.put("reqTime", timeStamp);
        headerParam.put("mac", sMd5);

        Map<String, String> dataBodyParam = new LinkedHashMap<String, String>();
        dataBodyParam.put("interface_code", tradeCode);
        dataBodyParam.put("terminal_no", termNo);
        dataBodyParam.put("user_no", userNo);
        dataBodyParam.put("user_name", userName);
        dataBodyParam.put("legal_person_name", "");
        dataBodyParam.put("cert_type", certType);
        dataBodyParam.put("cert_id", certId);
        dataBodyParam.put("associated_user_no", accountNo);
        dataBodyParam.put("associated_user_pwd", userPwd);
        dataBodyParam.put("app_opno", "");
        dataBodyParam.put("custom_field", "");
        dataBodyParam.put("req_time", timeStamp);
        dataBodyParam.put("sign", "");

        Map<String, Object> jsonParams = new LinkedHashMap<String, Object>();
        jsonParams.put("header", headerParam);
        jsonParams.put("dataBody", dataBodyParam);

        // The nested procService XML is wrapped as the single value of a data parameter.
        HashMap params = XmlUtil.singleEntryMap("data",
                XmlUtil.buildNestedXml("procService", jsonParams));

        new ApiClient();
        ApiClient.request(sMethod, params, ServiceType.UPMS, responseListener);
    }

    protected final void openApplyCardActivity() {
        startActivity(new Intent(currentActivity,ApplyCardActivity.class));
    }

    /**
     * Created with the instance, before onCreate runs, and passed as the callback of the request
     * sent in commit().
     */
    ResultCallback responseListener = new GlobalAuthCallback(this);
}
