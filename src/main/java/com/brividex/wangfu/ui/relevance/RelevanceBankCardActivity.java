/*
 * Screen for binding a bank card to the logged-in account. onCreate fills the name and ID number
 * from the account and builds the card-type spinner. When the shared bankCards cache is not empty,
 * it also builds a bank spinner backed by parallel code, name and type arrays. The static helpers
 * sendValidationCode and checkValidationCode build MAC-signed XML requests for the SMS code, and
 * both write the raw reply into the shared sendResult field. startSubmit starts BindCardThread,
 * and submitBindCard sends the collected card fields through ApiClient.bindCard.
 */
package com.brividex.wangfu.ui.relevance;

import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.brividex.wangfu.net.api.ApiClient;

import com.brividex.wangfu.R;
import com.brividex.wangfu.adapter.SpinnerAdapter;
import com.brividex.wangfu.config.EnvConfig;
import com.brividex.wangfu.model.SpinnerItem;
import com.brividex.wangfu.param.XmlUtil;
import com.brividex.wangfu.service.BankInfo;
import com.brividex.wangfu.ui.BaseActivity;
import com.brividex.wangfu.ui.user.UserAccountActivity;
import com.brividex.wangfu.util.CryptoUtil;
import com.brividex.wangfu.util.DateUtil;
import com.brividex.wangfu.util.StringUtil;
import com.brividex.wangfu.net.NetworkType;
import com.brividex.wangfu.net.ServiceType;
import com.brividex.wangfu.net.HttpSoapRequester;
import com.tools.widget.datetimepicker.DateTimePicker;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * 银行卡信息绑定
 **/
public class RelevanceBankCardActivity extends BaseActivity {
	EditText cvcEt, checkNumEt, payPasswordEt, mobileNoEt;
	TextView userNameTv, idNoTv;
	EditText bankCardNoEt, validityEt;
	Button getCodeButton, submitButton;
	Spinner cardTypeSpinner, bankSpinner;
	View remarkView, creditCardLayout, cardTypeLayout, spinnerLayout;
	CheckBox agreeCb;
	/** 证件号 */
	String idNo;
	/** 账户名 */
	String accountName;
	/** 签约卡号 */
	String cardNo, bankAccNo;
	/**
	 * Sent unchanged as the validity and cvv2 parameters by submitBindCard; onCreate never sets
	 * them.
	 */
	String validity, cvv2;
	/** 是否是信用卡 */
	boolean isCreditCard;
	/** 银行卡类别 */
	String bankAccType;
	/** 0为储蓄卡,1为信用卡 */
	String[] cardTypes = { "储蓄卡(借记卡)", "信用卡(贷记卡)" };
	private final int defaultType = 1;
	int selectedIndex;
	String cardType;
	/** 银行code */
	String bankCode;
	/** 手机号 */
	String mobNo;
	/** 短信验证码 */
	String smsCode = "0";
	/** 短信请求返回结果 */
	String sendResult;
	String extraInfo;
	/** 请求参数 */
	String packId, termNo, reqTime, termKey, smsMobNo;
	/**
	 * payPass is sent as the payPass parameter of the bind request and is not filled in onCreate.
	 */
	String payPass, bankNameSel, bankNameHint;
	/** 接收银行code,name数组 */
	String[] bankCodes, bankNames, bankTypes;
	String matchedBankName, combinationCode;
	DateTimePicker dateTimePicker;
	/**
	 * Created in onCreate before the get-code button gets its listener.
	 */
	SmsTimer smsTimer;
	/**
	 * Built at field initialisation with this activity, before onCreate runs.
	 */
	Handler handler = new BankListHandler(this);

	/**
	 * 发送短信验证码
	 */
	static void sendValidationCode(RelevanceBankCardActivity activity) {
		// packId also serves as OrderNo here, and checkValidationCode later reads it back as the
		// order number, so this value has to stay in place until the code is checked.
		activity.packId = String.valueOf(System.currentTimeMillis());
		activity.termNo = EnvConfig.merchantId;
		activity.reqTime = DateUtil.formatNow("yyyyMMddHHmmss");
		activity.smsMobNo = activity.mobNo;
		String orderNo = activity.packId;
		activity.termKey = EnvConfig.merchantKey;
		LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
		params.put("PackId", activity.packId);
		params.put("TermNo", activity.termNo);
		params.put("OrderNo", orderNo);
		params.put("MobNo", activity.smsMobNo);
		params.put("SmsType", "35");
		params.put("ValidationCode", "FFFFFF");
		params.put("ExpirationTime", "1");
		params.put("ReqTime", activity.reqTime);
		// The Mac argument is evaluated before put runs, so the digest covers XML without a Mac
		// entry, followed by termKey; the XML built next for data comes after the put and so does
		// carry Mac.
		params.put("Mac", CryptoUtil.digest(
				String.valueOf(XmlUtil.buildXml("SendValidationCode", params)) + activity.termKey,
				"UTF-8"));
		HashMap data = XmlUtil.singleEntryMap("data",
				XmlUtil.buildXml("SendValidationCode", params));
		// The reply overwrites sendResult, which both SMS helpers share, so only the latest reply
		// is kept.
		activity.sendResult = new HttpSoapRequester().request("sendValidationCode", data,
				ServiceType.UPMS, NetworkType.WAN);
	}

