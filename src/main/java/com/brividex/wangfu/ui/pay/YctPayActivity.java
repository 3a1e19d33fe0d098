/*
 * Lets the user enter a phone number, prefilled from the account or picked from contacts, choose a
 * face value from a spinner and submit. onCreate loads the face-value list in one of two ways: on
 * a YctProductLoadThread when GlobalApplication holds a pay callback, and otherwise by a signed
 * getTerminalCardType request whose reply goes to YctProductListHandler. The package-visible
 * fields are shared with those helper classes and the listeners.
 */
package com.brividex.wangfu.ui.pay;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.ContactsContract;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import com.brividex.wangfu.R;
import com.brividex.wangfu.config.EnvConfig;
import com.brividex.wangfu.config.GlobalApplication;
import com.brividex.wangfu.model.SpinnerItem;
import com.brividex.wangfu.net.NetworkType;
import com.brividex.wangfu.net.RequestTask;
import com.brividex.wangfu.net.ServiceType;
import com.brividex.wangfu.param.XmlUtil;
import com.brividex.wangfu.ui.BaseActivity;
import com.brividex.wangfu.ui.pay.data.TerminalCardTypeInfo;
import com.brividex.wangfu.util.CryptoUtil;
import com.brividex.wangfu.util.DateUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * 羊城通充值页
 */
public class YctPayActivity extends BaseActivity implements
		AdapterView.OnItemSelectedListener {

	private TextView remarkView;
	private Button payButton;
	private ImageView queryPhoneButton;
	ArrayAdapter faceAdapter;
	TerminalCardTypeInfo payHelper;
	Spinner faceSpinner;
	List faceItems = new ArrayList();
	EditText phoneEdit;
	String selectedValue;
	String selectedDesc;
	String pendingDesc;
	public static YctPayActivity instance = null;
	Handler handler;
	private String storeNo;
	private String terminalNo;
	private String signKey;
	private String requestTime;

	/**
	 * 选择联系人返回后, 取出号码填入手机号码输入框
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);

		// Request code 1 is the contact-pick result. It is ignored unless it returned OK with
		// data.
		if (requestCode == 1 && resultCode == RESULT_OK && intent != null) {

			// 获得返回的系统指定的对象
			Uri selectedImageUri = intent.getData();

			// managedQuery ties the cursor to this activity's lifecycle, so it is not closed here.
			Cursor cursor = managedQuery(selectedImageUri, null, null, null,
					null);
			// Only the first row's number is used.
			if (cursor.moveToFirst()) {
				int phoneIndex = cursor
						.getColumnIndexOrThrow(ContactsContract.CommonDataKinds.Phone.NUMBER);
				String telePhoneStr = "";
				telePhoneStr = cursor.getString(phoneIndex);
				// Numbers shorter than 11 characters clear the field instead of filling it.
				if (!telePhoneStr.equals("") && telePhoneStr.length() >= 11) {

					// replace removes every "+86" and every space, so "+86 123 4567 8901" becomes
					// "12345678901".
					if (telePhoneStr.startsWith("+86")) {
						telePhoneStr = telePhoneStr.replace("+86", "")
								.replace(" ", "");
						phoneEdit.setText(telePhoneStr);
					} else {
						telePhoneStr = telePhoneStr.replace(" ", "");
						phoneEdit.setText(telePhoneStr);
					}

				} else {
					phoneEdit.setText("");
				}
			}
		}
	}

	/**
	 * 画面初始化
	 * 
	 * @param Bundle
	 *            savedInstanceState
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_pay_yct);
		instance = this;
		payHelper = new TerminalCardTypeInfo();
		phoneEdit = (EditText) findViewById(R.id.et_phoneNum);

		// 填入手机号码
		phoneEdit.setText(account.getPhoneNum());
		queryPhoneButton = (ImageView) findViewById(R.id.btn_queryPhone);
		queryPhoneButton.setOnClickListener(queryPhoneListener);
		faceSpinner = (Spinner) findViewById(R.id.sp_face);
		faceSpinner.setOnItemSelectedListener(this);

		payButton = (Button) findViewById(R.id.btn_pay);
		payButton.setOnClickListener(payListener);
		handler = new YctSpinnerHandler(this);

		remarkView = (TextView) findViewById(R.id.tv_remark);
		remarkView.setOnClickListener(new YctLicenceClickListener(this));
		phoneEdit.setText(account.getPhoneNum());

		// True when no pay callback is registered, which selects the network request branch.
		boolean isStrContent = (GlobalApplication.getInstance().getPayCallback() == null);

		if (!isStrContent) {
			showCancelableLoadingDialog(false);
			Thread thread = new YctProductLoadThread(this);
			thread.start();
		} else {
			storeNo = EnvConfig.orderCode;
			terminalNo = EnvConfig.terminalId;
			signKey = EnvConfig.terminalKey;

			// The timestamp is signed together with the store, the terminal and the key.
			requestTime = DateUtil.formatNow("yyyyMMddHHmmss");

			// The signature digests storeNo, terminalNo, requestTime and signKey in this order,
			// and the key itself is not sent.
			String signValue = storeNo + terminalNo + requestTime + signKey;

			String sign = CryptoUtil.digest(signValue);

			// 构造组织请求报文
			LinkedHashMap<String, String> requestMap = new LinkedHashMap<String, String>();

			requestMap.put("storeNo", storeNo);
			requestMap.put("terminalNo", terminalNo);
			requestMap.put("requestTime", requestTime);
			requestMap.put("sign", sign);

			HashMap params = XmlUtil.singleEntryMap("requestXml",
					XmlUtil.buildXml("getTerminalCardType", requestMap));

			// The reply is delivered to YctProductListHandler, with the given message shown while
			// the request runs.
			new RequestTask("getTerminalCardType", params,
					ServiceType.IPHONE, NetworkType.WAN, YctPayActivity.instance,
					new YctProductListHandler(this),
					"正在获取羊城通充值列表...请稍候", true).execute();
		}
	}

	/**
	 * 
	 * 选择面额列表
	 */
	public void onItemSelected(AdapterView<?> parent, View view, int position,
			long id) {

		switch (parent.getId()) {
		// 选择面额列表
		case R.id.sp_face: {

			// Reads the spinner's current item rather than using position, and stays null-safe for
			// an empty list.
			SpinnerItem item = (SpinnerItem) faceSpinner.getSelectedItem();
			String desc = "";

			if (item != null) {
				desc = item.getDesc();
				// A value of "50" with desc "50元" gives selectedDesc "50-50元".
				selectedDesc = item.getValue() + "-" + desc;
			}

			desc = desc.toLowerCase();
			desc = desc.replace("元", ".0元");
		}
			break;
		}
	}

	/**
	 * 
	 * 点击查询
	 */
	private android.view.View.OnClickListener queryPhoneListener = new ContactPickClickListener(this);
	private android.view.View.OnClickListener payListener = new PhoneNumSubmitClickListener(this);

	/*
	 * 返回向前切换动画
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first press finishes the screen. The method returns false, so the event still
		// counts as unhandled.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
			this.finish();
			// 返回向前切换
			overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
		}
		return false;
	}

	/**
	 * 未选择任何项时调用
	 */
	public void onNothingSelected(AdapterView<?> parent) {
	}

}
