/*
 * Confirms a top-up order for the account number passed in the QQNum extra. onCreate splits the
 * ProductInfo extra into card, price and amount fields, starts an account query, and sends a
 * signed catalogProductPriceQry request. onResult shows the settlement price or the amount, or
 * closes the screen on any failure. The static helpers take the activity and read and write its
 * package-visible fields: checkPay queries the card fee for "7001", sendDirectCharge builds and
 * sends a signed directCharge request and saves the order in the "QQPayInfo" preferences, and
 * startGatheringPos forwards the order to GatheringPosActivity.
 */
package com.brividex.wangfu.ui.pay;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brividex.wangfu.R;
import com.brividex.wangfu.config.EnvConfig;
import com.brividex.wangfu.model.CardInfo;
import com.brividex.wangfu.model.CatalogPriceResult;
import com.brividex.wangfu.net.HttpSoapRequester;
import com.brividex.wangfu.net.NetworkType;
import com.brividex.wangfu.net.ServiceType;
import com.brividex.wangfu.param.XmlUtil;
import com.brividex.wangfu.parse.CatalogPriceParser;
import com.brividex.wangfu.ui.BaseActivity;
import com.brividex.wangfu.ui.quickpay.GatheringPosActivity;
import com.brividex.wangfu.util.CryptoUtil;
import com.brividex.wangfu.util.DateUtil;
import com.brividex.wangfu.util.DialogUtil;
import com.brividex.wangfu.util.CipherUtil;
import com.brividex.wangfu.util.KeyUtil;

import java.security.SecureRandom;
import java.util.HashMap;
import java.util.LinkedHashMap;

/**
 * QQ支付验证页
 */
public class QQPayVerifyActivity extends BaseActivity {

    /**
     * Parsed reply to getSettPrice; it is set only in onResult.
     */
    private CatalogPriceResult settlementPrice;
    private RelativeLayout cardLayout;
    private RelativeLayout zxingLayout;
    TextView remarkView;
    String settPrice;
    String appSignKey;
    private String productInfo;
    ImageView splitImage;
    String phoneNum;
    String amount;
    private TextView payMoneyView;
    private TextView qqNumView;
    private TextView moneyView;
    String qqNum;
    Intent intent;
    Intent resultIntent;
    Intent nextIntent;
    Bundle extras;
    String responseXml = "";
    /**
     * Set in onCreate. onResult finishes the screen through it, and startGatheringPos uses it as
     * the Intent context.
     */
    public static QQPayVerifyActivity instance = null;
    Handler handler;
    HttpSoapRequester requestClient;
    String storeNo;
    CardInfo payModel;
    String price;
    String cardId;
    String priceId;
    String terminalNo;
    private String bizType;
    String signKey;
    String requestTime;
    String acctId;
    String tradeNo;
    String chargeCount;
    String mobileNo;
    String payType;
    String tranType;
    String tranAccount;
    String payAmount;
    String tradeDate;
    /**
     * Built at field initialisation with this activity, so each listener can reach the activity's
     * fields once onCreate has filled them.
     */
    private View.OnClickListener settPriceListener = new QQPayVerifyConfirmListener(
            this);
    private View.OnClickListener cardListener = new QQPayBalanceClickListener(this);
    private View.OnClickListener zxingListener = new QQPayBarcodeClickListener(this);
    String operator;
    String payPassword;
    private String merchantNo;

