/*
 * Shows a user's personal certification details and lets them edit profession, address, contact
 * and email. onCreate asks the server for the profile through ApiClient.queryPersonInfo, with
 * PersonalInfoCallback receiving the reply, and starts with the submit button hidden.
 * submitProfile sends the edited fields through ApiClient.modifyPersonInfo, with
 * ModifyInfoCallback receiving the reply. The static hasUnsavedChanges flag decides whether the
 * back key asks to save first.
 */
package com.brividex.wangfu.ui.desktop;

import android.os.Bundle;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.brividex.wangfu.R;
import com.brividex.wangfu.config.EnvConfig;
import com.brividex.wangfu.config.ServiceUrls;
import com.brividex.wangfu.model.CertInfo;
import com.brividex.wangfu.ui.BaseActivity;

import java.util.LinkedHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import com.brividex.wangfu.net.api.ApiClient;

/**
 * 个人认证信息查看界面
 *
 */
public class RegisterPersonAuthViewActivity extends BaseActivity {

    /**
     * Set in onCreate and cleared in onDestroy only by the instance it points at.
     */
    public static RegisterPersonAuthViewActivity instance = null;// 页面实例


    /**
     * Static, so its value outlives a single instance of this activity.
     */
    static boolean hasUnsavedChanges = false; // 是否有未保存的修改内容

    // 根据用户编号获取用户个人信息
    TextView userNameView;  // 用户姓名
    TextView enUserNameView;    // 用户英文姓名
    TextView nationalityView;   // 国籍
    TextView sexView;   // 性别
    TextView certTypeView;  // 认证类型
    TextView certIdView;    // 认证编号
    //由用户输入
    EditText professionEdit;    //职业
    EditText addressEdit;    // 地址
    EditText contactEdit;    // 联系方式
    EditText emailEdit;     // 邮箱

    // 保存编辑状态
    String profession;  // 职业
    String email;   // 邮箱
    String addr;    // 地址

    CertInfo userProfile;   // 保存用户个人信息
    boolean submitting = false; // 是否正在保存数据

    //提交按钮
    Button menuButton;

    String realName;    // 载入时的职业
    String enRealName;  // 载入时的邮箱
    String nationality; // 载入时的地址
    String certType;    // 载入时的联系方式
    int pageIndex;

    String mobileNo;    // 手机号

    /**
     * Both watchers are built at construction with this activity, before onCreate runs.
     */
    final TextWatcher addressWatcher = new AuthInfoTextWatcher(this);  // 个人地址
    final TextWatcher emailWatcher = new ProfessionTextWatcher(this);   //所在行业

    /**
     * True when none of the listed ASCII or full-width punctuation characters appears anywhere in
     * str, so an empty string returns true. find() stops at the first match, so "a.b" returns
     * false.
     */
    public static boolean hasNoSpecialChars(String str) {
        String regEx = "[`~!@#$%^&*()+=|{}':;',\\[\\].<>/?~！@#￥%……&*（）——+|{}【】‘；：”“’。，、？]";
        Pattern p = Pattern.compile(regEx);
        Matcher m = p.matcher(str);
        return !m.find();
    }

    /**
     * Does nothing when account is null. Sends the values last stored in the profession, addr,
     * mobileNo and email fields, not the edit boxes, so these must be copied there first. The
     * loading dialog is shown before the call that takes ModifyInfoCallback.
     */
    protected final void submitProfile() {
        if (account != null) {
            final LinkedHashMap kwArgs = new LinkedHashMap();
            kwArgs.put("profession", profession);
            kwArgs.put("addr", addr);
            kwArgs.put("mobileNo", mobileNo);
            kwArgs.put("email", email);
            kwArgs.put("userAccount", account.getUserAccount());
            showLoadingDialog();
            ApiClient.modifyPersonInfo(kwArgs,
                    new ModifyInfoCallback(this));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;

        setContentView(R.layout.activity_person_auth_view);

        // 个人信息显示控件
        userNameView = (TextView) findViewById(R.id.tv_userName);
        enUserNameView = (TextView) findViewById(R.id.tv_enUserName);
        nationalityView = (TextView) findViewById(R.id.tv_guoji);
        sexView = (TextView) findViewById(R.id.tv_sex);
        certTypeView = (TextView) findViewById(R.id.tv_certType);
        certIdView = (TextView) findViewById(R.id.tv_certId);

        // 由用户编辑的信息
        professionEdit = (EditText) findViewById(R.id.tv_profession);
        addressEdit = (EditText) findViewById(R.id.tv_address);
        contactEdit = (EditText) findViewById(R.id.tv_contact);
        emailEdit = (EditText) findViewById(R.id.tv_email);

        // 获取用户编号及商户号
        String userAccount = account.getAcctId();
        // The card id is the default terminal number; with ServiceUrls.useTestServer set, the
        // merchant id is used instead.
        String terminalNo = EnvConfig.cardId;
        if (ServiceUrls.useTestServer ){
            terminalNo = EnvConfig.merchantId;
        }

        LinkedHashMap kwargs = new LinkedHashMap();
        kwargs.put("interface_code", "3201");   // 接口码
        kwargs.put("terminal_no", terminalNo);    // 商户号
        // The same account id fills both acct_id and qry_acc_id, so the query asks for the user's
        // own record.
        kwargs.put("acct_id", userAccount);  // 用户编号
        kwargs.put("acct_type", "");
        kwargs.put("qry_acc_id", userAccount);
        kwargs.put("qry_passwd", "");
        kwargs.put("sign", "");

        ApiClient.queryPersonInfo(kwargs,
                new PersonalInfoCallback(this));
        menuButton = (Button) findViewById(R.id.btnMenu);
        // It starts invisible, but its click listener is still attached below.
        menuButton.setVisibility(View.INVISIBLE);

        menuButton.setOnClickListener(new PersonalInfoSubmitClickListener(this));
    }

    //判断点击的是back键,销毁当前Activity，回到上一个Activity
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event){
        // Only the initial press counts, since getRepeatCount() is 0 only then. With unsaved
        // changes, a two-button dialog asking whether to save replaces finishing.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0){
            if(hasUnsavedChanges) {
                showTwoButtonDialog(
                        instance,
                        "是否保存修改?",
                        "确定",
                        "取消",
                        new SaveInfoClickListener(this),
                        new CancelInfoClickListener(this)
                );
            } else {
                finish();
            }
        }
        // Returns false for every key, including back.
        return false;
    }

    @Override
    protected void onDestroy() {
        // Keeps a newer instance's static reference from being cleared by an older one's destroy.
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }

}