	/**
	 * 校验短信验证码，订单号沿用上一次的请求流水号
	 */
	static void checkValidationCode(RelevanceBankCardActivity activity) {
		// Read before packId is replaced. With a send at millis 5000 and a check at 35000, OrderNo
		// is 5000 and PackId becomes 35000. If no code was sent first, packId is still null and so
		// is OrderNo.
		String orderNo = activity.packId;
		activity.packId = String.valueOf(System.currentTimeMillis());
		activity.termNo = EnvConfig.merchantId;
		activity.reqTime = DateUtil.formatNow("yyyyMMddHHmmss");
		activity.smsMobNo = activity.mobNo;
		// smsCode starts as "0", so a check made before any code is stored sends "0".
		String code = activity.smsCode;
		activity.termKey = EnvConfig.merchantKey;
		LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
		params.put("PackId", activity.packId);
		params.put("TermNo", activity.termNo);
		params.put("OrderNo", orderNo);
		params.put("MobNo", activity.smsMobNo);
		params.put("SmsType", "35");
		params.put("ValidationCode", code);
		params.put("ReqTime", activity.reqTime);
		// As in sendValidationCode, the digest is taken over the XML before Mac is added, plus
		// termKey.
		params.put("Mac", CryptoUtil.digest(
				String.valueOf(XmlUtil.buildXml("ValidationCodeV", params)) + activity.termKey,
				"UTF-8"));
		HashMap data = XmlUtil.singleEntryMap("data",
				XmlUtil.buildXml("ValidationCodeV", params));
		activity.sendResult = new HttpSoapRequester().request("validationCodeV", data,
				ServiceType.UPMS, NetworkType.WAN);
	}

	/**
	 * The dialog is shown before BindCardThread starts; nothing here closes it.
	 */
	static void startSubmit(RelevanceBankCardActivity activity) {
		activity.showCancelableLoadingDialog(false);
		new BindCardThread(activity).start();
	}

	/**
	 * 提交银行卡签约
	 */
	static void submitBindCard(RelevanceBankCardActivity activity) {
		// signFlag "1" binds a new card with full details. RelevanceBarCardActivity.bindCard sends
		// "2" with blank cvv2, validity, idNo and payPass. Every value here is read from fields,
		// so any field not yet filled goes in as null.
		LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
		params.put("signFlag", "1");
		params.put("action", "");
		params.put("cardNo", activity.cardNo);
		params.put("bankCode", activity.bankCode);
		params.put("bankAccType", activity.bankAccType);
		params.put("bankAccNo", activity.bankAccNo);
		params.put("bankAccName", activity.accountName);
		params.put("cvv2", activity.cvv2);
		params.put("validity", activity.validity);
		params.put("idNo", activity.idNo);
		params.put("mobNo", activity.mobNo);
		params.put("payPass", activity.payPass);
		// The dialog opens before the async call, and BindRequestCallback holds the activity to
		// report back.
		activity.showLoadingDialog();
		ApiClient.bindCard(params, new BindRequestCallback(activity));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_bank_card);
		// 获取已登录的账户上存储的数据
		cardNo = account.getCardNo();
		accountName = account.getAccountName();
		idNo = account.getIdNo();

		// 银行卡卡号
		bankCardNoEt = (EditText) findViewById(R.id.input_bank_card_no);
		addLimitWatcher(bankCardNoEt);
		bankCardNoEt
				.setOnFocusChangeListener(new CardNoFocusListener(this));

		creditCardLayout = findViewById(R.id.creditCardLayout);
		// Hidden at start, so the validity and CVC inputs inside it are not shown until something
		// else makes the layout visible.
		creditCardLayout.setVisibility(View.GONE);

		payPasswordEt = (EditText) findViewById(R.id.gpay_pay_password);

		// 账户名
		userNameTv = (TextView) findViewById(R.id.bank_account_user_name);
		userNameTv.setText(accountName);
		// 身份证号
		idNoTv = (TextView) findViewById(R.id.identification_card_id);
		idNoTv.setText(StringUtil.formatIdNo(idNo));

		// 绑定卡类别
		List<SpinnerItem> typeList = new ArrayList<SpinnerItem>();
		// Spinner position i matches cardTypes[i], so per the field comment position 0 is debit
		// and 1 is credit.
		for (int i = 0; i < cardTypes.length; i++) {
			SpinnerItem item = new SpinnerItem();
			item.setName(cardTypes[i]);
			typeList.add(item);
		}
		SpinnerAdapter adapter = new SpinnerAdapter(this, typeList);
		cardTypeSpinner = (Spinner) findViewById(R.id.card_type_spinner);
		cardTypeSpinner
				.setOnItemSelectedListener(new CardTypeSelectedListener(this));
		cardTypeSpinner.setAdapter(adapter);
		cardTypeSpinner.setPrompt("请选择银行卡类型");

