/*
 * Runs the login screen for card accounts, where each resume binds the views, attaches listener
 * objects that keep a reference back to this activity, loads saved accounts from the local
 * database and fills the one-card gallery. loginType1 picks the mode: 1 sends the card number with
 * an operation password, and 2 sends the card number with an expiry date and a security code.
 * Requests are ordered parameter maps turned into XML with a MAC digest. HttpSoapRequester sends
 * them synchronously on worker threads, which store the raw reply in requestXml and then message
 * the handler. A staff card passed in the launch intent can start a login at once when it matches
 * the logged-in account.
 */
package com.brividex.wangfu.ui;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.brividex.wangfu.R;
import com.brividex.wangfu.adapter.CardAdapter2;
import com.brividex.wangfu.config.EnvConfig;
import com.brividex.wangfu.config.ServiceUrls;
import com.brividex.wangfu.model.CardInfo4;
import com.brividex.wangfu.net.RequestTask;
import com.brividex.wangfu.net.HttpSoapRequester;
import com.brividex.wangfu.net.NetworkType;
import com.brividex.wangfu.net.ServiceType;
import com.brividex.wangfu.ui.user.UserAccountActivity;
import com.brividex.wangfu.util.CryptoUtil;
import com.brividex.wangfu.util.DateUtil;
import com.brividex.wangfu.util.ListViewUtil;
import com.brividex.wangfu.util.DialogUtil;
import com.brividex.wangfu.util.FlipAnimation;
import com.brividex.wangfu.util.StringUtil;
import com.brividex.wangfu.view.BarGallery;
import com.brividex.wangfu.param.XmlUtil;

import java.io.BufferedOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 登录界面
 */
public class LoginActivity extends BaseActivity {

	/**
	 * Account list panel, shown by showAccounts only while passwordPanelShown is true and saved
	 * records exist, and hidden when there are none.
	 */
	private LinearLayout contentLayout;

	/** 登录 */
	private Button loginButton;

	/** 新用户注册 */
	private Button registerButton;

	/** Gallery，显示卡条码 */
	BarGallery cardGallery;

	/**
	 * Rebuilt from scratch on every showAccounts call; no adapter instance is reused.
	 */
	private SimpleAdapter accountAdapter;

	EditText safeCodeEdit;
	TextView userText;
	TextView findPasswordText;
	TextView vcnCardText;

	/** 清除卡号图标 */
	ImageView clearImage;

	/** 账号列表 */
	ListView accountList;
	/**
	 * 手机号码栏值
	 */
	TextView phoneNumText;

	/** 卡号输入框 */
	EditText cardNumberEdit;

	/** 密码输入框 */
	EditText passwordEdit;

	/** 校检码输入框 */
	EditText validateEdit;

	ImageView mobileImage;

	ImageView zxingImage;

	/** 二维码 */
	ImageView zxIcon;

	/**
	 * 二维码父容器
	 */
	LinearLayout zxingContainer;

	/**
	 * 显示/隐藏登录密码框
	 */
	private ImageView cardSwitchImage;

	/**
	 * 手机号区域
	 */
	LinearLayout mobileLayout;
	/**
	 * 二维码区域
	 */
	RelativeLayout zxingLayout;
	/** 卡列表适配器 */
	private CardAdapter2 cardAdapter;

	/** 账户列表数据 */
	List<Map<String, String>> accountRecords;

	/** 卡号 */
	String cardNumber = "";
	// 有效期
	String expiryDate;
	// 虚拟卡校验
	String cardVerifyCode;
	/**
	 * Operation password for login type 1, sent only as a digest by requestVcnLogin; the
	 * staff-card path requires at least 6 characters, and clearLoginInputs sets it to null.
	 */
	String operationPassword;
	// 密码加密后字符串
	String passwordMd5;
	String pendingText;

	/**
	 * Created once per instance, so onResume can remove and re-add this exact object without
	 * stacking duplicate watchers on the field.
	 */
	private TextWatcher cardNumberWatcher = new AccountTextWatcher(this); // 卡号输入框变化 监听器
	AdapterView.OnItemClickListener accountItemClickListener = new AccountItemClickListener(this); // 账号列表 监听器
	/**
	 * Created in onResume, so it is null until the first resume; fetchBarcode and the login
	 * threads post what codes 3, 4 and 6 to it.
	 */
	Handler handler;
	/**
	 * Raw reply written by requestLogin or requestVcnLogin on the worker thread, to be read once
	 * the handler has been messaged.
	 */
	String requestXml;
	/**
	 * Holds exactly one card after refreshCardGallery, because the list is cleared before that
	 * card is added.
	 */
	private List cardList = new ArrayList();
	String requiredValue;
	String cardInfoLogin;

