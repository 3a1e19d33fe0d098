/*
 * Screen that shows a user's referral earnings and offers a share menu. onCreate reads the user
 * number, builds the share link and disables the share button. It then starts a background query
 * whose reply EarningsHandler writes into the text views. The share button builds popupWindow.
 * Each line_* handler dismisses it and sends a fixed promotional text plus the link to one
 * channel: WeChat favourite or timeline, QQ, Weibo, SMS or a copy screen.
 */
package com.brividex.share;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.Menu;
import android.view.View;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.brividex.share.copy.CopyActivity;
import com.brividex.share.qq.QQShareActivity;
import com.brividex.share.sina.SinaActivity;
import com.brividex.share.wechat.ShareChannelLauncher;
import com.brividex.wangfu.R;
import com.brividex.wangfu.config.AppConfig;
import com.brividex.wangfu.config.GlobalApplication;
import com.brividex.wangfu.param.XmlUtil;
import com.brividex.wangfu.net.NetworkType;
import com.brividex.wangfu.net.HttpSoapRequester;
import com.brividex.wangfu.net.ServiceType;
import com.brividex.wangfu.util.DateUtil;
import com.brividex.wangfu.util.CryptoUtil;

import java.util.HashMap;
import java.util.LinkedHashMap;

public class ShareHomeActivity extends com.brividex.wangfu.ui.BaseActivity {

    View rewardRuleView;
    Button shareButton;
    TextView recommendCountView, yesterdayMoneyView, monthMoneyView, totalMoneyView;
    public String appName = "网付钱包";
            String userNo;
    /**
     * Base link; onCreate appends userNo once, so the full link exists only after onCreate.
     */
    public String shareUrl = "http://www.wallet-portal.example/sign-reb.do?userNo=", shareContent;
    /**
     * Created in onCreate before the query thread starts, so a handler is ready to receive the
     * reply.
     */
    Handler resultHandler;
    /**
     * Stays null until the share button is first clicked, because SharePopupListener creates it
     * there.
     */
    protected PopupWindow popupWindow;
    private final int defaultMode = 1;

    /**
     * Stays empty until queryEarnings stores the server reply; EarningsHandler treats an empty
     * value as a network error.
     */
    String queryResult = "";

    /**
     * Default suffix for amounts, replaced in onCreate when the user info carries a currency.
     */
    String currency = "CNY";

