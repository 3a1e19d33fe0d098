/*
 * Form for binding a bank account. onCreate fills a bank spinner from two parallel string arrays
 * and wires the inputs, the confirm button and the handler. bindBankAccount copies the activity's
 * form values into request fields, signs a hand-built XML string and sends the same values as
 * nested maps to the bindBankAcc operation, leaving the reply in response. The spinner, submit and
 * dialog listeners and the handler all receive this activity, so its package-visible fields and
 * inputs are their shared state.
 */
package com.brividex.wangfu.ui.transfer;

import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;

import com.brividex.wangfu.R;
import com.brividex.wangfu.config.AppConfig;
import com.brividex.wangfu.model.SpinnerItem;
import com.brividex.wangfu.net.NetworkType;
import com.brividex.wangfu.net.ServiceType;
import com.brividex.wangfu.net.HttpSoapRequester;
import com.brividex.wangfu.param.XmlUtil;
import com.brividex.wangfu.ui.BaseActivity;
import com.brividex.wangfu.util.CryptoUtil;
import com.brividex.wangfu.util.DateUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * 添加签约账号
 */
public class AddAccountManagerActivity extends BaseActivity {
	public AddAccountManagerActivity activity;
	// 签约请求返回结果
	String response = "";

	// 交易码
	String tranCode;
	// 终端号
	String termNo;
	// 商户号
	String merchantNo;
	// 银行卡卡号
	String cardNo;
	String timestamp;
	String encryptKey;
	String signCode;
	// 手机号
	String mobNo;
	// 银行帐号类型
	String bankAccType;
	// 银行卡代码
	String bankCode;
	// 银行卡帐号名称
	String bankAccName;
	// 证件号
	String idNo;
	// 证件类型
	String idType;

	// 输入的银行帐号
	String bankNo;
	// 输入的户名
	String userName;
	// 手机号
	String mobile;
	// 银行帐号
	String bankAccNo;
	// 银行帐号属性
	String bankAccProp;
	Handler handler;
	String signFlag;
	String action;
	private Button confirmButton;

	private final String bindTranName = "bindBankAcc";
	private final String argName = "arg0";
	private final String serviceName = "bindBankAcc";
	private final String defaultCode = "0000";
	private final int requestType = 2;

	// 银行名称与银行代码
	private String[] bankNames;
	private String[] bankCodes;
	Spinner bankSpinner;
	private ArrayAdapter bankAdapter;
	private List bankItems;
	EditText bankNoInput;
	EditText nameInput;
	EditText phoneInput;

	View.OnClickListener confirmListener = new AddAccountSubmitListener(this);