	/**
	 * Timestamp of the last requestLogin call, sent as ReqTime and folded into its MAC; the other
	 * requests use their own local timestamps.
	 */
	String reqTime;

	/**
	 * Written on the download thread just before message 3 is sent; BitmapFactory yields null when
	 * the bytes cannot be decoded.
	 */
	Bitmap qrBitmap = null;
	/**
	 * Static, so the staff card id survives across instances of this activity.
	 */
	private static String cardId;

	boolean isZxingFlag = false;
	// 密码登陆面板是否显示
	boolean passwordPanelShown = false;
	// 账户的手机号码
	String mobileNo = "";

	/**
	 * 账户记录中 & 后面的手机号码
	 */
	String secondaryPhone = "";
	/**
	 * Built in onResume from the app version; requestLogin sends it whole and requestVcnLogin
	 * sends it without its first 32 characters, so both need a prior onResume.
	 */
	private String customField;
	// 记录登录类型(1:账户密码登录 ，2:虚拟卡登录)
	int loginType1 = 1;

	ArrayList<String> pendingList = new ArrayList<String>();
	public TextView activateGiftCardText;

	/** 查询保存的账户 */
	private static final String querySql = "select AccountId,AccountPwd,PhoneNum from Account";

	/** 当前login activity 保存 */
	LoginActivity context;

	/** 请求参数名 */
	private static final String paramFileName = "reqXmlTxt";
	/** 登录 */
	private static final String loginFunName = "loginIn";
	/**
	 * Charset passed to the digest of the VcnLogin MAC.
	 */
	private static final String xmlEncoding = "UTF-8";

	com.tools.widget.datetimepicker.DateTimePicker dateTimePicker;

	/**
	 * 显示无卡登录的panel
	 */
	LinearLayout vcnLoginLayout;

	int counter2 = 0;

	/** 卡号输入限制监听器是否已添加 */
	private boolean limitWatcherAdded = false;

	/**
	 * 点击二维码
	 */
	private View.OnClickListener zxingClickListener = new ToggleLoginListener(this);

	/**
	 * 刷新卡列表
	 */
	void refreshCardGallery() {

		// Clearing first keeps the gallery at exactly one CardInfo4 built from cardNumber and
		// secondaryPhone, and blanking zxingImage drops any barcode shown for an earlier card; it
		// needs cardGallery and context, which onCreate and onResume set.
		cardList.clear();
		zxingImage.setImageBitmap(null);
		CardInfo4 card = new CardInfo4("global_cash_13", cardNumber, secondaryPhone);
		this.cardList.add(card);
		cardAdapter = new CardAdapter2(context, this.cardList, true);
		cardGallery.setAdapter(cardAdapter);// 使用用户接口适配器
	}

	/**
	 * 切换按钮 监听器
	 */
	private View.OnClickListener cardSwitchClickListener = new DropdownToggleListener(this);

	private AdapterView.OnItemClickListener galleryItemClickListener = new AccountItemClickListener2(this);

	/** 用户、找回密码、虚拟卡 切换 监听器 */
	private View.OnClickListener navClickListener = new LoginTabClickListener(this);

	/** 登录、注册 监听器 */
	private View.OnClickListener loginClickListener = new LoginButtonClickListener(this);

	/**
	 * 清空密码、安全码、校验码输入
	 */
	static void clearLoginInputs(LoginActivity activity) {
		// Each view is null-checked because this can run before onResume has bound them; the
		// fields are nulled so a later VCN request cannot reuse old values.
		if (activity.passwordEdit != null) {
			activity.passwordEdit.setText("");
		}
		if (activity.safeCodeEdit != null) {
			activity.safeCodeEdit.setText("");
		}
		if (activity.validateEdit != null) {
			activity.validateEdit.setText("");
		}
		activity.operationPassword = null;
		activity.cardVerifyCode = null;
		activity.expiryDate = null;
	}

