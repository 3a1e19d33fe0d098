/*
 * Lists the bank accounts bound to the current card and lets the user add or unbind one. onCreate
 * shows a loading dialog and starts a LoadAccountsThread. queryBindAccounts (8005) and
 * deleteAccount (8017) fill the passed activity's message fields, sign a hand-built XML string,
 * send the same fields as nested maps and leave the raw reply in response. addAccountItem appends
 * one tappable row to contentLayout, and startDeleteAccount shows the loading dialog before an
 * UnbindCardThread starts. The request helpers share the activity's fields as scratch state, so
 * only one of them should fill them at a time.
 */
package com.brividex.wangfu.ui.transfer;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brividex.wangfu.R;
import com.brividex.wangfu.config.AppConfig;
import com.brividex.wangfu.net.NetworkType;
import com.brividex.wangfu.net.ServiceType;
import com.brividex.wangfu.net.HttpSoapRequester;
import com.brividex.wangfu.param.XmlUtil;
import com.brividex.wangfu.ui.BaseActivity;
import com.brividex.wangfu.util.DateUtil;
import com.brividex.wangfu.util.CryptoUtil;

import java.util.HashMap;
import java.util.LinkedHashMap;

/**
 * 银行账号管理界面
 */
public class GatherAccountManagerActivity extends BaseActivity {

	/**
	 * Field initializers run at construction, before onCreate, so the handler and the listeners
	 * declared further down already exist when onCreate attaches them.
	 */
	private Button addButton;
	
	/**
	 * Raw reply of the last request. Both request helpers overwrite it, and it starts as an empty
	 * string rather than null.
	 */
	String response = "";
	Handler handler = new GatherAccountHandler(this);

	LinearLayout		contentLayout;
 
	// 报文字段
	String bankAccNo, bankAccName, bankAccTypeCode, bankCode, bankAccType,
			termNo, bankAccProp,idType,idTypeCode,idNo,mobNo, isSign,action;
	
	/**
	 * Account number and name used for unbinding; deleteAccount substitutes empty strings when
	 * they are null.
	 */
	String bankAccNoInput,bankAccNameInput;
	
	String qryType;
	String signSuffix;
	String signFlag;
	String hideAccFlag;
	String signKey;
	String preTranCode;
	String termType;
	
	String userNo,merNo,trackNo,preAmount,cardNo,queryCardNo,tranCode;
	
	View view;

	/**
	 * Set to this in onCreate. addAccountItem builds its views with it as the context, so rows can
	 * only be added after onCreate has run.
	 */
	public GatherAccountManagerActivity	activity;

