/*
 * Serves as the common parent of the app's screens. Each instance registers itself in static
 * fields when created, so static helpers can reach the newest screen. It also supplies dialogs,
 * toasts, navigation, bottom-tab switching, keyboard hiding and text formatting. Account, card-fee
 * and real-name requests are built from the account snapshot and EnvConfig values, signed with
 * CryptoUtil.digest over a fixed field order, wrapped as XML through XmlUtil and sent with
 * RequestTask, whose handler receives the reply. The static state (currentActivity, activityStack,
 * dialogStack, lastClickTime and the timeout flags) is shared by every instance, so the static
 * request helpers that read currentActivity need at least one onCreate to have run first.
 */
package com.brividex.wangfu.ui;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.brividex.wangfu.R;
import com.brividex.wangfu.api.ApiRequester;
import com.brividex.wangfu.config.AppConfig;
import com.brividex.wangfu.config.EnvConfig;
import com.brividex.wangfu.config.GlobalApplication;
import com.brividex.wangfu.db.DbManager;
import com.brividex.wangfu.model.OrderInfo2;
import com.brividex.wangfu.net.NetworkRequest;
import com.brividex.wangfu.net.NetworkType;
import com.brividex.wangfu.net.RequestTask;
import com.brividex.wangfu.net.ServiceType;
import com.brividex.wangfu.param.XmlUtil;
import com.brividex.wangfu.ui.desktop.BitmapUtils;
import com.brividex.wangfu.ui.user.UserAccountActivity;
import com.brividex.wangfu.util.AmountUtil;
import com.brividex.wangfu.util.CryptoUtil;
import com.brividex.wangfu.util.DateUtil;
import com.brividex.wangfu.util.DialogUtil;
import com.tools.widget.dialog.LoadingDialog;
import com.tools.widget.alert.LoadingHelper;
import com.tools.widget.timeout.TimeOutActivity;