	/**
	 * 进入账户页面
	 */
	static void openUserAccount(LoginActivity activity) {
		// Passes requiredValue and IsLogin=true, then finishes this activity so the back key does
		// not return to the login screen.
		Intent intent = new Intent();
		intent.setClass(activity.context, UserAccountActivity.class);
		intent.putExtra("requiredValue", activity.requiredValue);
		intent.putExtra("IsLogin", true);
		activity.startActivity(intent);
		activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
		activity.finish();
	}

	/**
	 * 以视图中心为轴旋转 0 到 90 度
	 */
	static void startFlipAnimation(LoginActivity activity, View view) {
		// The rotation goes from 0 to 90 degrees around the view's centre over 500 ms. fillAfter
		// keeps the final pose after the animation ends. AnimationEndListener receives the end
		// event.
		float centerX = view.getWidth() / 2.0F;
		// For a laid-out 200x100 view the pivot is (100, 50); before layout, both sizes are 0 and
		// the pivot falls on the top-left corner.
		float centerY = view.getHeight() / 2.0F;
		FlipAnimation rotation = new FlipAnimation(0.0F, 90.0F, centerX, centerY, true);
		rotation.setDuration(500L);
		rotation.setFillAfter(true);
		rotation.setInterpolator(new AccelerateInterpolator());
		rotation.setAnimationListener(new AnimationEndListener(activity, view, (byte) 0));
		view.startAnimation(rotation);
	}

	/**
	 * 查询手机号码的运营商
	 */
	static void queryCarrier(LoginActivity activity) {
		// Uses mobileNo set by showAccounts. packId and reqTime come from separate clock reads
		// with the same pattern, so they are usually equal but can differ across a second
		// boundary. The merchant key goes only into the MAC input
		// (packId+mobile+termNo+reqTime+key) and is not a parameter itself. LinkedHashMap keeps
		// the XML elements in insertion order.
		String mobile = activity.mobileNo;
		QueryCarrierCallback callback = new QueryCarrierCallback(activity);
		String packId = DateUtil.formatNow("yyyyMMddHHmmss");
		String merchantKey = EnvConfig.merchantKey;
		String termNo = EnvConfig.merchantId;
		String reqTime = DateUtil.formatNow("yyyyMMddHHmmss");
		String mac = CryptoUtil.digest(packId + mobile + termNo + reqTime + merchantKey, "UTF-8");
		LinkedHashMap par = new LinkedHashMap();
		par.put("PackId", packId);
		par.put("MobileNo", mobile);
		par.put("TermNo", termNo);
		par.put("ReqTime", reqTime);
		par.put("Mac", mac);
		BaseActivity current = BaseActivity.currentActivity;
		HashMap doc = XmlUtil.singleEntryMap("data", XmlUtil.buildXml("QryCarrier", par));
		// RequestTask runs asynchronously with the given progress text, and the reply goes to
		// QueryCarrierCallback.
		new RequestTask("qryCarrier", doc, ServiceType.APP, NetworkType.WAN, current, callback,
				"正在查询信息...请稍候", false).execute();
	}

	/**
	 * The loading dialog is shown before the prefetch thread starts, so it is already visible when
	 * the thread's work begins.
	 */
	static void startWorkerThread(LoginActivity activity) {
		activity.showLoadingDialog();
		new LoginPrefetchThread(activity).start();
	}

	/**
	 * Blocking network call, so it must run off the UI thread, as onActivityResult does. passwd is
	 * stored and sent as given, without hashing here. The MAC is the digest of
	 * accountId+reqTime+passwordMd5, and customField is null unless onResume has run.
	 */
	void requestLogin(String accountId, String passwd) {
		LinkedHashMap par = new LinkedHashMap();

		passwordMd5 = passwd;

		String logText = "loginpasswd is " + passwordMd5;
		DialogUtil.log();
		reqTime = DateUtil.formatNow("yyyyMMddHHmmss");
		par.put("Account", accountId);
		par.put("ReqTime", reqTime);
		par.put("PasswordMd5", passwordMd5);
		par.put("customField", customField);
		String mac = CryptoUtil.digest(accountId + reqTime + passwordMd5);
		par.put("Mac", mac);

		String xmlTxt = XmlUtil.buildXml(loginFunName, par);

		HashMap doc = XmlUtil.singleEntryMap(paramFileName, xmlTxt);
		// request
		HttpSoapRequester requester = new HttpSoapRequester();
		requestXml = requester.request(loginFunName, doc, ServiceType.IPHONE, NetworkType.WAN);
	}