		// 卡类型布局
		cardTypeLayout = findViewById(R.id.card_type_layout);
		cardTypeLayout.setOnClickListener(new CardTypeClickListener(this));

		// 银行选择
		spinnerLayout = findViewById(R.id.show_spinner_layout);
		spinnerLayout.setOnClickListener(new BankListClickListener(this));
		bankSpinner = (Spinner) spinnerLayout.findViewById(R.id.sp_type);
		// The bank arrays and bank spinner are only set up when the cache holds cards. Otherwise
		// bankCodes, bankNames and bankTypes stay null and the spinner has no adapter.
		if (UserAccountActivity.accountService.bankCards.size() > 0) {
			int size = UserAccountActivity.accountService.bankCards.size();
			if (size > 0) {
				// The three arrays are parallel: index i of each comes from bankCards element i.
				// Spinner position i shows bankNames[i], so a selected position indexes bankCodes
				// and bankTypes directly.
				bankCodes = new String[size];
				bankNames = new String[size];
				bankTypes = new String[size];
				for (int i = 0; i < size; i++) {
					bankCodes[i] = ((BankInfo) UserAccountActivity.accountService.bankCards.get(i)).getBankCode();
					bankNames[i] = ((BankInfo) UserAccountActivity.accountService.bankCards.get(i)).getBankName();
					bankTypes[i] = ((BankInfo) UserAccountActivity.accountService.bankCards.get(i)).getBankType();
				}
			}

			List<SpinnerItem> spinnerList = new ArrayList<SpinnerItem>();
			for (int i = 0; i < size; i++) {
				SpinnerItem item = new SpinnerItem();
				item.setName(bankNames[i]);
				spinnerList.add(item);
			}
			SpinnerAdapter adapter2 = new SpinnerAdapter(this, spinnerList);
			bankSpinner
					.setOnItemSelectedListener(new BankSpinnerListener(this));
			bankSpinner.setAdapter(adapter2);
			bankSpinner.setPrompt("请选择银行");
		}

		// 银行预留手机号
		mobileNoEt = (EditText) findViewById(R.id.bank_reserve_mobile_no);
		// 手机号自动填充自账户信息
		mobileNoEt.setText(account.getMobileNo());

		// 验证码输入框
		checkNumEt = (EditText) findViewById(R.id.bank_info_et_checkNum);
		smsTimer = new SmsTimer(this);
		getCodeButton = (Button) findViewById(R.id.bank_info_btn_get_code);
		getCodeButton.setOnClickListener(new BindNextClickListener(this));

		// 有效期
		validityEt = (EditText) findViewById(R.id.validityEt);
		// The validity field is handled through a click listener.
		validityEt.setOnClickListener(new ValidityClickListener(this));

		// cvc
		cvcEt = (EditText) findViewById(R.id.cvcEt);

		agreeCb = (CheckBox) findViewById(R.id.bank_card_yiyuedu);
		// 协议备注
		remarkView = findViewById(R.id.delegate_protocal_remark);
		remarkView.setOnClickListener(new ProtocolClickListener(this));

		submitButton = (Button) findViewById(R.id.btn_submit_bank_info);
		submitButton.setOnClickListener(new SubmitClickListener(this));
	}

	/** 加载银行列表 */
	final void loadBankList() {
		// The dialog is shown first, then BankListLoadThread does the loading.
		showLoadingDialog();
		new BankListLoadThread(this).start();
	}

	/**
	 * 根据卡号查询银行信息
	 */
	protected final void queryBankInfo() {
		// Both fields have to be set before the call; onCreate sets cardNo from the account but
		// never sets bankAccNo, so a call before it is assigned sends null.
		LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
		params.put("cardNo", cardNo);
		params.put("bankAccNo", bankAccNo);
		ApiClient.queryBankInfo(params, new AutoInfoCallback(this));
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first back press is handled, because repeats from a held key have a repeat
		// count above zero.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
			// 当前界面点击返回按钮,弹出alertdialog提示信息未提交
			super.showTwoButtonDialog(this, "信息未提交,确认退出?", "确定", "取消",
					new CancelClickListener(this), new RetryClickListener(this));
		}
		// The base onKeyDown is never called, and false is returned for every key, back included.
		return false;
	}

	/**
	 * 简化的showMessage方法
	 * 
	 * 无需传入Context,默认使用当前类的context
	 * 
	 * @param msg message to show
	 */
	public final void showMessage(String msg) {
		// Passes this activity as the context to the base two-argument showMessage.
		super.showMessage(this, msg);
	}
}