    /*
     * 画面初始化
     * 
     * @param Bundle savedInstanceState
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_qq_verify);
        instance = this;
        getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        payModel = new CardInfo();
        payMoneyView = (TextView) findViewById(R.id.tv_paymoney);
        remarkView = (TextView) findViewById(R.id.tv_remark);
        cardLayout = (RelativeLayout) findViewById(R.id.rl_card);
        zxingLayout = (RelativeLayout) findViewById(R.id.rl_zxing);
        zxingLayout.setOnClickListener(zxingListener);
        splitImage = (ImageView) findViewById(R.id.iv_split);
        cardLayout.setOnClickListener(cardListener);
        findViewById(R.id.rl_yishua).setOnClickListener(settPriceListener);

        qqNumView = (TextView) findViewById(R.id.tv_QQNum);
        moneyView = (TextView) findViewById(R.id.tv_money);
        intent = getIntent();
        extras = intent.getExtras();
        // ProductInfo must be present whenever extras exist, because it is split without a null
        // check.
        if (extras != null) {
            productInfo = extras.getString("ProductInfo");
            qqNum = extras.getString("QQNum");
            qqNumView.setText(qqNum);
            // Expected form is cardId-priceId-price-payAmount; "A1-B2-50-48.5" gives cardId "A1",
            // priceId "B2", price "50" and payAmount "48.5". Any other part count leaves all four
            // fields null.
            String[] product = productInfo.split("-");
            if (product.length == 4) {
                cardId = product[0];
                priceId = product[1];
                price = product[2];
                payAmount = product[3];
            }
            // price is non-null only after a four-part split, so the amount shown here comes from
            // a well-formed ProductInfo.
            if (price != null) {
                moneyView.setText(payAmount);
            }
        }

        handler = new QQPayResultHandler(this);

        // The account query's result goes to QQPayBalanceHandler, separate from the
        // settlement-price request below.
        queryAccountInfo(new QQPayBalanceHandler(this));

        merchantNo = EnvConfig.orderCode;
        terminalNo = EnvConfig.terminalId;
        appSignKey = EnvConfig.terminalKey;
        bizType = "2";

        // The signature digests merchantNo, terminalNo, bizType, price, cardId, priceId and the
        // terminal key in this order. The key is never sent, and the empty account, mobileNo and
        // productID fields are not signed.
        String signValue = merchantNo + terminalNo + bizType + price + cardId
                + priceId + appSignKey;

        String sign = CryptoUtil.digest(signValue);

        // 组织请求报文
        LinkedHashMap<String, String> map = new LinkedHashMap<String, String>();
        map.put("storeNo", merchantNo);
        map.put("terminalNo", terminalNo);
        map.put("account", "");
        map.put("mobileNo", "");
        map.put("saleMoney", price);
        map.put("cardID", cardId);
        map.put("priceID", priceId);
        map.put("productID", "");
        map.put("bizType", bizType);
        map.put("sign", sign);

        // The request XML is sent as the single parameter named requestXml.
        HashMap params = XmlUtil
                .singleEntryMap("requestXml", XmlUtil.buildXml(
                        "catalogProductPriceQry", map));

        // onResult dismisses this dialog first, whatever the outcome.
        showCancelableLoadingDialog(false);
        sendRequest("getSettPrice", params, ServiceType.CASE,
                NetworkType.WAN);
    }

    /*
     * 返回向前切换动画
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first press acts, so a held key does not finish the screen twice. The method
        // returns false, so the event still counts as unhandled.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
            this.finish();
            // 返回向前切换
            overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
        }
        return false;
    }

    @Override
    public final boolean onResult(String action, String result, int statusCode) {
        super.onResult(action, result, statusCode);

        dismissLoadingDialog();
        if (statusCode == 200) {
            // An empty reply body is treated the same as a failed price query.
            if (action.equals("getSettPrice") && !result.equals("")) {
                // 解析结算价报文
                settlementPrice = CatalogPriceParser.parseCatalogPrice(result);
                // Only result code "0" counts as success; any other code shows a toast and closes
                // the screen.
                if ("0".equals(settlementPrice.getResultCode())) {
                    DialogUtil.dismiss();
                    settPrice = settlementPrice.getSettPrice();
                    amount = settlementPrice.getAmount();

                    // Account type "3" sees settPrice and other types see amount. amount is also
                    // what startGatheringPos passes on as Amount.
                    if (account.getAccountType().equals("3")) {
                        payMoneyView
                                .setText(Html
                                        .fromHtml("<font color=#ea5604>"
                                                + settPrice
                                                + "</font>元"));
                    } else {
                        payMoneyView
                                .setText(Html
                                        .fromHtml("<font color=#ea5604>"
                                                + amount
                                                + "</font>元"));
                    }
                } else {
                    showShortToast("获取结算价失败");
                    QQPayVerifyActivity.instance.finish();
                }

            } else {
                showShortToast("获取结算价失败");
                QQPayVerifyActivity.instance.finish();
            }
        } else {
            // Any status other than 200 is reported as a network error and closes the screen.
            showShortToast("网络异常");
            QQPayVerifyActivity.instance.finish();
        }

        return true;
    }

    /*
     * 发起业务"7001"的支付检查
     */
    static void checkPay(QQPayVerifyActivity activity) {
        // Business code "7001" is the same value that startGatheringPos sends as IsPay.
        activity.queryCardFee("7001", new QQPayVerifyResultHandler(activity));
    }