	/**
	 * 将二维码 保存为 png图片。
	 * 
	 * @param qrName
	 *            二维码名字
	 * @param bm
	 *            二维码bitmap对象
	 */
	private boolean saveQrBitmap(String qrName, Bitmap bm) {
		// MODE_PRIVATE writes into app-private storage and replaces any existing file of that
		// name. PNG is lossless, so the quality value 80 has no effect. The method returns false
		// on any IOException. Closing bos also closes fsopt, and the second close in finally is
		// harmless.
		boolean flag = false;

		FileOutputStream fsopt = null;
		try {
			fsopt = this.openFileOutput(qrName, Context.MODE_PRIVATE);
			BufferedOutputStream bos = new BufferedOutputStream(fsopt);
			bm.compress(Bitmap.CompressFormat.PNG, 80, bos);

			bos.flush();
			bos.close();
			flag = true;
		} catch (IOException e) {
			flag = false;
		} finally {
			if (fsopt != null) {
				try {
					fsopt.close();
				} catch (IOException e) {
				}
			}
		}
		return flag;
	}

	/***
	 * 判断卡号是否合法
	 * 
	 * @param num
	 *            卡号
	 * @return true 合法
	 */
	protected static boolean isValidCardNumber(String num) {
		// The value must be numeric, exactly 16 characters, start with one of the two prefixes and
		// contain no space or asterisk; for example "5319481234567890" passes, while "5387 12..."
		// or a 15-digit value fails.
		return (StringUtil.isNumeric(num)
				&& (num.length() == 16)
				&& (num.startsWith("531948") || num
						.startsWith("5387")) && !num
					.contains(" ")) && !num.contains("*"); // 虚拟卡
	}

	/***
	 * 请求VCN登录
	 */
	final void requestVcnLogin() {
		LinkedHashMap par = new LinkedHashMap();

		String reqTime = DateUtil.formatNow("yyyyMMddHHmmss");
		String packId = String.valueOf(System.currentTimeMillis());
		String loginType = String.valueOf(loginType1);
		String termNo = EnvConfig.merchantKey;
		String Termno = EnvConfig.merchantId;
		String vcnCardNo = cardNumber;
		String endTime = expiryDate;
		String verifyCode = cardVerifyCode;
		String vcnPwd = "";

		// 如果为1，校验码和有效期为空
		if ("1".equals(loginType)) {
			// Type 1 sends only the digested operation password and blanks the expiry date and
			// code. Type 2 keeps both and sends an empty VcnPwd.
			vcnPwd = CryptoUtil.digest(operationPassword);
			verifyCode = "";
			endTime = "";
		}
		par.put("PackId", packId);
		par.put("LoginType", loginType);
		par.put("VcnCardNo", vcnCardNo);
		par.put("EndTime", endTime);
		par.put("CardverifyCode", verifyCode);
		par.put("VcnPwd", vcnPwd);
		par.put("SessionId", "");
		par.put("RequestId", "");
		par.put("TermNo", Termno);
		par.put("CustomField", customField.substring(32));
		par.put("ReqTime", reqTime);

		String xmlTxt = XmlUtil.buildXml("VcnLogin", par);

		// 附加mac
		String mac = CryptoUtil.digest(xmlTxt + termNo, xmlEncoding);
		par.put("Mac", mac);

		xmlTxt = XmlUtil.buildXml("VcnLogin", par);
		HashMap doc = XmlUtil.singleEntryMap("data", xmlTxt);
		// request
		HttpSoapRequester requester = new HttpSoapRequester();
		requestXml = requester.request("vcnLogin", doc, ServiceType.UPMS, NetworkType.WAN);
	}

