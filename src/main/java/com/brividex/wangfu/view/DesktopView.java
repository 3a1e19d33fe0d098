/*
 * Builds the account desktop screen: it inflates the desktop layout, finds its ListView and takes
 * the signed-in account from GlobalApplication once, at construction. refresh copies in the mobile
 * number, retitles rows 3 and 5 from the account's state and installs a new DesktopAdapter. The
 * list has no adapter until refresh is first called. The adapter and its click listeners read
 * activity, account and mobileNo back from this object.
 */
package com.brividex.wangfu.view;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;

import com.brividex.wangfu.R;
import com.brividex.wangfu.config.GlobalApplication;
import com.brividex.wangfu.model.OrderInfo2;

public final class DesktopView {

    public View view;
    public ListView listView;
    Activity activity;
    private DesktopAdapter adapter;
    public OrderInfo2 account;
    String mobileNo;
    private boolean loaded;
    /**
     * Titles in a fixed order. DesktopItemClickListener's case numbers and DesktopAdapter's icons
     * index the same positions.
     */
    String menuItems[];
    
    
    public DesktopView(Activity activity) {
        loaded = false;
        mobileNo = "";
        String as[] = new String[8];
        as[0] = "安全中心";
        as[1] = "关联账户";
        as[2] = "推荐收益";
        as[3] = "实名认证";
        as[4] = "卡信息";
        as[5] = "绑定手机号码";
        as[6] = "在线升级";
        as[7] = "退出账户";
        menuItems = as;
        this.activity = activity;
        // The account is read once here, and refresh works on this same reference.
        account = GlobalApplication.getInstance().getUserInfo();
        view = LayoutInflater.from(this.activity).inflate(R.layout.desktop, null);
        listView = (ListView)view.findViewById(R.id.desktop_display);
    }
    
    public final void refresh() {
        // An empty or null account number leaves mobileNo at its earlier value, which is "" at
        // first.
        if(!TextUtils.isEmpty(account.getMobileNo()))
            mobileNo = account.getMobileNo();
        if(account.getAuthStatus().equals("13") || account.getAuthStatus().equals("11"))
            menuItems[3] = "实名信息";
        else
            menuItems[3] = "实名认证";
        if("".equals(mobileNo))
            menuItems[5] = "绑定手机号码";
        else
            menuItems[5] = "修改手机号码";
        // A new adapter is made on each call, so every row is rebound with the updated titles.
        adapter = new DesktopAdapter(this, activity, menuItems);
        listView.setAdapter(adapter);
    }
    
    
    
}
