/*
 * Builds the user account screen as a sliding menu, with a header panel as the menu and an account
 * view as the content, showing the user's card number in a custom font. On creation it merges
 * launch extras into the user info, starts an account-loading thread when the shared account
 * service holds no accounts, and may offer to set a password based on a required-value code. Each
 * resume sends a MAC-signed list query for the card and then a balance query, with results going
 * to handler objects. The static preference store used by getQueryFlag and setQueryFlag is renamed
 * to the card number in onCreate.
 */
package com.brividex.wangfu.ui.user;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;

import com.brividex.wangfu.R;
import com.brividex.wangfu.config.EnvConfig;
import com.brividex.wangfu.config.GlobalApplication;
import com.brividex.wangfu.config.ServiceUrls;
import com.brividex.wangfu.model.OrderInfo2;
import com.brividex.wangfu.param.AcctQueryApi;
import com.brividex.wangfu.param.XmlUtil;
import com.brividex.wangfu.service.AccountService;
import com.brividex.wangfu.ui.BaseActivity;
import com.brividex.wangfu.ui.MainToolActivity;
import com.brividex.wangfu.ui.desktop.RegisterPersonAuthViewActivity;
import com.brividex.wangfu.util.CryptoUtil;
import com.brividex.wangfu.util.DateUtil;
import com.brividex.wangfu.util.DialogUtil;
import com.brividex.wangfu.util.StringUtil;
import com.brividex.wangfu.view.AccountView;
import com.brividex.wangfu.view.DesktopView;
import com.brividex.wangfu.view.SlidingMenu;

import java.util.LinkedHashMap;

import com.brividex.wangfu.net.api.ApiClient;

public class UserAccountActivity extends MainToolActivity {
	UserAccountActivity activity;
	SlidingMenu slidingMenu;
	DesktopView headerPanel;
	AccountView accountView;
	private boolean isLogin = false;
	private String phoneNumber;
	/**
	 * Taken from the application instance when the activity object is constructed, before onCreate
	 * runs; onCreate writes the launch phone number into it.
	 */
	public OrderInfo2 userInfo = GlobalApplication.getInstance().getUserInfo();
	String requiredType;
	public static boolean showNameTip = false;
	/**
	 * Static, so every instance shares it. After onCreate it holds the card number of the last
	 * activity created, and both flag methods use that name.
	 */
	public static String queryPrefName = "RealNameQueryFlag";

	/**
	 * Static and shared across instances; an empty accountList is what makes onCreate start the
	 * loading thread.
	 */
	public static AccountService accountService = new AccountService();

	/**
	 * 获得个人认证查卡查询标志
	 * 
	 * @param context
	 *            上下文
	 * @return 查询标志
	 */
	public static String getQueryFlag(Activity context) {
		DialogUtil.log();
		SharedPreferences sp = context.getSharedPreferences(queryPrefName, Context.MODE_PRIVATE);
		String flag = "false";
		try {
			// The default here is "", so a missing key returns "" rather than "false"; "false" is
			// returned only when getString throws, for example when the stored value is not a
			// String.
			flag = sp.getString("queryFlag", "");
		} catch (Exception e) {
			DialogUtil.log();			
		} 
		
		return flag;
	}

	public static void setQueryFlag(Activity context, String flag) {
		SharedPreferences sp = context.getSharedPreferences(queryPrefName,Context.MODE_PRIVATE);
		SharedPreferences.Editor edit = sp.edit();
		edit.putString("queryFlag", flag);
		// commit writes synchronously and blocks until the value is stored.
		edit.commit();
	}


	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		activity = this;

		Bundle bundle = getIntent().getExtras();
		
		// The user info supplies the default. An extra named "requiredValue" replaces it whenever
		// the key is present, even if its value is null.
		requiredType = userInfo.getRequiredValue();
		if (bundle != null) {
			// getBoolean returns false when the extra is absent.
			isLogin = bundle.getBoolean("IsLogin");
			phoneNumber = bundle.getString("PhoneNum");
		    if (bundle.containsKey("requiredValue")) {
		    	requiredType = bundle.getString("requiredValue");
		    }
		    // A missing or empty phone number leaves the stored number unchanged.
		    if (phoneNumber != null && !"".equals(phoneNumber)) {
				userInfo.setPhoneNum(phoneNumber);
			}
		}

		DisplayMetrics dm = new DisplayMetrics();
		this.getWindowManager().getDefaultDisplay().getMetrics(dm);