	/**
	 * 取缓存的MobilePhone
	 */
	private void loadAccounts() {

		// A null cursor leaves the list and panel untouched. AccountId and PhoneNum are read from
		// every row, and the list is reversed so the last row returned comes first; for example
		// rows A, B, C become C, B, A.
		Cursor acc = this.dbHelper.query(querySql);

		if (acc != null) {

			final int columnIndexAccId = acc.getColumnIndexOrThrow("AccountId");
			final int columnIndexPassword = acc
					.getColumnIndexOrThrow("PhoneNum");

			// Clearing first stops repeated loads from appending duplicate rows.
			this.accountRecords.clear();
			acc.moveToFirst();
			while (!acc.isAfterLast()) {
				Map<String, String> row = new HashMap<String, String>();

				row.put("AccountId", acc.getString(columnIndexAccId));
				row.put("PhoneNum", acc.getString(columnIndexPassword));
				this.accountRecords.add(row);
				acc.moveToNext();
			}
			acc.close();

			// 倒序排列
			if (accountRecords != null) {
				int len = accountRecords.size();
				if (len > 0) {
					List<Map<String, String>> listTemp = new ArrayList<Map<String, String>>();
					for (int i = len; i > 0; i--) {
						listTemp.add(accountRecords.get(i - 1));
					}
					accountRecords = listTemp;
				}
			}
			showAccounts();
		}

	}

	/**
	 * 填充 可选账号列表
	 */
	final void showAccounts() {
		// Only the first record, which is the last database row after the reversal, sets mobileNo
		// and secondaryPhone. split with -1 keeps a trailing empty part, so "A&" yields "A" and
		// "". Without "&", secondaryPhone keeps its earlier value, and parts after a second "&"
		// are ignored.
		if (this.accountRecords.size() > 0) {

			String PhoneNum = (String) ((Map) accountRecords.get(0))
					.get("PhoneNum");
			if (PhoneNum != null) {
				if (PhoneNum.contains("&")) {
					String phoneTemp[] = PhoneNum.split("&", -1);
					mobileNo = phoneTemp[0];
					secondaryPhone = phoneTemp[1];
				} else {
					mobileNo = PhoneNum;
				}
			}

			List list = new ArrayList();

			int len = accountRecords.size();
			for (int i = 0; i < len; i++) {
				Map map = new HashMap();
				// Account ids are shown with spacing from formatWithSpaces; accountRecords itself
				// keeps the unformatted ids.
				map.put("AccountId", StringUtil
						.formatWithSpaces((String) ((Map) accountRecords.get(i))
								.get("AccountId")));
				map.put("PhoneNum", ((Map) accountRecords.get(i))
						.get("PhoneNum"));
				list.add(map);
			}

			this.accountAdapter = new SimpleAdapter(context, list,
					R.layout.login_account_item, new String[] { "AccountId",
							"AccountPwd" }, new int[] { R.id.tv_txt,
							R.id.tv_pwd });
			this.accountList.setAdapter(this.accountAdapter);
			ListViewUtil.adjustHeight(this.accountList);

			// While the panel is closed, the list is filled but its visibility is left unchanged.
			if (passwordPanelShown) {
				// 显示账号区域
				contentLayout.setVisibility(View.VISIBLE);
			}

		} else {
			this.contentLayout.setVisibility(View.GONE);
		}
	}

	/**
	 * 根据信息获取二维码图片
	 * 
	 * @param msg
	 */
	public final void fetchBarcode(String msg) {
		// Spaces are removed so the formatted card text can go into the URL and the file name
		// "<msg>.png". The method blocks for up to 30 s to connect and 30 s per read, so it
		// belongs on a background thread. A 200 response decodes the image and sends what=3, then
		// saves it; other codes and exceptions send what=4 unless the thread was interrupted. The
		// finally block closes the stream and disconnects again, and the repeated calls are
		// harmless.
		msg = msg.replace(" ", "");

		DialogUtil.log();

		HttpURLConnection conn = null;
		InputStream is = null;
		try {
			URL myFileUrl = new URL(ServiceUrls.barcodeUrl + msg);
			conn = (HttpURLConnection) myFileUrl
					.openConnection();
			conn.setConnectTimeout(30000);
			conn.setReadTimeout(30000);

			conn.setDoInput(true);

			conn.connect();

			// 将请求后的数据获取下来
			int result = conn.getResponseCode();
			String amsg = "返回数据为->" + result;
			DialogUtil.log();
			if (result == 200) {
				is = conn.getInputStream();

				// 得到输入流，并转换为bitmap
				qrBitmap = BitmapFactory.decodeStream(is);

				Message messageRefresh = new Message();
				messageRefresh.what = 3;
				handler.sendMessage(messageRefresh);

				// 保存
				boolean saved = saveQrBitmap(msg + ".png", qrBitmap);
				if (saved) {
					DialogUtil.log();
				}
				is.close();

			} else {
				// 如果是要停止就不要发了
				if (Thread.currentThread().isInterrupted()) {
					return;
				}

				Message messageRefresh = new Message();
				messageRefresh.what = 4;
				handler.sendMessage(messageRefresh);
				DialogUtil.log();
			}

			conn.disconnect();
		} catch (Exception e) {
			// 如果是要停止就不要发了
			if (Thread.currentThread().isInterrupted()) {
				return;
			}

			Message messageRefresh = new Message();
			messageRefresh.what = 4;
			handler.sendMessage(messageRefresh);

			DialogUtil.log();
		} finally {
			if (is != null) {
				try {
					is.close();
				} catch (IOException e) {
				}
			}
			if (conn != null) {
				conn.disconnect();
			}
		}

	}

