/*
 * Handles a tap on a desktop row, choosing by the position DesktopAdapter passed in and reading
 * the signed-in account and mobile number through adapter.view. Most branches start an activity
 * with a push-left transition. Rows 1, 5 and 7 may first ask through
 * BaseActivity.showTwoButtonDialog and hand the pending step to the small listener classes, which
 * reach back through this object or the adapter. The choices for rows 1, 3 and 5 depend on the
 * account's auth status code, its password type and whether a mobile number is stored.
 */
package com.brividex.wangfu.view;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.brividex.share.ShareHomeActivity;
import com.brividex.wangfu.R;
import com.brividex.wangfu.ui.BaseActivity;
import com.brividex.wangfu.ui.ChangePasswordActivity;
import com.brividex.wangfu.ui.desktop.BindNumberActivity;
import com.brividex.wangfu.ui.desktop.CertificationMainActivity;
import com.brividex.wangfu.ui.desktop.ModifyNumberActivity;
import com.brividex.wangfu.ui.desktop.RegisterPersonAuthViewActivity;
import com.brividex.wangfu.ui.desktop.SecurityCenterActivity;
import com.brividex.wangfu.ui.relevance.RelevanceBarCardActivity;
import com.brividex.wangfu.ui.user.CardMessageActivity;
import com.brividex.wangfu.ui.user.UserAccountActivity;
import com.brividex.wangfu.ui.version.VersionInfoActivity;

final class DesktopItemClickListener implements android.view.View.OnClickListener{

    /**
     * Public so that the dialog listeners built with this object can reach the DesktopView and its
     * activity.
     */
    public final DesktopAdapter adapter;
    /**
     * The row index, 0 to 7, matching DesktopView.menuItems; any other value falls to default and
     * does nothing.
     */
    private final int position;

    public DesktopItemClickListener(DesktopAdapter desktopadapter, int i) {
        adapter = desktopadapter;
        position = i;
    }

