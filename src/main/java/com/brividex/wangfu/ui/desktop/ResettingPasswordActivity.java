/*
 * Runs the reset-pay-password screen: the user requests a code, then submits a new password with
 * it. requestRetrievePwd and submitRetrievePwd each build a signed RetrievePwd or SetRetrievePwd
 * request. They send it with HttpSoapRequester to the UPMS service over WAN and leave the raw
 * reply in result. onCreate wires the buttons, the show-password checkbox and the
 * ResetPwdCountDownTimer to helper classes that share this activity's fields.
 */
package com.brividex.wangfu.ui.desktop;

import com.brividex.wangfu.util.CryptoUtil;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import com.brividex.wangfu.R;
import com.brividex.wangfu.config.AppConfig;
import com.brividex.wangfu.config.EnvConfig;
import com.brividex.wangfu.net.NetworkType;
import com.brividex.wangfu.net.ServiceType;
import com.brividex.wangfu.net.HttpSoapRequester;
import com.brividex.wangfu.param.XmlUtil;
import com.brividex.wangfu.ui.BaseActivity;
import com.brividex.wangfu.util.CipherUtil;
import com.brividex.wangfu.util.DateUtil;
import com.brividex.wangfu.util.KeyUtil;
import com.brividex.wangfu.util.StringUtil;

import java.util.HashMap;
import java.util.LinkedHashMap;

/**
 * 重置支付密码页面
 *
 */
public class ResettingPasswordActivity extends BaseActivity {
    Button getCodeButton;    // 重置密码界面的获取验证码按钮
    Button submitButton;  // 提交按钮
    ResettingPasswordActivity instance; // 当前页面实例
    EditText checkNumEdit; // 验证码编辑框
    EditText newPwdEdit;        // 新密码编辑框
    EditText confirmPwdEdit;        // 确认密码编辑框
    private TextView phoneView;         // 用户手机号
    String password;    // 密码
    String verifyCode;    // 验证码
    String sessionToken;    //验证令牌
    String macKey;          // MAC密钥

    ResetPwdCountDownTimer passwordHelper;  // 用于倒计时的类
    Handler handler;    // 用于与UI线程交互
    String reqTime; // 请求时间
    String reqRefNo;    // 返回获取验证码参考号
    /**
     * Starts empty and is overwritten with each request's reply.
     */
    String result = ""; // 返回消息

    /* 显示密码的CheckBox */
    private CheckBox showPasswordCheck;

    // 终端号
    String termNo;

    // 请求找回支付密码（下发验证码）
    static void requestRetrievePwd(ResettingPasswordActivity activity) {
        String terminalNo = EnvConfig.merchantId;
        // The current millisecond time doubles as the packet id, so two requests in the same
        // millisecond would share one.
        long currentTimeMillis = System.currentTimeMillis();
        String acctId = activity.account.getUserAccount();
        String packId = String.valueOf(currentTimeMillis);
        String key = AppConfig.macKey;
        // Fourteen digits, from year down to second.
        String requestTime = DateUtil.formatNow("yyyyMMddHHmmss");
        // 报文原文，仅用于计算MAC
        StringBuffer buffer = new StringBuffer().append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>")
                .append("<RetrievePwd>").append("<PackId>" + packId + "</PackId>").append("<AcctId>" + acctId + "</AcctId>")
                .append(new StringBuilder("<AccType>").append("00").append("</AccType>").toString())
                .append(new StringBuilder("<PwdType>").append("2").append("</PwdType>").toString())
                .append(new StringBuilder("<PwdAnswer1>").append("").append("</PwdAnswer1>").toString())
                .append(new StringBuilder("<PwdAnswer2>").append("").append("</PwdAnswer2>").toString())
                .append(new StringBuilder("<PwdAnswer3>").append("").append("</PwdAnswer3>").toString())
                .append("<TermNo>" + terminalNo + "</TermNo>").append("<ReqTime>" + requestTime + "</ReqTime>").append("</RetrievePwd>");
        // The Mac is the digest of the exact XML text above with the key appended. That text is
        // never sent, so the map below must carry the same fields, values and order, or the Mac no
        // longer describes what is sent.
        String mac = CryptoUtil.digest(new StringBuilder(String.valueOf(buffer.toString())).append(key).toString(),
                "UTF-8");
        // LinkedHashMap keeps insertion order for buildXml.
        LinkedHashMap map = new LinkedHashMap();
        map.put("PackId", packId);
        map.put("AcctId", acctId);
        map.put("AccType", "00");
        // AccType and PwdType are fixed codes, and the three answers stay empty in this request.
        map.put("PwdType", "2");
        map.put("PwdAnswer1", "");
        map.put("PwdAnswer2", "");
        map.put("PwdAnswer3", "");
        map.put("TermNo", terminalNo);
        map.put("ReqTime", requestTime);
        map.put("Mac", mac);
        // The request XML is wrapped as the single "data" entry of the SOAP parameters.
        HashMap data = XmlUtil.singleEntryMap("data", XmlUtil.buildXml("RetrievePwd", map));
        activity.result = new HttpSoapRequester().request("retrievePwd", data, ServiceType.UPMS, NetworkType.WAN);
    }