	/**
	 * 显示/隐藏账号面板
	 */
	protected final void setPasswordPanelShown(boolean show) {
		// Opening the panel sets the flag that showAccounts reads, swaps the toggle icon, moves
		// focus to userText and hides the soft keyboard if a focused window exists; closing it
		// reverses the flag, the visibility and the icon.
		if (show) {
			passwordPanelShown = true;
			contentLayout.setVisibility(View.VISIBLE);
			cardSwitchImage.setImageResource(R.drawable.login_btm3_2);
			userText.requestFocus();
			userText.requestFocusFromTouch();
			if (this.getCurrentFocus() != null
					&& this.getCurrentFocus().getWindowToken() != null) {
				((InputMethodManager) this
						.getSystemService(Context.INPUT_METHOD_SERVICE))
						.hideSoftInputFromWindow(this.getCurrentFocus().getWindowToken(), 0);
			}
		} else {
			passwordPanelShown = false;
			contentLayout.setVisibility(View.GONE);
			cardSwitchImage.setImageResource(R.drawable.login_btm3);
		}
	}

	/**
	 * 返回输入的密码后请求登录
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Reacts only to request code 2 with result code 1. An empty password shows a toast;
		// otherwise requestLogin runs on a new thread with the current cardNumber and then posts
		// message 6.
		if (requestCode == 2 && resultCode == 1) {
			Bundle bunde = data.getExtras();
			if (bunde != null) {
				String pass = bunde.getString("password");

				if (TextUtils.isEmpty(pass)) {
					Toast.makeText(context, "密码不正确,请重试", Toast.LENGTH_SHORT)
							.show();
				} else {
					// The login runs off the UI thread; message 6 hands its reply to LoginHandler.
					showLoadingDialog();
					new Thread() {
						public void run() {
							requestLogin(cardNumber, pass);
							handler.sendEmptyMessage(6);
						}
					}.start();
				}
			}
		}

	}

	/*
	 * (non-Javadoc)
	 * @see android.app.Activity#onCreate(android.os.Bundle)
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Only the layout and context are set here; all view binding happens in onResume, so it is
		// repeated each time the activity returns to the foreground.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.login);
		context = this;
	}

	/*
	 * (non-Javadoc)
	 * @see android.app.Activity#onKeyDown(int, android.view.KeyEvent)
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first back-key event, not auto-repeats, restarts the package and exits the app,
		// and it is consumed. Other keys return false without calling super.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			ActivityManager am = (ActivityManager) this
					.getSystemService(Context.ACTIVITY_SERVICE);
			am.restartPackage(this.getPackageName());
			exitApp();
			return true;
		}

		return false;

	}

	/*
	 * (non-Javadoc)
	 * @see android.app.Activity#onRestart()
	 */
	@Override
	protected void onRestart() {
		super.onRestart();
		// A counter of 1 switches the screen to card mode: the VCN tab is highlighted, the
		// password field and find-password link are hidden, and loginType1 becomes 2. The counter
		// is reset so this happens only once per setting.
		if (BaseActivity.counter == 1) {
			userText.setTextColor(getResources().getColor(R.color.gray));
			vcnCardText.setTextColor(getResources().getColor(R.color.black));
			vcnLoginLayout.setVisibility(View.VISIBLE);

			passwordEdit.setVisibility(View.GONE);
			findPasswordText.setVisibility(View.GONE);

			loginType1 = 2;
			BaseActivity.counter = 0;

		}
	}