    public final void onClick(View view) {
       // One Intent is made per click and shared by the branches; case 1 hands it to
       // CertificationClickListener without launching it.
       Intent intent = new Intent();
    switch (position) {
    default:
        break;

    case 0:
        // Password type "3" goes straight to ChangePasswordActivity with password, type and card
        // number. Any other type, null included, opens SecurityCenterActivity with mobileNo, which
        // is "" when no number is stored.
        if("3".equals(adapter.view.account.getPasswordType())) {
            intent.setClass(adapter.view.activity, ChangePasswordActivity.class);
            intent.putExtra("Password", adapter.view.account.getPassword());
            intent.putExtra("Type", adapter.view.account.getPasswordType());
            intent.putExtra("CardNo", adapter.view.account.getCardNo());
        } else {
            intent.setClass(adapter.view.activity, SecurityCenterActivity.class);
            intent.putExtra("mobileNo", adapter.view.mobileNo);
        }
        adapter.view.activity.startActivity(intent);
       adapter.view.activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
        break;

    case 4:
        intent.setClass(adapter.view.activity, CardMessageActivity.class);
        adapter.view.activity.startActivity(intent);
        adapter.view.activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
        break;

    case 1:
        // Auth codes 90, 21 and 23 prompt to start real-name verification, 01 and 03 only toast
        // that review is in progress, 13 and 11 open RelevanceBarCardActivity, and any other code
        // does nothing. getAuthStatus must not be null here, or equals throws.
        if(adapter.view.account.getAuthStatus().equals("90") || adapter.view.account.getAuthStatus().equals("21") || adapter.view.account.getAuthStatus().equals("23"))
        {
            // The message asks whether to verify this card's real name now. The confirm listener
            // gets the still-empty intent, and the cancel listener gets this object.
            BaseActivity.showTwoButtonDialog(adapter.view.activity, "该卡尚未通过实名认证，马上去实名？", "确定", "取消", new CertificationClickListener(this, intent), new DismissClickListener(this));
            break;
        }
        // The literal duration 0 is Toast.LENGTH_SHORT.
        if(adapter.view.account.getAuthStatus().equals("01") || adapter.view.account.getAuthStatus().equals("03"))
            Toast.makeText(adapter.view.activity, "实名认证审核中...", 0).show();
        else
        if(adapter.view.account.getAuthStatus().equals("13") || adapter.view.account.getAuthStatus().equals("11"))
        {
            // This launch has no overridePendingTransition call, so it uses the default animation.
            intent.setClass(adapter.view.activity, RelevanceBarCardActivity.class);
            adapter.view.activity.startActivity(intent);
        }
        break;

    case 2:
        intent.setClass(adapter.view.activity, ShareHomeActivity.class);
        intent.putExtra("UserNo", adapter.view.account.getUserNo());
        adapter.view.activity.startActivity(intent);
        adapter.view.activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
        break;

    case 3:
        // Row 3 sorts the same codes differently. 90 and 21 start certification with RegId and
        // IsSenior false. 01 and 03 pass action 1 to the activity, which must then be a
        // UserAccountActivity or the cast throws ClassCastException. 13 and 11 open
        // RegisterPersonAuthViewActivity. Every other code, 23 included, starts certification with
        // RegId but no IsSenior extra.
        if(adapter.view.account.getAuthStatus().equals("90") || adapter.view.account.getAuthStatus().equals("21"))
        {
            intent.putExtra("RegId", adapter.view.account.getUserNo());
            intent.setClass(adapter.view.activity, CertificationMainActivity.class);
            intent.putExtra("IsSenior", false);
            adapter.view.activity.startActivity(intent);
            adapter.view.activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
        } else
        if(adapter.view.account.getAuthStatus().equals("01") || adapter.view.account.getAuthStatus().equals("03"))
            ((UserAccountActivity) (adapter.view.activity)).processAccountAction(1);
        else
        if(adapter.view.account.getAuthStatus().equals("13") || adapter.view.account.getAuthStatus().equals("11"))
        {
            intent.setClass(adapter.view.activity, RegisterPersonAuthViewActivity.class);
            adapter.view.activity.startActivity(intent);
            adapter.view.activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
        } else
        {
            intent.putExtra("RegId", adapter.view.account.getUserNo());
            intent.setClass(adapter.view.activity, CertificationMainActivity.class);
            adapter.view.activity.startActivity(intent);
            adapter.view.activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
        }
        break;

    case 5:
        // An empty mobileNo means no phone is bound, because DesktopView only replaces its ""
        // start value with a non-empty account number. A stored number goes to
        // ModifyNumberActivity instead.
        if("".equals(adapter.view.mobileNo))
        {
            String s = adapter.view.account.getPasswordType();
            String s1 = null;
            // Type "0" opens BindNumberActivity and finishes the desktop activity, so going back
            // does not return to it.
            if("0".equals(s))
            {
                Intent bindIntent = new Intent();
                bindIntent.setClass(adapter.view.activity, BindNumberActivity.class);
                adapter.view.activity.startActivity(bindIntent);
                adapter.view.activity.finish();
                adapter.view.activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
            } else
                
            {
                // Types 1, 2 and 3 pick a prompt about an unset payment password, an unset login
                // password, or no password at all.
                if("1".equals(s))
                    s1 = "尚未设置支付密码,现在去设置?";
                else
                if("2".equals(s))
                    s1 = "尚未设置登录密码,现在去设置?";
                else
                if("3".equals(s))
                    s1 = "尚未设置密码,现在去设置?";
                // parseInt throws NumberFormatException on a null or non-numeric type, and a type
                // of 4 or more shows nothing. For example, "2" parses to 2, which is below 4, so
                // the login-password prompt appears with a ChangePasswordClickListener carrying
                // "2".
                if(Integer.parseInt(s) < 4)
                    BaseActivity.showTwoButtonDialog(adapter.view.activity, s1, "确定", "取消", new ChangePasswordClickListener(adapter, s), new CancelPasswordClickListener(adapter));
            }
        } else
        {
            intent.setClass(adapter.view.activity, ModifyNumberActivity.class);
            adapter.view.activity.startActivity(intent);
            adapter.view.activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
        }
        break;

    case 6:
        // Row 6 opens the version info screen and is the row that can carry the red update spot.
        intent.setClass(adapter.view.activity, VersionInfoActivity.class);
        adapter.view.activity.startActivity(intent);
        adapter.view.activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
        break;

    case 7:
        // Logout is confirmed first. Both listeners get this object so they can reach the activity
        // through adapter.view.
        BaseActivity.showTwoButtonDialog(adapter.view.activity, "确定退出账户", "确定", "取消", new LogoutClickListener(this), new CancelLogoutClickListener(this));
        break;
    }
    }

}