    /*
     * 组织并发送直充请求, 同时保存本次订单信息
     */
    static void sendDirectCharge(QQPayVerifyActivity activity) {
        // A 14-digit timestamp that is both signed and saved as PayTime, so both must use this one
        // value.
        activity.requestTime = DateUtil.formatNow("yyyyMMddHHmmss");
        activity.appSignKey = EnvConfig.terminalKey;
        activity.signKey = EnvConfig.terminalKey;
        activity.terminalNo = EnvConfig.terminalId;
        activity.storeNo = EnvConfig.orderCode;
        activity.phoneNum = activity.account.getPhoneNum();
        activity.acctId = activity.account.getAcctId();
        activity.mobileNo = activity.account.getMobileNo();
        // orderNo is the last six characters of acctId followed by the random value. acctId
        // "1234567890" with random 42 gives "56789042". acctId must have at least six characters
        // or substring throws.
        int random = Math.abs(new SecureRandom().nextInt());
        String orderNo;
        if (activity.mobileNo.length() <= 10) {
            orderNo = activity.acctId.substring(activity.acctId.length() - 6)
                    + String.valueOf(random);
        } else {
            orderNo = activity.acctId.substring(activity.acctId.length() - 6)
                    + String.valueOf(random);
        }
        activity.chargeCount = "1";
        activity.payType = "00";
        activity.operator = activity.account.getOperator();
        // The signature covers storeNo, terminalNo, qqNum, two empty strings matching server and
        // area, orderNo, cardId, priceId, chargeCount, payType, requestTime and signKey in this
        // order. operator, acctId and the password are sent but not signed.
        String sign = CryptoUtil.digest(activity.storeNo + activity.terminalNo
                + activity.qqNum + "" + "" + orderNo + activity.cardId
                + activity.priceId + activity.chargeCount + activity.payType
                + activity.requestTime + activity.signKey);

        // 组织请求报文
        LinkedHashMap<String, String> map = new LinkedHashMap<String, String>();
        map.put("storeNo", activity.storeNo);
        map.put("terminalNo", activity.terminalNo);
        map.put("account", activity.qqNum);
        map.put("server", "");
        map.put("area", "");
        map.put("orderNo", orderNo);
        map.put("cardId", activity.cardId);
        map.put("priceId", activity.priceId);
        map.put("operator", activity.operator);
        map.put("chargeCount", activity.chargeCount);
        map.put("payType", activity.payType);
        map.put("requestTime", activity.requestTime);
        map.put("sign", sign);

        // 加密支付密码并转为十六进制字符串
        byte[] encrypted = CipherUtil.encrypt(
                CryptoUtil.toBytes(activity.payPassword),
                KeyUtil.getKey(activity.signKey));
        String encryptedPassword = "";
        for (int i = 0; i < encrypted.length; i++) {
            encryptedPassword = encryptedPassword + CryptoUtil.toHex(encrypted[i]);
        }
        map.put("acctId", activity.account.getAcctId());
        map.put("payPassWord", encryptedPassword);
        map.put("checkType", "01");

        // The order is saved before the request is sent, so it stays stored even if the charge
        // fails. PayAmount stores price, not payAmount.
        SharedPreferences.Editor editor = activity.getSharedPreferences(
                "QQPayInfo", 0).edit();
        editor.putString("StroeSerNum", orderNo);
        editor.putString("PhoneNum", activity.phoneNum);
        editor.putString("PayAmount", activity.price);
        editor.putString("PayTime", activity.requestTime);
        editor.commit();

        HashMap params = XmlUtil.singleEntryMap("requestXml",
                XmlUtil.buildXml("directCharge", map));
        // A new requester is made on each call. The reply is left in responseXml and the helper
        // itself returns nothing.
        activity.requestClient = new HttpSoapRequester();
        activity.responseXml = activity.requestClient.request("directCharge",
                params, ServiceType.IPHONE, NetworkType.WAN);
    }

    /*
     * 跳转到收款POS页面
     */
    static void startGatheringPos(QQPayVerifyActivity activity) {
        // This overwrites the activity's intent and extras fields, which onCreate had filled from
        // the launching Intent.
        activity.intent = new Intent();
        activity.intent.setClass(instance, GatheringPosActivity.class);
        activity.extras = new Bundle();
        activity.tranAccount = activity.account.getTranAccount();
        activity.extras.putString("Amount", activity.amount);
        activity.extras.putString("TranAccount", activity.tranAccount);
        activity.extras.putString("IsPay", "7001");
        activity.extras.putString("TradeDate", activity.tradeDate);
        activity.extras.putString("TradeNo", activity.tradeNo);
        activity.extras.putString("PayAmount", activity.payAmount);
        // tradeDate and tradeNo are not set in this class, so they pass on whatever values other
        // code has assigned.
        activity.extras.putInt("PosType", 4);
        activity.extras.putString("QQNum", activity.qqNum);
        activity.extras.putString("CardID", activity.cardId);
        activity.extras.putString("PriceID", activity.priceId);
        activity.intent.putExtras(activity.extras);
        activity.startActivity(activity.intent);
        // The dialog is dismissed after the next screen is started.
        DialogUtil.dismiss();
        activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
    }
}