	/*
	 * (non-Javadoc)
	 * @see android.app.Activity#onResume()
	 */
	@Override
	protected void onResume() {
		super.onResume();

		// For a version such as "1.2.3", the length 5 gives hex "5", one digit, so the first
		// prefix with its extra trailing "0" is used and the length is written as "05". A
		// 16-character version gives "10" and uses the shorter prefix, so the length always takes
		// two hex digits here.
		String version = getVersionName();
		DialogUtil.log();

		if ((Integer.toHexString((Integer.valueOf(version.length()))))
				.length() < 2) {
			customField = "000000000000000000000000000000000204GAPP0301A040"
					+ Integer.toHexString(Integer.valueOf(version.length()))
					+ version;

		} else {
			customField = "000000000000000000000000000000000204GAPP0301A04"
					+ Integer.toHexString(Integer.valueOf(version.length()))
					+ version;

		}

		// 初始化loginButton
		loginButton = (Button) this.findViewById(R.id.btn_login);
		userText = (TextView) this.findViewById(R.id.tv_user);
		findPasswordText = (TextView) this.findViewById(R.id.tv_findPwd);
		vcnCardText = (TextView) this.findViewById(R.id.tv_vcnCard);

		// 初始化Button
		registerButton = (Button) this.findViewById(R.id.btnRegister);

		// 清除卡号图标
		clearImage = (ImageView) this.findViewById(R.id.iv_clear);
		// Hidden on each resume; the card-number listeners decide when it reappears.
		clearImage.setVisibility(View.GONE);
		clearImage.setOnClickListener(new ClearCardListener(this));

		// 初始化 页面元素
		this.cardNumberEdit = (EditText) this.findViewById(R.id.et_number);
		// 当改变输入框的时候，验证卡号
		cardNumberEdit.removeTextChangedListener(cardNumberWatcher);
		cardNumberEdit.addTextChangedListener(cardNumberWatcher);
		cardNumberEdit.setOnFocusChangeListener(new CardFocusChangeListener(context));

		this.safeCodeEdit = (EditText) this.findViewById(R.id.et_safecode);
		this.validateEdit = (EditText) this.findViewById(R.id.et_validate);

		this.passwordEdit = (EditText) this.findViewById(R.id.et_password);
		passwordEdit.setOnFocusChangeListener(new PasswordFocusListener(context));

		this.phoneNumText = (TextView) this.findViewById(R.id.tv_phoneNum);

		this.accountList = (ListView) this.findViewById(R.id.lv_name);
		// assign click handler to favorite account records
		this.accountList.setOnItemClickListener(accountItemClickListener);
		this.contentLayout = (LinearLayout) this.findViewById(R.id.lly_content);

		this.mobileLayout = (LinearLayout) this.findViewById(R.id.lly_mobile);
		vcnLoginLayout = (LinearLayout) this.findViewById(R.id.lly_vcnLogin);
		this.zxingImage = (ImageView) this.findViewById(R.id.iv_zxing);
		this.mobileImage = (ImageView) this.findViewById(R.id.iv_mobile);

		this.zxIcon = (ImageView) this.findViewById(R.id.iv_zx);

		cardSwitchImage = (ImageView) this.findViewById(R.id.iv_cardSwitch);
		cardSwitchImage.setOnClickListener(cardSwitchClickListener);
		cardSwitchImage.setImageResource(R.drawable.login_btm3);

		zxingLayout = (RelativeLayout) findViewById(R.id.rl_zxing);
		zxingContainer = (LinearLayout) findViewById(R.id.lly_zxing);

		zxIcon.setOnClickListener(zxingClickListener);

		this.cardGallery = (BarGallery) findViewById(R.id.gallery);

		this.cardGallery.setOnItemClickListener(galleryItemClickListener);
		// 限制 卡号输入
		if (!limitWatcherAdded) {
			addLimitWatcher(cardNumberEdit);
			limitWatcherAdded = true;
		}

		// 帐号相关
		accountRecords = new ArrayList<Map<String, String>>();

		userText.setOnClickListener(navClickListener);
		findPasswordText.setOnClickListener(navClickListener);
		vcnCardText.setOnClickListener(navClickListener);

		loginButton.setOnClickListener(loginClickListener);
		registerButton.setOnClickListener(loginClickListener);

		validateEdit.setOnClickListener(new ValidateClickListener(context));

		// 连接数据库获取之前保存的手机号
		loadAccounts();

		// 处理 登陆信息
		handler = new LoginHandler(this, (byte) 0);

		this.activateGiftCardText = (TextView) findViewById(R.id.tv_activate_gift_card);
		this.activateGiftCardText
				.setOnClickListener(new GiftCardClickListener(context));

		// The "number" extra replaces cardNumber, and card_info_login "1" clicks the VCN tab as if
		// the user had tapped it.
		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			cardNumber = bundle.getString("number");
			// 登录
			cardInfoLogin = bundle.getString("card_info_login");
			if ("1".equals(cardInfoLogin)) {
				vcnCardText.performClick();
			}
			// Staff card type 3 sets the shared ServiceUrls.isOffline flag and fills the field
			// with the formatted card id. Login starts only when an account is logged in and its
			// id equals cardId. The method then returns early, so refreshCardGallery is not called
			// on this path.
			if (bundle.getInt("staffCard") == 3) {

				ServiceUrls.isOffline = true;
				// 员工卡
				cardId = bundle.getString("cardId");

				String y1 = cardId;
				boolean loggedIn = account.isLoggedIn(); // 是否已经登录
				String y2 = account.getAccountId(); // 账号id

				cardNumberEdit.setText(formatCardNumber(y1));

				if (loggedIn && y2.equals(cardId)) {

					String y3 = account.getOperationPassword();

					// Mode 1 checks the card and the account's operation password: the card must
					// be non-empty and 16 characters once spaces are removed, and the password
					// non-empty and at least 6 characters; the first failure shows a toast.
					if (loginType1 == 1) {
						cardNumber = y1;
						operationPassword = y3;
						if (cardNumber == null || cardNumber.equals("")) {

							showShortToast("请输入卡号");

						} else {
							cardNumber = cardNumber.replace(" ", "");
							if (cardNumber.length() != 16) {
								showShortToast("卡号数据不正确");
							} else {
								if (operationPassword == null
										|| operationPassword.equals("")) {
									showShortToast("请输入操作密码");
								} else if (operationPassword.length() < 6) {
									showShortToast("操作密码长度不正确");
								} else {
									showLoadingDialog();
									// loginClickListener is declared as View.OnClickListener but
									// holds a LoginButtonClickListener, so this cast succeeds.
									new CardLoginRequestThread((LoginButtonClickListener) loginClickListener).start();
								}
							}
						}

					}
					else {
						// Mode 2 reads the card and the security code from the fields, but
						// expiryDate keeps its current field value. The code must be exactly 3
						// characters after trimming.
						cardNumber = cardNumberEdit.getText().toString()
								.trim();
						cardVerifyCode = safeCodeEdit.getText().toString()
								.trim();

						if (cardNumber == null || cardNumber.equals("")) {

							showShortToast("请输入卡号");

						} else {
							cardNumber = cardNumber.replace(" ", "");
							if (cardNumber.length() != 16) {
								showShortToast("卡号数据不正确");
							} else {
								if (expiryDate == null
										|| expiryDate.equals("")) {
									showShortToast("请输入有效期");
								} else if (cardVerifyCode == null
										|| cardVerifyCode.equals("")) {

									showShortToast("请输入安全码");
								} else if (cardVerifyCode.length() != 3) {
									showShortToast("输入的安全码不正确");
								} else {
									showLoadingDialog();
									new VcnLoginRequestThread((LoginButtonClickListener) loginClickListener).start();
								}
							}
						}

					}

					// Set whenever the staff card matches the logged-in account, whether or not
					// the checks above passed.
					UserAccountActivity.showNameTip = true;

				}
				return;

			}

		} else {

			// With no extras, the field is prefilled with the saved account id.
			cardNumber = account.getAccountId();

		}

		// Replaces a null or empty id with "", so formatWithSpaces and the CardInfo4 in
		// refreshCardGallery get a non-null value.
		if (TextUtils.isEmpty(cardNumber)) {
			cardNumber = "";
		}
		cardNumberEdit.setText(StringUtil.formatWithSpaces(cardNumber));
		// 填充卡列表
		refreshCardGallery();

	}

}