import java.io.File;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class BaseActivity extends Activity implements View.OnClickListener, ApiRequester {
    // 账户信息
    public OrderInfo2 account = GlobalApplication.getInstance().getUserInfo();
    public DbManager dbHelper;

    private LinearLayout hotTab; // 4个Tab项
    private LinearLayout subjectTab;
    private LinearLayout classifyTab;
    private LinearLayout userTab;

    private LinearLayout homeLayout; // 4个LinearLayout布局
    private LinearLayout channelLayout;
    private LinearLayout playLayout;
    private LinearLayout accountLayout;

    private ImageView homeIcon; // 4个ImageView图标
    private ImageView channelIcon;
    private ImageView playIcon;
    private ImageView accountIcon;

    /**
     * Reassigned by startActivityWithExtras on every call; startActivityWithAnim builds its own
     * local Intent instead.
     */
    private Intent intent = new Intent();

    /**
     * One shared listener for all four bottom tabs; bindViews attaches it.
     */
    private View.OnClickListener tabClickListener = new TabClickListener(this);

    /**
     * Replaced by a new NetworkRequest on every sendRequest call, so it only refers to the latest
     * request.
     */
    private NetworkRequest requestSender;

    /**
     * Set to the newest created instance in onCreate and never cleared here. Static helpers such
     * as queryAccount, queryCardFee and checkRealName use it as their context.
     */
    public static BaseActivity currentActivity;

    /**
     * Every instance adds itself in onCreate and removes itself in onDestroy. exitApp and
     * finishAllExceptUserAccount walk this list to finish screens.
     */
    public static List<Activity> activityStack = new ArrayList<Activity>();
    /**
     * showLoadingDialog appends each loading dialog it creates.
     */
    public static List<Dialog> dialogStack = new ArrayList<Dialog>();

    private ProgressDialog progressDialog;
    /**
     * Static, so whichever activity stops first dismisses it for all of them.
     */
    static Dialog timeoutDialog;

    /**
     * Shared by every screen, so one rapid-click window covers the whole app, not each button.
     */
    public static long lastClickTime; // 按钮单击事件的时间值
    /**
     * Created lazily by the first showProgress or showMessage call and then reused for all later
     * calls.
     */
    public static LoadingHelper loadingHelper;

    public static int counter = 0;

    /**
     * Exceptions from the helper are swallowed after a DialogUtil.log() call, so a failed progress
     * display does not reach the caller.
     */
    public static void showProgress(Activity context) {
        if (loadingHelper == null) {
            loadingHelper = new LoadingHelper();
        }
        try {
            loadingHelper.showProgress(context);
        } catch (Exception e) {
            DialogUtil.log();
        }
    }

    /**
     * Unlike showProgress, exceptions from the helper propagate to the caller here.
     */
    public static void showMessage(Activity context, String message) {
        if (loadingHelper == null) {
            loadingHelper = new LoadingHelper();
        }
        loadingHelper.showMessage(context, message);
    }

    public void showMessage(String message) {
        showMessage(this, message);
    }

    /**
     * 显示确认对话框
     */
    public static void showConfirmDialog(Activity context, String message, String positiveButtonLabel, View.OnClickListener okListener) {
        // Skipped for a finishing activity. The dialog is posted with runOnUiThread, so the helper
        // may be called from a worker thread; the same holds for the two dialog helpers below.
        if (!context.isFinishing()) {
            context.runOnUiThread(new ShowAlertDialogTask(context, message, positiveButtonLabel, okListener));
        }
    }

    public static void showClickDialog(Activity context, View.OnClickListener clickListener) {
        if (!context.isFinishing()) {
            context.runOnUiThread(new ShowDialogTask(context, clickListener));
        }
    }

    public static void showTwoButtonDialog(Activity context, String message, String positiveButtonLabel, String negativeButtonLabel,
                                           View.OnClickListener okListener, View.OnClickListener cancelListener) {
        if (!context.isFinishing()) {
            context.runOnUiThread(new ShowConfirmDialogTask(context, message, positiveButtonLabel, negativeButtonLabel, okListener,
                    cancelListener));
        }
    }

    /**
     * 查询账户
     */
    public static void queryAccount(String accountNo, Handler handler) {
        // The current time in milliseconds serves as the packet id, so two calls within the same
        // millisecond share an id.
        String packId = String.valueOf(System.currentTimeMillis());
        String reqTime = DateUtil.formatNow("yyyyMMddHHmmss");
        String termNo = EnvConfig.merchantId;
        String key = EnvConfig.merchantKey;
        // The digest input is packId, account, terminal number, request time and merchant key,
        // concatenated in that order. The key is part of the digest but is not put in the request
        // map.
        String mac = CryptoUtil.digest(packId + accountNo + termNo + reqTime + key, "UTF-8");
        // LinkedHashMap keeps insertion order, so the XML elements appear in exactly the order
        // they are put below.
        LinkedHashMap<String, String> info = new LinkedHashMap<String, String>();
        info.put("PackId", packId);
        info.put("Account", accountNo);
        info.put("TermNo", termNo);
        info.put("ReqTime", reqTime);
        info.put("Mac", mac);
        // Static method, so the request is tied to whichever activity was created last. If no
        // BaseActivity has run onCreate yet, this is null.
        BaseActivity activity = currentActivity;
        HashMap params = XmlUtil.singleEntryMap("data", XmlUtil.buildXml("QryAcct", info));
        // The reply goes to the caller's handler directly; the progress text is passed to
        // RequestTask for display.
        new RequestTask("qryAcct", params, ServiceType.APP, NetworkType.WAN, activity, handler, "正在查询...请稍候", false).execute();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before anything that uses currentActivity or dbHelper, which is why it follows
        // super.onCreate directly.
        currentActivity = this;
        dbHelper = DbManager.getInstance(currentActivity);
        activityStack.add(currentActivity);
        // timeoutPrefs is static, so only the first created activity opens it; onResume reads it
        // for the timeout check.
        if (timeoutPrefs == null) {
            timeoutPrefs = getSharedPreferences(KEY_TIMEOUT_CHECK, Context.MODE_PRIVATE);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only the stack is updated; currentActivity keeps whatever the last onCreate assigned.
        activityStack.remove(this);
    }

    public static String currentTimestamp() {
        return String.valueOf(System.currentTimeMillis());
    }

    public final void showConfirmMessage(Context context, String message) {
        // The context is cast to Activity, so it must be one or the cast throws
        // ClassCastException. The OK listener receives both this activity and that context.
        showConfirmDialog((Activity) context, message, "确定", new ContextRefreshClickListener(this, context));
    }

    /**
     * 查询当前账户信息
     */
    protected final void queryAccountInfo(Handler handler) {
        // Does nothing when no account is loaded.
        if (account != null) {
            String reqTime = DateUtil.formatNow("yyyyMMddHHmmss");
            String termNo = EnvConfig.merchantId;
            String accountId = account.getAccountNo();
            String pwd = account.getPwd();
            String key = EnvConfig.merchantKey;
            String packId = String.valueOf(currentTimestamp());
            String mobNo = "";
            String accType = "01";
            // The field order here matches the insertion order of the map below, with the merchant
            // key appended last. For example: packId, then account id, then "01", then password,
            // terminal, time, the empty mobile number and finally the key.
            String signSrc = packId + accountId + accType + pwd + termNo + reqTime + mobNo + key;

            String sign = CryptoUtil.digest(signSrc);
            LinkedHashMap<String, String> info = new LinkedHashMap<String, String>();
            info.put("PackId", packId);
            info.put("AcctId", accountId);
            info.put("AccType", accType);
            info.put("Pwd", pwd);
            info.put("TermNo", termNo);
            info.put("ReqTime", reqTime);
            info.put("MobNo", mobNo);
            info.put("Mac", sign);

            // The caller's handler is wrapped, so the reply passes through QueryResultHandler
            // before the caller's handler sees it.
            QueryResultHandler responseHandler = new QueryResultHandler(this, handler);

            HashMap params = XmlUtil.singleEntryMap("data", XmlUtil.buildXml("AccQuery", info));
            RequestTask task = new RequestTask("queryAcct", params, ServiceType.UPMS, NetworkType.WAN, this, responseHandler, "正在查询...请稍候", true);
            task.execute();
        }
    }

    public final void saveAccount(String accountId, String phoneNum) {
        // Removing any existing row for this id first means a re-saved account is not counted
        // against the three-row limit below.
        dbHelper.delete("Account", "AccountId=?", new String[]{accountId.trim()});
        // There is no ORDER BY, so "first row" means whichever row the database returns first.
        String sql = "select AccountId,AccountPwd,PhoneNum from Account";
        Cursor cursor = dbHelper.query(sql);
        if (cursor != null) {
            int accountIdIndex = cursor.getColumnIndexOrThrow("AccountId");
            String accountIdInDb = "";

            // Only the first returned row is read; it becomes the candidate for eviction.
            if (cursor.moveToNext()) {
                accountIdInDb = cursor.getString(accountIdIndex);
            }
            // Example: rows A, B and C are stored and D is saved. The count is 3, so the first
            // returned row (A) is deleted and D is inserted, leaving B, C and D. Re-saving B
            // instead deletes B first, the count drops to 2, and B is inserted again with nothing
            // evicted.
            int count = cursor.getCount();
            // 已保存3个及以上账户时删除最早的一个
            if (count >= 3 && !accountIdInDb.equals("")) {
                dbHelper.delete("Account", "AccountId=?", new String[]{accountIdInDb.trim()});
            }
            cursor.close();
            ContentValues values = new ContentValues();
            values.put("AccountId", accountId);
            // phoneNum is stored in the PhoneNum column. The insert uses the untrimmed
            // accountId, while the delete above matched the trimmed one.
            values.put("PhoneNum", phoneNum);
            dbHelper.insert("Account", values);
        }

    }

    /**
     * 检查实名认证
     */
    public final void checkRealName(String title1, String title2, String title3) {
        View.OnClickListener okListener = null;
        // Only accounts with verify flag "1" whose status is not "13" get a dialog; every other
        // case falls through to a plain toast of title1. The status codes are matched literally.
        if (account.getVerifyFlag().equals("1") && !account.getRealNameStatus().equals("13")) {
            String title;
            // The message is built from the three arguments. For example, title1 "转账", title2
            // "5000" and title3 "日" yield "转账(未实名:5000元/日),是否进行实名认证?".
            if (account.getRealNameStatus().equals("90")) {
                title = title1 + "(未实名:" + title2 + "元/" + title3 + "),是否进行实名认证?";
                okListener = new CertificationClickListener(this);
            } else if (account.getRealNameStatus().equals("11")) {
                title = title1 + "(初级认证:" + title2 + "元/" + title3 + "),是否进行高级实名认证?";
                okListener = new SeniorCertificationBundleClickListener(this);
            } else if (account.getRealNameStatus().equals("21")) {
                title = title1 + "(未实名:" + title2 + "元/" + title3 + "),是否进行实名认证?";
                okListener = new RealNameClickListener(this);
            } else if (account.getRealNameStatus().equals("23")) {
                if (account.getRealLevel().equals("0")) {// 未实名
                    title = title1 + "(未实名:" + title2 + "元/" + title3 + "),是否进行高级实名认证?";
                } else {// 初级认证
                    title = title1 + "(初级认证:" + title2 + "元/" + title3 + "),是否进行高级实名认证?";
                }
                okListener = new OpenCertificationListener(this);
            } else {
                title = title1 + "\n实名认证正在审核中.";
            }
            // A status without its own branch leaves okListener null, so it gets the single-button
            // "under review" dialog instead of the two-button choice.
            if (okListener != null) {
                showTwoButtonDialog(currentActivity, title, "确定", "取消", okListener, new PrimaryActionClickListener(this));
            } else {
                showConfirmDialog(currentActivity, title, "确定", new SecondaryActionClickListener(this));
            }
        } else {
            showShortToast(title1);
        }
    }

    /**
     * Send request to server
     *
     * @param apiName
     * @param params
     * @param serviceName
     * @param apiType
     */
    public final void sendRequest(String apiName, HashMap params, ServiceType serviceName, NetworkType apiType) {
        // Starts a fresh NetworkRequest for each call; the reply is expected through onResult of
        // this ApiRequester.
        requestSender = new NetworkRequest(this, apiName, params, serviceName, apiType);
        if (requestSender != null) {
            requestSender.start();
        }
    }

    /**
     * Callback when response is received from server
     */
    @Override
    public boolean onResult(String serviceName, String result, int resultCode) {
        // Default for the ApiRequester callback; subclasses override it to handle replies.
        return false;
    }

    /**
     * setClickListeners registers this activity, so subclasses override this to handle those
     * clicks.
     */
    @Override
    public void onClick(View view) {

    }

    public void onDataReady() {

    }

    /**
     * Starts another activity
     *
     * @param activity
     */
    public final void startActivityWithAnim(Class activity) {
        // A local Intent is used here, so the shared intent field is left untouched.
        Intent intent = new Intent();
        intent.setClass(this, activity);
        startActivity(intent);
        // Must follow startActivity to apply the slide-left enter and exit animations to that
        // transition.
        overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
    }

    /**
     * Starts another activity
     *
     * @param activity
     */
    public final void startActivityWithExtras(Class activity, Bundle bundle) {
        // Launched from currentActivity as its context, not necessarily this. A null bundle simply
        // adds no extras.
        intent = new Intent();
        intent.setClass(currentActivity, activity);
        if (null != bundle) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    /**
     * Shows toast
     *
     * @param value
     * @param length
     */
    public final void showToast(String value, int length) {
        Toast.makeText(this, value, length).show();
    }

    public final void showShortToast(String title1) {
        Toast.makeText(BaseActivity.this, title1, Toast.LENGTH_SHORT).show();
    }

    public final void showLongToast(String title1) {
        Toast.makeText(BaseActivity.this, title1, Toast.LENGTH_LONG).show();
    }

    /**
     * Sets buttons "on click" listener
     *
     * @param rIDs
     */
    public final void setClickListeners(int... rIDs) {
        for (int id : rIDs) {
            // Each id must exist in the current content view; otherwise findViewById returns null
            // and this line throws.
            findViewById(id).setOnClickListener(this);
        }
    }

    /**
     * Finishes all activities and kills the process
     */
    public final void exitApp() {
        try {
            // Every tracked activity is finished before this one and before the process is ended
            // by its own pid. Any exception is swallowed after a DialogUtil.log() call.
            for (Object activity : activityStack) {
                Activity temp = (Activity) activity;
                if (temp != null)
                    temp.finish();
            }
            finish();
            int pid = android.os.Process.myPid();
            android.os.Process.killProcess(pid);
            ActivityManager activityManager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
            activityManager.killBackgroundProcesses(getPackageName());
            System.exit(0);
        } catch (Exception e) {
            DialogUtil.log();
        }
    }

    /**
     * Finishes the other activities and opens the account screen
     */
    public final void returnToUserAccount() {
        try {
            // Finishes every tracked screen except UserAccountActivity instances, then starts
            // UserAccountActivity with no extras.
            finishAllExceptUserAccount();
            startActivityWithExtras(UserAccountActivity.class, null);
        } catch (Exception e) {
            DialogUtil.log();
        }
    }

    /**
     * Binds objects defined in layout
     */
    public final void bindViews() {
        // 宿主本应用的4个Tab项
        hotTab = (LinearLayout) findViewById(R.id.ly_hot);
        subjectTab = (LinearLayout) findViewById(R.id.ly_subject);
        classifyTab = (LinearLayout) findViewById(R.id.ly_classify);
        userTab = (LinearLayout) findViewById(R.id.ly_user);

        // 宿主本应用的4个LinearLayout布局
        homeLayout = (LinearLayout) findViewById(R.id.lly_home);
        channelLayout = (LinearLayout) findViewById(R.id.lly_channel);
        playLayout = (LinearLayout) findViewById(R.id.lly_play);
        accountLayout = (LinearLayout) findViewById(R.id.lly_account);

        // 宿主本应用的4个ImageView图标
        homeIcon = (ImageView) findViewById(R.id.iv_home);
        channelIcon = (ImageView) findViewById(R.id.iv_channel);
        playIcon = (ImageView) findViewById(R.id.iv_play);
        accountIcon = (ImageView) findViewById(R.id.iv_account);

        // bindViews must run after a layout with all twelve ids has been set, and before
        // selectTab, which uses these fields without null checks.
        hotTab.setOnClickListener(tabClickListener);
        subjectTab.setOnClickListener(tabClickListener);
        classifyTab.setOnClickListener(tabClickListener);
        userTab.setOnClickListener(tabClickListener);
    }

    /**
     * 切换底部Tab
     *
     * @param viewId
     */
    public final void selectTab(int viewId) {
        // Shows only the chosen panel and disables its own tab so it cannot be selected again,
        // enabling the other three. Only the chosen tab's icon is changed here. An id that is not
        // one of the four tabs changes nothing.
        switch (viewId) {
            case R.id.ly_hot:
                homeIcon.setBackgroundResource(R.drawable.menu_2);

                homeLayout.setVisibility(View.VISIBLE);
                channelLayout.setVisibility(View.INVISIBLE);
                playLayout.setVisibility(View.INVISIBLE);
                accountLayout.setVisibility(View.INVISIBLE);

                // 设置Tab状态
                hotTab.setEnabled(false);
                subjectTab.setEnabled(true);
                classifyTab.setEnabled(true);
                userTab.setEnabled(true);
                break;

            case R.id.ly_subject:
                channelIcon.setBackgroundResource(R.drawable.menu2_2);

                homeLayout.setVisibility(View.INVISIBLE);
                channelLayout.setVisibility(View.VISIBLE);
                playLayout.setVisibility(View.INVISIBLE);
                accountLayout.setVisibility(View.INVISIBLE);

                // 设置Tab状态
                hotTab.setEnabled(true);
                subjectTab.setEnabled(false);
                classifyTab.setEnabled(true);
                userTab.setEnabled(true);
                break;

            case R.id.ly_classify:
                playIcon.setBackgroundResource(R.drawable.menu3_2);

                homeLayout.setVisibility(View.INVISIBLE);
                channelLayout.setVisibility(View.INVISIBLE);
                playLayout.setVisibility(View.VISIBLE);
                accountLayout.setVisibility(View.INVISIBLE);

                // 设置Tab状态
                hotTab.setEnabled(true);
                subjectTab.setEnabled(true);
                classifyTab.setEnabled(false);
                userTab.setEnabled(true);
                break;

            case R.id.ly_user:
                accountIcon.setBackgroundResource(R.drawable.menu4_2);

                homeLayout.setVisibility(View.INVISIBLE);
                channelLayout.setVisibility(View.INVISIBLE);
                playLayout.setVisibility(View.INVISIBLE);
                accountLayout.setVisibility(View.VISIBLE);

                // 设置Tab状态
                hotTab.setEnabled(true);
                subjectTab.setEnabled(true);
                classifyTab.setEnabled(true);
                userTab.setEnabled(false);
                break;
        }
    }

    public final String getVersionName() {
        // Returned whenever the package lookup throws.
        String versionName = "1.0";
        try {
            // ---get the package info---
            PackageManager pm = getPackageManager();
            PackageInfo pi = pm.getPackageInfo(getPackageName(), 0);
            versionName = pi.versionName;
        } catch (Exception e) {
        }
        return versionName;
    }

    /**
     * 按屏幕尺寸缩放加载图片
     */
    public final Bitmap decodeScaledBitmap(String path) {
        // The target box is the full screen width by half the screen height. For example, on a
        // 1080 by 1920 screen the box is 1080 by 960.
        int screenWidth = getWindowManager().getDefaultDisplay().getWidth();
        int halfScreenHeight = getWindowManager().getDefaultDisplay().getHeight() / 2;
        Bitmap bitmap = null;
        // A missing file, or an exception during decoding, leaves bitmap null. The null is still
        // handed to compressAndSaveBitmap.
        if (new File(path).exists()) {
            try {
                BitmapFactory.Options options = new BitmapFactory.Options();
                // This first decode reads only the image size into options; no pixels are loaded.
                options.inJustDecodeBounds = true;
                bitmap = BitmapFactory.decodeFile(path, options);
                // Example: a 4000 by 3000 image against a 1080 by 960 box gives a height ratio of
                // ceil(3.125) = 4 and a width ratio of ceil(3.70) = 4.
                int heightRatio = (int) Math.ceil((float) options.outHeight / halfScreenHeight);
                int widthRatio = (int) Math.ceil((float) options.outWidth / screenWidth);
                // The smaller of the two ratios is used, so one side may still exceed the box. An
                // image that already fits keeps the default sample size.
                if (heightRatio > 1 || widthRatio > 1) {
                    if (heightRatio < widthRatio) {
                        options.inSampleSize = heightRatio;
                    } else {
                        options.inSampleSize = widthRatio;
                    }
                }
                // Must be cleared before the second decode, or it would again return only bounds.
                options.inJustDecodeBounds = false;
                bitmap = BitmapFactory.decodeFile(path, options);
            } catch (Exception e) {
            }
        }
        // The bitmap and its path go to BitmapUtils, which produces the returned Bitmap.
        return BitmapUtils.compressAndSaveBitmap(bitmap, path);
    }

    /**
     * 查询账户当前费用
     *
     * @param mPeiceNumber 业务代码
     * @param handler
     */
    public final void queryCardFee(String mPeiceNumber, Handler handler) {
        // Uses the card-side configuration values, not the merchant ones used by the account
        // queries above.
        String termNo = EnvConfig.cardId;
        String requestTime = DateUtil.formatNow("yyyyMMddHHmmss");
        String merNo = EnvConfig.serviceCode;
        String key = EnvConfig.cardKey;
        // The password is the card key itself, so the key enters the digest input below.
        String pwd = key;
        String cardNo = account.getAccountNo();
        String recCardNo = account.getRecCardNo();
        if (TextUtils.isEmpty(recCardNo)) {
            recCardNo = "";
        }
        String busiCode = mPeiceNumber;
        String payWay = "";
        String bankAccNo = "";

        String values = AppConfig.signKey;
        // This hand-built XML string mirrors the header and body maps below field for field. The
        // sign is computed over this string, not over the maps, so a change to one is not
        // reflected in the other.
        StringBuffer buffer = new StringBuffer("<?xml version=\"1.0\" encoding=\"UTF-8\"?>");
        buffer.append("<qryAccCurrFee>");
        buffer.append("<header>").append("<tranCode>" + "8019" + "</tranCode>");
        buffer.append("<termNo>" + termNo + "</termNo>");
        buffer.append("<merNo>" + merNo + "</merNo>");
        buffer.append("<trackNo>" + requestTime + "</trackNo>");
        buffer.append("<reqTime>" + requestTime + "</reqTime>").append("</header>").append("<dataBody>");
        buffer.append("<cardNo>" + cardNo + "</cardNo>");
        buffer.append("<busiCode>" + busiCode + "</busiCode>");
        buffer.append("<payWay>" + payWay + "</payWay>");
        buffer.append("<recCardNo>" + recCardNo + "</recCardNo>");
        buffer.append("<bankAccNo>" + bankAccNo + "</bankAccNo>");
        buffer.append("</dataBody>");
        buffer.append("</qryAccCurrFee>");
        String hmac = buffer.toString();
        // Digest input: the full XML text, then AppConfig.signKey, then the card key.
        String sign = CryptoUtil.digest(hmac + values + pwd, "UTF-8");
        // trackNo and reqTime both carry the same formatted request time.
        LinkedHashMap<String, String> info = new LinkedHashMap<String, String>();
        info.put("tranCode", "8019");
        info.put("termNo", termNo);
        info.put("merNo", merNo);
        info.put("trackNo", requestTime);
        info.put("reqTime", requestTime);
        info.put("sign", sign);

        LinkedHashMap<String, String> body = new LinkedHashMap<String, String>();
        body.put("cardNo", cardNo);
        body.put("busiCode", busiCode);
        body.put("payWay", payWay);
        body.put("recCardNo", recCardNo);
        body.put("bankAccNo", bankAccNo);

        // Two nested sections in a fixed order, header then dataBody, are passed to buildNestedXml
        // under the root element.
        LinkedHashMap<String, LinkedHashMap<String, String>> data = new LinkedHashMap<String, LinkedHashMap<String, String>>();
        data.put("header", info);
        data.put("dataBody", body);

        BaseActivity activity = currentActivity;
        // Unlike queryAccount, the XML goes under the parameter name "arg0".
        HashMap params = XmlUtil.singleEntryMap("arg0", XmlUtil.buildNestedXml("qryAccCurrFee", data));
        RequestTask task = new RequestTask("qryAccCurrFee", params, ServiceType.BANK, NetworkType.WAN, activity, handler, "正在查询信息...请稍候", true);
        task.execute();
    }

    protected final void addFormattingWatcher(EditText currentEditText) {
        // Each call adds another watcher, so calling it twice on one EditText registers two.
        currentEditText.addTextChangedListener(new AmountTextWatcher(this, currentEditText));
    }

    public static String maskCardNumber(String cardId) {
        // Example: "1234567890123456" becomes "1234 56** **** 3456": the first four digits, a
        // space, digits five and six, then the mask and the last four. Strings of ten characters
        // or fewer are returned unchanged. The argument must not be null.
        if (cardId.length() > 10) {
            String temp7to16 = cardId.substring(6, cardId.length() - 4);
            // Replacing the whole middle segment with itself as the target leaves just the mask,
            // whatever the middle's length.
            temp7to16 = temp7to16.replace(temp7to16, "** **** ");
            cardId = cardId.substring(0, 4) + " " + cardId.substring(4, 6) + temp7to16 + cardId.substring(cardId.length() - 4);
        }
        return cardId;
    }

    public static String maskShortCardNumber(String cardId) {
        // Same output shape as maskCardNumber, but applied only to strings of thirteen or more
        // characters.
        if (cardId.length() >= 13) {
            String temp7to16 = "** **** ";
            cardId = cardId.substring(0, 4) + " " + cardId.substring(4, 6) + temp7to16 + cardId.substring(cardId.length() - 4);
        }
        return cardId;
    }

    /**
     * 检查实名认证状态，已认证返回true
     */
    public final boolean checkRealNameStatus() {
        boolean b = true;
        // Statuses "90", "21" and "23" offer a jump to certification; "01" and "03" show an
        // under-review toast. Only "13" and "11" return true, and any other status returns false
        // without a message.
        if (account.getRealNameStatus().equals("90") || account.getRealNameStatus().equals("21") || account.getRealNameStatus().equals("23")) {
            b = false;
            String title2 = "";
            View.OnClickListener okListener = null;
            View.OnClickListener cancelListener = null;
            String title1 = "该卡尚未通过实名认证，马上去实名？";
            okListener = new CertificationSeniorClickListener(this);
            title2 = "确定";
            cancelListener = new TertiaryActionClickListener(this);
            showTwoButtonDialog(currentActivity, title1, title2, "取消", okListener, cancelListener);
        } else if (account.getRealNameStatus().equals("01") || account.getRealNameStatus().equals("03")) {
            b = false;
            showShortToast("实名认证审核中...");
        } else if (!account.getRealNameStatus().equals("13") && !account.getRealNameStatus().equals("11")) {
            b = false;
        }
        return b;
    }

    protected final void addLimitWatcher(EditText mEdAmount) {
        // Each call adds another BankCardTextWatcher; earlier ones stay attached.
        mEdAmount.addTextChangedListener(new BankCardTextWatcher(this, mEdAmount));
    }

    /**
     * 隐藏软盘
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Checked on finger-down only, so drags and lifts never hide the keyboard.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isShouldHideKeyboard(v, ev)) {
                IBinder windowToken = v.getWindowToken();
                if (windowToken != null) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    // The token check guards against a focused view that is no longer attached to
                    // a window.
                    imm.hideSoftInputFromWindow(windowToken, 2);
                }
            }
        }
        // The event is always passed on, so hiding the keyboard never consumes the touch.
        return super.dispatchTouchEvent(ev);
    }

    /**
     * 根据EditText所在坐标和用户点击的坐标相对比,来判断是否隐藏键盘,因为当用户点击的是EditText的时候,不能隐藏键盘
     *
     * @param v     待判断的view
     * @param event 点击事件
     * @return true隐藏, false不隐藏
     */
    private boolean isShouldHideKeyboard(View v, MotionEvent event) {
        // A null or non-EditText focus never hides the keyboard.
        if ((v != null) && (v instanceof EditText)) {
            int[] l = {0, 0};
            // Both the view position and the activity-level touch coordinates are in window
            // coordinates, so they can be compared directly.
            v.getLocationInWindow(l);
            int left = l[0];
            int top = l[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            // The bounds are strict, so a touch exactly on an edge counts as outside. Example: an
            // EditText at (100,200) sized 300 by 50 spans x 100–400 and y 200–250, so a touch at
            // (150,220) keeps the keyboard while one at (50,220) hides it.
            return !((event.getX() > left) && (event.getX() < right) && (event.getY() > top) && (event.getY() < bottom));
        }
        return false;
    }

    public static String formatCardNumber(String text) {
        // Null and strings of up to fifteen characters are returned as they are.
        if (text == null || text.length() <= 15) {
            return text;
        } else {
            StringBuilder temp = new StringBuilder(text.substring(0, 4));
            temp.append(" ");
            temp.append(text.substring(4, 8));
            temp.append(" ");
            temp.append(text.substring(8, 12));
            temp.append(" ");
            // Everything after the twelfth character stays in one final group. For example, a
            // 19-digit number is split 4, 4, 4 and 7.
            temp.append(text.substring(12, text.length()));
            return temp.toString();
        }
    }

    /**
     * 根据逻辑提金额显示格式 如：1237 显示成元：12.37
     */
    public static String formatAmount(String amountInFen) {
        // Null and blank input both become "0", which formats as "0.00".
        if (amountInFen == null) {
            amountInFen = "0";
        }
        if (amountInFen.trim().equals("")) {
            amountInFen = "0";
        }
        DecimalFormat formatter = AmountUtil.decimalFormat("0.00");
        // Non-numeric text throws NumberFormatException here.
        Double dAmountSourt = Double.parseDouble(amountInFen.toString());
        DecimalFormat formatter2 = AmountUtil.decimalFormat("######0.00");
        // Example: "1237" parses to 1237.0 and is formatted as "1237.00".
        String amountSourt = formatter2.format(dAmountSourt);

        BigDecimal bd1 = new BigDecimal(amountSourt);
        BigDecimal centBD = new BigDecimal(Double.toString(0.01));

        // Multiplying by a BigDecimal built from the string "0.01" turns fen into yuan without
        // binary error: 1237.00 × 0.01 = 12.3700.
        BigDecimal product = bd1.multiply(centBD);
        Double dAmount = product.doubleValue();
        // The result is formatted with the "0.00" pattern, so 12.3700 returns "12.37".
        return formatter.format(dAmount);
    }

    public static String formatBankCardNo(String text) {
        // Null and empty input both return an empty string.
        if (!"".equals(text) && text != null) {
            StringBuffer buffer = null;
            if (text.length() > 15) {
                buffer = new StringBuffer();
                // Only the first sixteen characters are kept in four groups of four; anything
                // beyond sixteen is dropped. Strings of fifteen or fewer pass through unchanged.
                text = buffer.append(text.substring(0, 4)).append(" ").append(text.substring(4, 8)).append(" ").append(text.substring(8, 12)).append(" ").append(text.substring(12, 16)).toString();
            }
        } else {
            text = "";
        }
        return text;
    }

    /**
     * 判断是不是中文字符(含特殊字符)
     *
     * @param str
     * @return <br/>
     */
    public static boolean isChineseText(String str) {
        // The argument must not be null.
        char[] chars = str.toCharArray();
        boolean isGB2312 = true;
        // Every character must fall in one of the listed CJK, punctuation or full-width blocks;
        // the first one that does not ends the loop with false. An empty string passes the loop.
        for (int i = 0; i < str.length(); i++) {
            Character.UnicodeBlock ub = Character.UnicodeBlock.of(chars[i]);
            if ((ub == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS) || (ub == Character.UnicodeBlock.CJK_COMPATIBILITY_IDEOGRAPHS) || (ub == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_A) || (ub == Character.UnicodeBlock.GENERAL_PUNCTUATION) || (ub == Character.UnicodeBlock.CJK_SYMBOLS_AND_PUNCTUATION)
                    || (ub == Character.UnicodeBlock.HALFWIDTH_AND_FULLWIDTH_FORMS)) {
                isGB2312 = true;
            } else {// 不是汉字
                isGB2312 = false;
                break;
            }
        }
        // 包含特殊字符且是汉字，视为非中文，有可能录入的是全角字符或罗马字
        if (isGB2312) {
            // A string whose characters are all in those blocks can still fail here. For example,
            // "你好" stays true, while "你好，" becomes false because the full-width comma is in the
            // pattern.
            isGB2312 = !hasSpecialChars(str);
        }
        return isGB2312;
    }

    /**
     * 判断字符串中是否有特殊字符，以便认出全角字符 <br/>
     *
     * @param str
     * @return true:有, false:没有 <br/>
     */
    public static boolean hasSpecialChars(String str) {
        // A single character class covering ASCII and full-width punctuation.
        String regEx = "[`~!@#$%^&*()+=|{}':;',\\[\\].<>/?~！@#￥%……&*（）——+|{}【】‘；：”“’。，、？]";
        Pattern p = Pattern.compile(regEx);
        Matcher m = p.matcher(str);
        // true as soon as any one listed character appears anywhere in the text.
        return m.find();
    }

    /**
     * 双击、多次快速点击保护
     *
     * @return true:快速点击多次, false:单击或快速点击两次
     */
    public static boolean isRapidClick() {
        long currentClickTime = System.currentTimeMillis();// 获取系统当前时间
        long timeInterval = currentClickTime - lastClickTime;// 时间间隔内为双击，否则是单击事件
        // A click within two seconds of the last accepted click is rejected without moving
        // lastClickTime, so the window runs from the accepted click. Example: accepted at 0 ms,
        // rejected at 1000 ms, accepted again at 2500 ms. An interval of zero or less is accepted.
        if (0 < timeInterval && timeInterval < 2000) {
            return true;
        }
        // Only accepted clicks update the shared timestamp.
        lastClickTime = currentClickTime;
        return false;
    }

    public static void finishAllExceptUserAccount() {
        try {
            // Finishing does not remove an entry from the list while it is walked; removal happens
            // later in each activity's onDestroy.
            for (Object activity : activityStack) {
                Activity temp = (Activity) activity;
                // Every UserAccountActivity instance is left running.
                if (temp != null && !(temp instanceof UserAccountActivity))
                    temp.finish();
            }
        } catch (Exception e) {
            DialogUtil.log();
        }
    }

    /**
     * 显示加载对话框
     */
    public final void showLoadingDialog() {
        try {
            // The dialog style is looked up by its resource name "loadingdialog" of type style.
            int style = DialogUtil.getResourceId(this, "loadingdialog", "style");
            // A new dialog is created on every call. LoadingDialog.instance is overwritten, while
            // the old dialog stays in dialogStack.
            LoadingDialog.instance = new LoadingDialog(this, style);
            dialogStack.add(LoadingDialog.instance);
            Window window = LoadingDialog.instance.getWindow();
            window.setGravity(Gravity.CENTER_VERTICAL);
            window.setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
            if (!isFinishing()) {
                // The window size and gravity are set first, so they apply when the posted task
                // shows the dialog.
                runOnUiThread(new ShowProgressDialogTask(this));
            }
        } catch (Exception e) {
            DialogUtil.log();
        }
    }

    public final void showCancelableLoadingDialog(boolean cancelable) {
        showLoadingDialog();
        // Acts on the dialog that showLoadingDialog just stored in LoadingDialog.instance; its
        // display is already posted to the UI thread.
        LoadingDialog.instance.setCancelable(cancelable);
    }

    public final void dismissLoadingDialog() {
        if (!isFinishing()) {
            // Posted to the UI thread like the show, and skipped when this activity is finishing.
            runOnUiThread(new DismissAllDialogsTask(this));
        }
    }

    private final static String KEY_TIMEOUT_CHECK = "lock_screen_timeout_check";
    private static SharedPreferences timeoutPrefs;
    private final static String PREF_NAME_STARTTIME = "starttime";
    /**
     * 600,000 milliseconds.
     */
    private final static int LOCK_SCREEN_TIMEOUT = 10 * 60 * 1000; //锁屏时间：10分钟
    /**
     * onResume acts only when this equals 1, and does not reset it.
     */
    public static int timeoutState = 0;
    /**
     * Static and shared across screens; onResume clears it on the first resume that finds
     * timeoutState at 1, so the check runs once per setting.
     */
    public static boolean needTimeoutCheck = false; //是否需要超时判断，默认不需要

    @Override
    protected void onStop() {
        super.onStop();
        // Clears the references so the dialogs are not shown again against a stopped screen.
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
        // Both dismiss and cancel are called before the shared static reference is cleared.
        if (timeoutDialog != null) {
            timeoutDialog.dismiss();
            timeoutDialog.cancel();
            timeoutDialog = null;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Both the flag and the state must be set for the check to run.
        if (needTimeoutCheck) {
            if (timeoutState == 1) {
                // Cleared before the comparison, so a resume that does not time out still consumes
                // the check.
                needTimeoutCheck = false;
                long endtime = System.currentTimeMillis();
                // A missing start time defaults to 0, which makes the elapsed time exceed the
                // limit and opens the timeout screen.
                long getStartTime = timeoutPrefs.getLong(PREF_NAME_STARTTIME, 0);
                String startTimeLog = "getStartTime == " + getStartTime;
                DialogUtil.log();
                String elapsedLog = "endtime - getStartTime == " + (endtime - getStartTime);
                DialogUtil.log();
                // Example: a start of 1,000,000 and an end of 1,700,000 give 700,000, which is at
                // least 600,000, so the timeout screen is opened.
                if (endtime - getStartTime >= LOCK_SCREEN_TIMEOUT) {
                    String activityLog = "当前activity--333->" + currentActivity.getClass().getName();
                    DialogUtil.log();
                    String activityLog2 = "当前activity--444->" + currentActivity.getClass().getName();
                    DialogUtil.log();
                    Intent intent = new Intent();
                    // Launched with currentActivity as its context, so the newest created screen
                    // is used rather than necessarily this one.
                    intent.setClass(currentActivity, TimeOutActivity.class);
                    startActivity(intent);
                }

            }
        }

    }

    private BroadcastReceiver timeoutReceiver = new HomeKeyReceiver(BaseActivity.this);

}