    // 提交新的支付密码
    static void submitRetrievePwd(ResettingPasswordActivity activity) {
        // Unlike requestRetrievePwd, this stores termNo, macKey and reqTime on the activity as it
        // goes.
        activity.termNo = EnvConfig.merchantId;
        long currentTimeMillis = System.currentTimeMillis();
        String acctId = activity.account.getUserAccount();
        String packId = String.valueOf(currentTimeMillis);
        activity.macKey = AppConfig.macKey;
        // 加密新密码并转换为十六进制字符串
        byte[] encrypted = CipherUtil.encrypt(CryptoUtil.digestBytes(activity.password), KeyUtil.getKey(activity.macKey));
        // The password is digested, then encrypted with a key KeyUtil makes from macKey. pwd
        // gathers the result, so the plain password text is not put into the request.
        String pwd = "";
        int length = encrypted.length;
        // Each encrypted byte is appended in order as text from CryptoUtil.toHex.
        for (int index = 0; index < length; index++) {
            pwd = new StringBuilder(String.valueOf(pwd)).append(CryptoUtil.toHex(encrypted[index])).toString();
        }
        // String concatenation would write a null field as the text "null", so missing values
        // become empty tags instead.
        if (activity.reqRefNo == null) {
            activity.reqRefNo = "";
        }
        if (activity.verifyCode == null) {
            activity.verifyCode = "";
        }
        activity.reqTime = DateUtil.formatNow("yyyyMMddHHmmss");
        // 报文原文，仅用于计算MAC
        StringBuffer buffer = new StringBuffer().append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>")
                .append("<SetRetrievePwd>").append("<PackId>" + packId + "</PackId>").append("<AcctId>" + acctId + "</AcctId>")
                .append(new StringBuilder("<AccType>").append("00").append("</AccType>").toString())
                .append(new StringBuilder("<PwdType>").append("2").append("</PwdType>").toString())
                .append("<Pwd>" + pwd + "</Pwd>").append("<VerifyCode>" + activity.verifyCode + "</VerifyCode>")
                .append("<ReqRefNo>" + activity.reqRefNo + "</ReqRefNo>")
                .append(new StringBuilder("<PwdQuestion>").append("").append("</PwdQuestion>").toString())
                .append(new StringBuilder("<PwdAnswer>").append("").append("</PwdAnswer>").toString())
                .append("<TermNo>" + activity.termNo + "</TermNo>").append("<ReqTime>" + activity.reqTime + "</ReqTime>")
                .append("</SetRetrievePwd>");
        // Same scheme as requestRetrievePwd: a digest of the unsent XML text plus the key, so
        // buffer and map must stay in step.
        String mac = CryptoUtil.digest(new StringBuilder(String.valueOf(buffer.toString())).append(activity.macKey)
                .toString(), "UTF-8");
        LinkedHashMap map = new LinkedHashMap();
        map.put("PackId", packId);
        map.put("AcctId", acctId);
        map.put("AccType", "00");
        map.put("PwdType", "2");
        map.put("Pwd", pwd);
        map.put("VerifyCode", activity.verifyCode);
        map.put("ReqRefNo", activity.reqRefNo);
        map.put("PwdQuestion", "");
        map.put("PwdAnswer", "");
        map.put("TermNo", activity.termNo);
        map.put("ReqTime", activity.reqTime);
        map.put("Mac", mac);
        HashMap data = XmlUtil.singleEntryMap("data", XmlUtil.buildXml("SetRetrievePwd", map));
        activity.result = new HttpSoapRequester()
                .request("setRetrievePwd", data, ServiceType.UPMS, NetworkType.WAN);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.truncate_password);
        instance = this;

        // 初始化界面控件
        submitButton = (Button) this.findViewById(R.id.btnSubmit);
        getCodeButton = (Button) this.findViewById(R.id.btnGetCode);
        checkNumEdit = (EditText) this.findViewById(R.id.et_checkNum);
        newPwdEdit = (EditText) this.findViewById(R.id.et_newpwd);
        phoneView = (TextView) findViewById(R.id.tv_phoneNum);
        // Shows the masked form from StringUtil.maskPhone rather than the full number.
        phoneView.setText(StringUtil.maskPhone(account.getMobileNo()));   // 显示用户手机号
        confirmPwdEdit = (EditText) this.findViewById(R.id.et_newpwdconfirm);

        // One timer per activity, built with a reference back to it.
        passwordHelper = new ResetPwdCountDownTimer(this);

        // 指定密码是否可见
        showPasswordCheck = (CheckBox) findViewById(R.id.cb_show);
        // 为CheckBox添加事件监听器
        showPasswordCheck.setOnCheckedChangeListener(showPasswordListener);

        // 实例化消息接受者
        handler = new ResetPasswordHandler(this, (byte) 0);

        // 绑定事件监听器
        submitButton.setOnClickListener(submitListener);
        // getCodeListener and submitListener are field initializers, which run at construction
        // before onCreate, so both already exist here.
        getCodeButton.setOnClickListener(getCodeListener);
    }

    // 实现OnCheckedChangeListener接口，定义“是否显示密码”的处理
    private CompoundButton.OnCheckedChangeListener showPasswordListener = new PasswordVisibilityListener2(this);

    // 为获取验证码按钮绑定事件监听器
    View.OnClickListener getCodeListener = new SendResetCodeClickListener(this);

    // 为提交按钮绑定事件监听器
    View.OnClickListener submitListener = new ResetPasswordSubmitClickListener(this);

    //判断点击的是back键,销毁当前Activity，回到上一个Activity
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event){
        // Only the initial press finishes; calling overridePendingTransition right after finish()
        // swaps in the slide-out animation.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0){
            this.finish();
            overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
        }
        // Returns false for every key.
        return false;
    }
}