	// 添加一个账户列表项
	static void addAccountItem(GatherAccountManagerActivity activity, String remark, String tag)
	{
		LinearLayout itemLayout = new LinearLayout(activity.activity);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		// A top margin of 21 separates consecutive rows; setMargins takes raw pixels, not dp.
		params.setMargins(0, 21, 0, 0);
		// The tag travels with the row, so the shared click and long-click listeners can tell from
		// the view they receive which account was touched.
		itemLayout.setTag(tag);
		itemLayout.setLayoutParams(params);
		itemLayout.setOnClickListener(activity.itemClickListener);
		itemLayout.setOnLongClickListener(activity.itemLongClickListener);
		itemLayout.setBackgroundResource(R.drawable.more_box_2);

		TextView tvRemark = new TextView(activity.activity);
		tvRemark.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.MATCH_PARENT));
		tvRemark.setGravity(Gravity.CENTER_VERTICAL);
		// The fixed id lets code find the label again by calling findViewById on the row.
		tvRemark.setId(R.id.tv_remark);
		tvRemark.setPadding(12, 0, 0, 0);
		// The float overload of setTextSize uses scaled pixels, so 16 follows the user's font-size
		// setting.
		tvRemark.setTextSize(16.0F);
		tvRemark.setText(remark);
		tvRemark.setTextColor(Color.BLACK);
		itemLayout.addView(tvRemark);
		activity.contentLayout.addView(itemLayout);
	}

	static void startDeleteAccount(GatherAccountManagerActivity activity)
	{
		// The dialog is shown on the caller's thread before the worker starts, so it is visible
		// before the request begins.
		activity.showLoadingDialog();
		new UnbindCardThread(activity).start();
	}

	// 发送 bindBankAcc 请求（8017）
	static void deleteAccount(GatherAccountManagerActivity activity)
	{
		// The yyyyMMddHHmmss pattern yields a 14-digit timestamp used as both trackNo and reqTime.
		// Two requests within the same second get the same value.
		activity.trackNo = DateUtil.formatNow("yyyyMMddHHmmss");
		activity.tranCode = "8017";
		activity.termNo = AppConfig.termNo;
		activity.signSuffix = AppConfig.signSuffix;
		activity.merNo = AppConfig.merNo;
		activity.signKey = AppConfig.signKey;
		activity.cardNo = activity.account.getCardNo();
		activity.bankAccType = "00";
		activity.bankAccProp = "0";
		// Null inputs become empty strings, so the signed XML carries empty tags instead of the
		// literal text null that string concatenation would produce.
		if (activity.bankAccNoInput == null)
		{
			activity.bankAccNo = "";
		}
		else
		{
			activity.bankAccNo = activity.bankAccNoInput;
		}
		if (activity.bankAccNameInput == null)
		{
			activity.bankAccName = "";
		}
		else
		{
			activity.bankAccName = activity.bankAccNameInput;
		}
		activity.idType = "";
		activity.idNo = "";
		activity.mobNo = "";
		activity.signFlag = "";
		activity.action = "3";
		activity.bankCode = "";

		// This XML is built only to be signed; the payload actually sent is rebuilt from the maps
		// below.
		String xml = new StringBuffer().append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>").append("<bindBankAcc>")
				.append("<header>").append("<tranCode>" + activity.tranCode + "</tranCode>")
				.append("<termNo>" + activity.termNo + "</termNo>").append("<merNo>" + activity.merNo + "</merNo>")
				.append("<trackNo>" + activity.trackNo + "</trackNo>")
				.append("<reqTime>" + activity.trackNo + "</reqTime>")
				.append("</header>").append("<dataBody>").append("<cardNo>" + activity.cardNo + "</cardNo>")
				.append("<bankCode>" + activity.bankCode + "</bankCode>")
				.append("<bankAccType>" + activity.bankAccType + "</bankAccType>")
				.append("<bankAccProp>" + activity.bankAccProp + "</bankAccProp>")
				.append("<bankAccNo>" + activity.bankAccNo + "</bankAccNo>")
				.append("<bankAccName>" + activity.bankAccName + "</bankAccName>")
				.append("<idType>" + activity.idType + "</idType>")
				.append("<idNo>" + activity.idNo + "</idNo>").append("<mobNo>" + activity.mobNo + "</mobNo>")
				.append("<signFlag>" + activity.signFlag + "</signFlag>")
				.append("<action>" + activity.action + "</action>")
				.append("</dataBody>").append("</bindBankAcc>").toString();
		// The digest input is the XML followed directly by the key and then the suffix, with no
		// separators between them.
		String sign = CryptoUtil.digest(xml + activity.signKey + activity.signSuffix, "UTF-8");

		// LinkedHashMap keeps insertion order, so the fields come out in the same order as in the
		// signed XML. A field added to one must be added to the other at the same position.
		LinkedHashMap header = new LinkedHashMap<>();
		header.put("tranCode", activity.tranCode);
		header.put("termNo", activity.termNo);
		header.put("merNo", activity.merNo);
		header.put("trackNo", activity.trackNo);
		header.put("reqTime", activity.trackNo);
		header.put("sign", sign);

		LinkedHashMap dataBody = new LinkedHashMap<>();
		dataBody.put("cardNo", activity.cardNo);
		dataBody.put("bankCode", activity.bankCode);
		dataBody.put("bankAccType", activity.bankAccType);
		dataBody.put("bankAccProp", activity.bankAccProp);
		dataBody.put("bankAccNo", activity.bankAccNo);
		dataBody.put("bankAccName", activity.bankAccName);
		dataBody.put("idType", activity.idType);
		dataBody.put("idNo", activity.idNo);
		dataBody.put("mobNo", activity.mobNo);
		dataBody.put("signFlag", activity.signFlag);
		dataBody.put("action", activity.action);

		LinkedHashMap message = new LinkedHashMap<>();
		message.put("header", header);
		message.put("dataBody", dataBody);
		// The nested XML is passed as the single SOAP argument arg0.
		HashMap params = XmlUtil.singleEntryMap("arg0", XmlUtil.buildNestedXml("bindBankAcc", message));
		// The call returns the reply string directly, so this method does not return until the
		// service answers.
		activity.response = new HttpSoapRequester().request("bindBankAcc", params, ServiceType.BANK, NetworkType.WAN);
	}

	// 查询绑定的银行账户（8005）
	static void queryBindAccounts(GatherAccountManagerActivity activity)
	{
		// Uses the same timestamp rule and configuration values as deleteAccount, with the
		// account's card number as the card to query.
		activity.trackNo = DateUtil.formatNow("yyyyMMddHHmmss");
		activity.tranCode = "8005";
		activity.termNo = AppConfig.termNo;
		activity.signSuffix = AppConfig.signSuffix;
		activity.merNo = AppConfig.merNo;
		activity.signKey = AppConfig.signKey;
		activity.queryCardNo = activity.account.getCardNo();
		// Filters not used by this query are set to empty strings and written as empty tags in the
		// XML, which keeps the signed and sent content in step.
		activity.userNo = "";
		activity.bankAccNo = "";
		activity.qryType = "0";
		activity.isSign = "";
		activity.preAmount = "";
		activity.preTranCode = "";
		activity.hideAccFlag = "0";

		String xml = new StringBuffer().append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>").append("<epayQueryBind>")
				.append("<header>").append("<tranCode>" + activity.tranCode + "</tranCode>")
				.append("<termNo>" + activity.termNo + "</termNo>").append("<merNo>" + activity.merNo + "</merNo>")
				.append("<trackNo>" + activity.trackNo + "</trackNo>")
				.append("<reqTime>" + activity.trackNo + "</reqTime>")
				.append("</header>").append("<dataBody>").append("<cardNo>" + activity.queryCardNo + "</cardNo>")
				.append("<userNo></userNo>").append("<bankAccNo></bankAccNo>")
				.append("<qryType>" + activity.qryType + "</qryType>").append("<isSign></isSign>")
				.append("<preAmount></preAmount>").append("<preTranCode></preTranCode>")
				.append("<hideAccFlag>" + activity.hideAccFlag + "</hideAccFlag>").append("</dataBody>")
				.append("</epayQueryBind>").toString();
		String sign = CryptoUtil.digest(xml + activity.signKey + activity.signSuffix, "UTF-8");

		LinkedHashMap header = new LinkedHashMap<>();
		header.put("tranCode", activity.tranCode);
		header.put("termNo", activity.termNo);
		header.put("merNo", activity.merNo);
		header.put("trackNo", activity.trackNo);
		header.put("reqTime", activity.trackNo);
		header.put("sign", sign);

		LinkedHashMap dataBody = new LinkedHashMap<>();
		dataBody.put("cardNo", activity.queryCardNo);
		dataBody.put("userNo", activity.userNo);
		dataBody.put("bankAccNo", activity.bankAccNo);
		dataBody.put("qryType", activity.qryType);
		dataBody.put("isSign", activity.isSign);
		dataBody.put("preAmount", activity.preAmount);
		dataBody.put("preTranCode", activity.preTranCode);
		dataBody.put("hideAccFlag", activity.hideAccFlag);

		LinkedHashMap message = new LinkedHashMap<>();
		message.put("header", header);
		message.put("dataBody", dataBody);
		HashMap params = XmlUtil.singleEntryMap("arg0", XmlUtil.buildNestedXml("epayQueryBind", message));
		// The service operation is qryBindAccInfo even though the message root is epayQueryBind.
		activity.response = new HttpSoapRequester()
				.request("qryBindAccInfo", params, ServiceType.BANK, NetworkType.WAN);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.account_manager);
		activity = this;
		
		addButton = (Button) this.findViewById(R.id.btnAdd); 
		addButton.setOnClickListener(addClickListener);
		contentLayout = (LinearLayout) this.findViewById(R.id.lly_content);
		
		// The loading dialog goes up before the worker thread starts loading the bound accounts.
		showLoadingDialog();
		LoadAccountsThread t = new LoadAccountsThread(this);
		t.start();
	}

	// 列表项长按事件
	View.OnLongClickListener	itemLongClickListener	= new CardItemLongClickListener(this);
	// 列表项单击事件
	View.OnClickListener	itemClickListener	= new OpenAccountToBankListener(this);

	// 添加按钮点中事件
	private View.OnClickListener	addClickListener	= new AddAccountButtonListener(this);

	// 拦截返回健
	// 返回到主界面
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		// Only the first back event is handled; the activity finishes and slides out to the right.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0))
		{			
			finish();
			// Called after finish, so the transition applies to this activity's exit.
			overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
		}

		return false;
	}
}