    // 查询推荐收益，结果存入 queryResult
    static void queryEarnings(ShareHomeActivity activity) {
        // The current time in milliseconds serves as the packet id, so each request gets a new
        // value.
        String packId = String.valueOf(System.currentTimeMillis());
        String termNo = AppConfig.termNo;
        String reqTime = DateUtil.formatNow("yyyyMMddHHmmss");
        String macKey = AppConfig.macKey;
        StringBuffer s = new StringBuffer();
        s.append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>");
        s.append("<RecommendEarnings>");
        s.append("<PackId>" + packId + "</PackId>");
        s.append("<TermNo>" + termNo + "</TermNo>");
        s.append("<UserNo>" + activity.userNo + "</UserNo>");
        s.append("<ReqTime>" + reqTime + "</ReqTime>");
        s.append("</RecommendEarnings>");
        // Mac 由报文拼接密钥后计算
        String mac = CryptoUtil.digest(s.toString() + macKey, "UTF-8");
        // LinkedHashMap keeps insertion order, so buildXml emits the elements in the same order as
        // the MAC input.
        LinkedHashMap params = new LinkedHashMap();
        params.put("PackId", packId);
        params.put("TermNo", termNo);
        params.put("UserNo", activity.userNo);
        params.put("ReqTime", reqTime);
        params.put("Mac", mac);
        HashMap data = XmlUtil.singleEntryMap("data", XmlUtil.buildXml("RecommendEarnings", params));
        // The call returns the response string directly, so this method blocks until the reply
        // arrives and is run from a worker thread.
        activity.queryResult = new HttpSoapRequester().request("RecommendEarningsQuery", data, ServiceType.UPMS, NetworkType.WAN);
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.share_home);
        // The user info currency is only used when it is not null; otherwise "CNY" remains.
        if (GlobalApplication.getInstance().getUserInfo().getCurrency() != null) {
            currency = GlobalApplication.getInstance().getUserInfo().getCurrency();
        }
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            userNo = bundle.getString("UserNo");
        }
        // With no extras or no "UserNo", the link stays the bare base ending in "userNo="; with
        // "U100" it ends in "userNo=U100".
        if (userNo != null) {
            shareUrl += userNo;
        }

        rewardRuleView = findViewById(R.id.reward_rule);
        rewardRuleView.setOnClickListener(new RewardRuleListener(this));

        shareButton = (Button) findViewById(R.id.btn_share);

        // Disabled until EarningsHandler processes the query reply, so sharing cannot start before
        // then.
        shareButton.setEnabled(false);

        shareButton.setOnClickListener(new SharePopupListener(this));
        recommendCountView = (TextView) findViewById(R.id.recommend_people_number);
        yesterdayMoneyView = (TextView) findViewById(R.id.yesterday_money);
        monthMoneyView = (TextView) findViewById(R.id.month_money);
        totalMoneyView = (TextView) findViewById(R.id.total_money);

        resultHandler = new EarningsHandler(this);

        // The loading dialog is shown before the thread starts and is closed in EarningsHandler.
        showCancelableLoadingDialog(false);
        new EarningsQueryThread(this).start();

    }

    /**
     * Each line_* and cancelShare method dismisses popupWindow first, so it relies on
     * SharePopupListener having created it.
     */
    public void line_one_imgbtn1(View v) {
        popupWindow.dismiss();    //关闭popup界面
        shareContent = "【一卡在手，轻松网付】网付是一张国际通用的标准支付账户，可轻松在万事达卡的线上、线下合作商家支付使用。";
        ShareChannelLauncher await = new ShareChannelLauncher(this);
        // The favourite share passes "推荐收益" as the third argument and the promotional text as the
        // fourth.
        await.share("favourite", shareUrl, "推荐收益", shareContent);

    }

    public void line_one_imgbtn2(View v) {
        popupWindow.dismiss();    //关闭popup界面

        shareContent = "【一卡在手，轻松网付】网付是一张国际通用的标准支付账户，可轻松在万事达卡的线上、线下合作商家支付使用。";
        ShareChannelLauncher await = new ShareChannelLauncher(this);
        // The timeline share passes the promotional text third and appName fourth, the reverse of
        // the favourite call.
        await.share("timeline", shareUrl, shareContent, appName);
    }

    public void line_one_imgbtn3(View v) {
        popupWindow.dismiss();    //关闭popup界面
        // QQ gets the text without the bracketed slogan, which is sent separately as "title".
        shareContent = "网付是一张国际通用的标准支付账户，可轻松在万事达卡的线上、线下合作商家支付使用。";
        Intent intent = new Intent();
        intent.setClass(ShareHomeActivity.this, QQShareActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("appName", "网付钱包");
        bundle.putString("title", "【一卡在手，轻松网付】");
        bundle.putString("shareContent", shareContent);
        bundle.putString("targetUrl", shareUrl);
        bundle.putString("imageUrl", "http://www.payment-images.example/www/pro1/images/pro_intro/bank_ico/wallet_logo.gif");
        intent.putExtras(bundle);
        startActivity(intent);
        this.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);

    }

    public void line_one_imgbtn4(View v) {
        popupWindow.dismiss();    //关闭popup界面

        shareContent = "【一卡在手，轻松网付】网付是一张国际通用的标准支付账户，可轻松在万事达卡的线上、线下合作商家支付使用。";
        // The Weibo text is the slogan and content, a space, the link, then a trailing space.
        StringBuffer s = new StringBuffer();
        s.append(shareContent);
        s.append(" ");
        s.append(shareUrl);
        s.append(" ");
        Intent intent = new Intent();
        intent.setClass(ShareHomeActivity.this, SinaActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("shareContent", s.toString());
        intent.putExtras(bundle);
        startActivity(intent);
        this.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);

    }

    public void line_two_imgbtn1(View v) {
        popupWindow.dismiss();    //关闭popup界面

        // The SMS body joins content and link with no space between them.
        shareContent = "【一卡在手，轻松网付】网付是一张国际通用的标准支付账户，可轻松在万事达卡的线上、线下合作商家支付使用。";
        StringBuffer s = new StringBuffer();
        s.append(shareContent);
        s.append(shareUrl);
        s.append(" ");
        // An "smsto:" URI with an empty number opens the messaging app with no recipient filled
        // in.
        Uri smsToUri = Uri.parse("smsto:" + "");
        Intent intent = new Intent(android.content.Intent.ACTION_SENDTO, smsToUri);
        intent.putExtra("sms_body", s.toString());
        startActivity(intent);
    }

    public void line_two_imgbtn2(View v) {
        popupWindow.dismiss();    //关闭popup界面
        // The copy screen gets the same text as the SMS body: content, link, trailing space.
        shareContent = "【一卡在手，轻松网付】网付是一张国际通用的标准支付账户，可轻松在万事达卡的线上、线下合作商家支付使用。";
        StringBuffer s = new StringBuffer();
        s.append(shareContent);
        s.append(shareUrl);
        s.append(" ");
        Intent intent = new Intent();
        intent.setClass(ShareHomeActivity.this, CopyActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("shareContent", s.toString());
        intent.putExtras(bundle);
        startActivity(intent);
        this.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
    }

    public void cancelShare(View v) {
        popupWindow.dismiss();    //关闭popup界面
    }

    /**
     * Toggles the share popup each time the options menu is prepared. It does nothing until the
     * share button has created the popup, and always returns true.
     */
    public boolean onPrepareOptionsMenu(Menu menu) {

        if (popupWindow != null) {
            if (popupWindow.isShowing()) {
                popupWindow.dismiss();
            } else {
                popupWindow.showAtLocation((View) findViewById(R.id.share_home_parent_layout), Gravity.BOTTOM, 0, 0);
            }
        }
        return true;
    }

}
