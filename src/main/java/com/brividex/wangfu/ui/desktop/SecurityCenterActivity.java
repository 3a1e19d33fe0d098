/*
 * Lists three security options and opens the matching screen when one is clicked. Resetting the
 * pay password needs a bound phone number, passed in as the mobileNo extra.
 */
package com.brividex.wangfu.ui.desktop;

import android.os.Bundle;
import android.view.View;

import com.brividex.wangfu.R;
import com.brividex.wangfu.ui.BaseActivity;

/**
 * 安全中心选项界面
 *
 */
public class SecurityCenterActivity extends BaseActivity {
    // 用户手机号，跳转时传递过来的数据
    private String mobileNo = "";
    @Override
    public void onClick(View v) {
        // BaseActivity's own click handling runs before the option switch.
        super.onClick(v);
        switch (v.getId()) {
            // 修改登录密码
            case R.id.editPasswordIjv:
                startActivityWithAnim(EditPasswordActivity.class);
                break;
            // 修改支付密码
            case R.id.editPayPasswordIjv:
                startActivityWithAnim(ModifyPasswordActivity.class);
                break;
            // 重置支付密码
            case R.id.resetPayPasswordIjv:
                // An empty number, the default when no extra was passed, offers a dialog to bind
                // one instead of opening the reset screen.
                if (mobileNo.equals("")) {
                    showTwoButtonDialog(this, "该账户未绑定手机号码，现在绑定？",
                            "确定", "取消", new SecurityBindPhoneClickListener(this),
                            new SecurityCenterClickListener(this));
                } else {
                    startActivityWithAnim(ResettingPasswordActivity.class);
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_desktop_security_center);
        // A missing extra leaves the empty-string default, never null.
        if (getIntent().getStringExtra("mobileNo") != null) {
            mobileNo =  getIntent().getStringExtra("mobileNo");
        }
        // The same three ids that onClick switches on.
        setClickListeners(new int[]{R.id.editPasswordIjv,R.id.editPayPasswordIjv,R.id.resetPayPasswordIjv});
    }
}