	// 绑定银行帐号请求，结果存入response
	static void bindBankAccount(AddAccountManagerActivity activity) {
		// All request values are stored on the activity first, since the signed string and both
		// maps read them from there.
		activity.timestamp = DateUtil.formatNow("yyyyMMddHHmmss");
		activity.tranCode = "8017";
		activity.termNo = AppConfig.termNo;
		activity.encryptKey = AppConfig.encryptKey;
		activity.merchantNo = AppConfig.merNo;
		activity.signCode = AppConfig.signKey;
		activity.bankAccNo = activity.bankNo;
		activity.bankAccType = "00";
		activity.bankAccProp = "0";
		// A null account number or user name becomes "" so the signed XML never holds the text
		// "null" for them; for example, a null userName gives <bankAccName></bankAccName>.
		if (activity.bankNo == null) {
			activity.bankAccNo = "";
		} else {
			activity.bankAccNo = activity.bankNo;
		}
		activity.cardNo = activity.account.getCardNo();
		if (activity.userName == null) {
			activity.bankAccName = "";
		} else {
			activity.bankAccName = activity.userName;
		}
		activity.idType = "";
		activity.idNo = "";
		// mobNo copies mobile as it is, and bankCode is not set here, so it is read as the
		// activity already holds it.
		activity.mobNo = activity.mobile;
		activity.signFlag = "";
		// For this request action is always "1" and signFlag is always empty.
		activity.action = "1";
		String xml = new StringBuffer().append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>").append("<bindBankAcc>")
				.append("<header>").append("<tranCode>" + activity.tranCode + "</tranCode>")
				.append("<termNo>" + activity.termNo + "</termNo>").append("<merNo>" + activity.merchantNo + "</merNo>")
				.append("<trackNo>" + activity.timestamp + "</trackNo>").append("<reqTime>" + activity.timestamp + "</reqTime>")
				.append("</header>").append("<dataBody>").append("<cardNo>" + activity.cardNo + "</cardNo>")
				.append("<bankCode>" + activity.bankCode + "</bankCode>")
				.append("<bankAccType>" + activity.bankAccType + "</bankAccType>")
				.append("<bankAccProp>" + activity.bankAccProp + "</bankAccProp>")
				.append("<bankAccNo>" + activity.bankAccNo + "</bankAccNo>")
				.append("<bankAccName>" + activity.bankAccName + "</bankAccName>").append("<idType>" + activity.idType + "</idType>")
				.append("<idNo>" + activity.idNo + "</idNo>").append("<mobNo>" + activity.mobNo + "</mobNo>")
				.append("<signFlag>" + activity.signFlag + "</signFlag>").append("<action>" + activity.action + "</action>")
				.append("</dataBody>").append("</bindBankAcc>").toString();
		// The signature input is the XML, then signKey, then encryptKey, digested in UTF-8, the
		// same order the transfer confirmation requests use.
		String sign = CryptoUtil.digest(new StringBuilder(String.valueOf(xml)).append(activity.signCode)
				.append(activity.encryptKey).toString(), "UTF-8");
		// Entries go in the same order as the signed elements, LinkedHashMap keeps that order, and
		// only the header gains the extra sign entry.
		LinkedHashMap header = new LinkedHashMap();
		header.put("tranCode", activity.tranCode);
		header.put("termNo", activity.termNo);
		header.put("merNo", activity.merchantNo);
		header.put("trackNo", activity.timestamp);
		header.put("reqTime", activity.timestamp);
		header.put("sign", sign);
		LinkedHashMap dataBody = new LinkedHashMap();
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
		LinkedHashMap body = new LinkedHashMap();
		body.put("header", header);
		body.put("dataBody", dataBody);
		// The nested XML becomes the single SOAP parameter arg0, and the reply is stored in
		// response, so the caller reads that field afterward.
		HashMap params = XmlUtil.singleEntryMap("arg0", XmlUtil.buildNestedXml("bindBankAcc", body));
		activity.response = new HttpSoapRequester().request("bindBankAcc", params, ServiceType.BANK, NetworkType.WAN);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.add_account_manager);
		activity = this;

		bankSpinner = (Spinner) this.findViewById(R.id.sp_type);
		bankItems = new ArrayList();
		// 得到资源文件
		Resources resources = this.getResources();
		bankItems = new ArrayList();
		// 银行名
		bankNames = resources.getStringArray(R.array.bankSelect_account);
		// 银行代码
		bankCodes = resources.getStringArray(R.array.bankCode_account);

		// 动态构造下拉框bankSpinner
		int length = this.bankNames.length;
		// Names and codes are parallel arrays and entry i of each forms one SpinnerItem, so
		// bankCodes needs at least as many entries as bankNames or the loop throws
		// ArrayIndexOutOfBoundsException.
		for (int i = 0; i < length; i++) {
			SpinnerItem item = new SpinnerItem(bankCodes[i], bankNames[i]);
			bankItems.add(item);
		}

		// ArrayAdapter shows each SpinnerItem through its toString, both in the closed spinner and
		// in the drop-down list.
		bankAdapter = new ArrayAdapter(activity,
				android.R.layout.simple_spinner_item, bankItems);
		bankSpinner.setOnItemSelectedListener(new BankSpinnerListener(this));

		bankAdapter
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		bankSpinner.setAdapter(bankAdapter);

		bankNoInput = (EditText) this.findViewById(R.id.et_bankNo);
		nameInput = (EditText) this.findViewById(R.id.et_userName);
		phoneInput = (EditText) this.findViewById(R.id.et_phoneNum);

		confirmButton = (Button) this.findViewById(R.id.btn_confirm);
		confirmButton.setOnClickListener(confirmListener);
		this.handler = new AddAccountHandler(this);

	}

	// 监听事件
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// 返回按钮-----------------------
		if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
			// 提示信息确认框
			showTwoButtonDialog(activity, "信息未保存,确认退出?", "确定", "取消",
					new AddAccountCancelListener(this),
					new AddAccountRefreshListener(this));
		}
		// The back key only opens a confirm dialog ("信息未保存,确认退出?"), and leaving or staying is up
		// to the two listeners. False is returned for every key without calling super.onKeyDown.
		return false;
	}
}