		slidingMenu = new SlidingMenu(activity);
		slidingMenu.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
				ViewGroup.LayoutParams.FILL_PARENT));
		// Integer division happens before the multiply, so a width of 1080 gives 216 * 4 = 864 and
		// a width of 1079 gives 215 * 4 = 860.
		slidingMenu.setMenuWidth(dm.widthPixels / 5 * 4);

		setContentView(slidingMenu);

		accountView = new AccountView(activity);
		accountView.menuButton
				.setOnClickListener(new RefreshBalanceClickListener(this));
		accountView.vcnButton.setOnClickListener(new ChargeClickListener(this));

		Typeface typeFace = Typeface
				.createFromAsset(getAssets(), "fonts/OCRASTD.OTF");
		accountView.cardIdText.setTypeface(typeFace);
		accountView.cardNameText.setTypeface(typeFace);

		accountView.cardIdText.setText(formatBankCardNo(userInfo.getCardNo()));
		// Holds the raw, unformatted card number, while both text fields show the formatted form.
		accountView.cardTitle = userInfo.getCardNo();

		accountView.cardIdBakText.setText(formatBankCardNo(userInfo.getCardNo()));

		// 提示框只显示一次，显示后复位标志
		if (showNameTip) {
			accountView.lixinMsgLayout.setVisibility(View.VISIBLE);
			showNameTip = false;
		}

		headerPanel = new DesktopView(activity);
		slidingMenu.setMenu(headerPanel.view);
		slidingMenu.setContent(accountView.rootView);
		bindViews();
		selectTab(R.id.ly_user);

		// String.valueOf turns a null card number into the name "null".
		queryPrefName = String.valueOf(userInfo.getCardNo());

		// Accounts load only once per process while the static list stays filled, so reopening
		// this screen reuses them.
		if (accountService.accountList.size() <= 0) {
			AccountInitThread accountInitThread = new AccountInitThread(this);
			accountInitThread.start();
		}

		// parseInt throws NumberFormatException on a non-empty, non-numeric code. "1", "2" and "3"
		// choose the prompt text, and "0" shows nothing.
		if (!StringUtil.isEmpty(requiredType)
				&& Integer.parseInt(requiredType) < 4) {
			String dialog_text = null;
			if (!"0".equals(requiredType)) {
				if ("1".equals(requiredType)) {
					dialog_text = "尚未设置支付密码,现在去设置?";
				} else if ("2".equals(requiredType)) {
					dialog_text = "尚未设置登录密码,现在去设置?";
				} else if ("3".equals(requiredType)) {
					dialog_text = "尚未设置密码,现在去设置?";
				}
				if(Integer.parseInt(requiredType)<4){
					
					// Confirm goes to ChangePasswordListener and cancel goes to
					// RefreshClickListener.
					showTwoButtonDialog(activity, dialog_text, "确定",
							"取消", new ChangePasswordListener(this),
							new RefreshClickListener(this));
				}
				
			}
		}
	}

	protected void onResume() {
		super.onResume();
		BaseActivity.timeoutState = 1;
		// One timestamp serves as ReqTime for this resume's list query.
		String dateString = DateUtil.formatNow("yyyyMMddHHmmss");

		if (userInfo != null) {
			// 商户号
			String termNo = EnvConfig.merchantId;
			String merchantKey = EnvConfig.merchantKey;

			String vcnCardNo = userInfo.getCardNo();
			// The current milliseconds give each resume a fresh PackId.
			String packId = String.valueOf(System.currentTimeMillis());
			String queryPwd = userInfo.getQueryPwd();

			LinkedHashMap<String, String> logInfo = new LinkedHashMap<String, String>();
			logInfo.put("PackId", packId);
			logInfo.put("PriUserNo", "");
			logInfo.put("PriPasswd", "");
			logInfo.put("VcnCardNo", vcnCardNo);
			logInfo.put("VcnQueryPwd", queryPwd);
			logInfo.put("VcnDealPwd", "");
			logInfo.put("TermNo", termNo);
			logInfo.put("ReqTime", dateString);

			// 生成未加密报文
			String str = XmlUtil.buildXml("VcnMListQuery", logInfo);
			String mac = str + merchantKey;
			mac = CryptoUtil.digest(mac, "UTF-8");
			logInfo.put("Mac", mac);

			// 入口参数值为Map,
			// Map里包括以上所有的field:输入项
			AcctQueryApi.queryVcnMList(activity, logInfo, new QueryResultHandler(
					this));
		}

		// Runs even when userInfo is null and the list query was skipped.
		queryAccountInfo(new BalanceHandler(this));

	}
    /**
     * For auth status "13" or "11", type 1 opens the personal auth view and any other type does
     * nothing. Every other status sends a real-name query, and type is passed on to its callback.
     */
    public final void processAccountAction(int type){
   	 	if("13".equals(userInfo.getAuthStatus()) || "11".equals(userInfo.getAuthStatus())){
	        	if(type==1){
	        		Intent intent = new Intent();
	                intent.setClass(activity, RegisterPersonAuthViewActivity.class);
	                activity.startActivity(intent);       
	                activity.overridePendingTransition(R.anim.push_left_in,R.anim.push_left_out);
	        	}
       	 	
       	 	}else{
       	 		
       	 
       		
       		String terminalNo = EnvConfig.cardId;   		    		
       		
       		//for test
       		if (ServiceUrls.useTestServer){
       			terminalNo = EnvConfig.merchantId;
       		}
       		LinkedHashMap<String, String> logInfo = new LinkedHashMap<String, String>();
       		logInfo.put("interface_code", "3201"); 
       		logInfo.put("terminal_no", terminalNo);		
       		// The card number fills both acct_id and qry_acc_id. The password and sign fields are
       		// sent empty.
       		logInfo.put("acct_id", userInfo.getCardNo());
       		logInfo.put("acct_type", "");
       		logInfo.put("qry_acc_id", userInfo.getCardNo());  		

       		logInfo.put("qry_passwd", "");  		
       		logInfo.put("sign", "");  		    		
           	ApiClient.queryRealName(logInfo, new RealNameCallback(this, type));
	   	       		
       	 	}
   }

}
