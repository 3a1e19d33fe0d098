/*
 * Reads eight foreign bank account fields, stops with a toast if any is blank, and otherwise sends
 * them as a signed bindBankAcc request (tranCode 8017, action 1) through a RequestTask. AddHandler
 * handles the reply on the main thread: code 0000 opens the account list and closes this form, and
 * any other code shows the server's message.
 */
package com.brividex.wangfu.ui.user;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.brividex.wangfu.R;
import com.brividex.wangfu.config.AppConfig;
import com.brividex.wangfu.model.ApiResult;
import com.brividex.wangfu.net.NetworkType;
import com.brividex.wangfu.net.RequestTask;
import com.brividex.wangfu.net.ServiceType;
import com.brividex.wangfu.param.XmlUtil;
import com.brividex.wangfu.parse.BindBankAccParser;
import com.brividex.wangfu.ui.BaseActivity;
import com.brividex.wangfu.util.CryptoUtil;
import com.brividex.wangfu.util.DateUtil;

import java.util.LinkedHashMap;

/**
 * 添加境外收款账户: binds a foreign bank account (bindBankAcc 8017, action 1), then returns to the list.
 */
public class TransferForeignAddActivity extends BaseActivity implements View.OnClickListener {

	/**
	 * FIELDS and KEYS are parallel arrays: the view at index i fills the body key at index i, so
	 * bankName is taken from et_bankName; both must keep the same length and order.
	 */
	private static final int[] FIELDS = { R.id.et_account, R.id.et_name, R.id.et_bankName, R.id.et_proxyBank,
			R.id.et_country, R.id.et_address, R.id.et_bankCountry, R.id.et_bankCity };
	private static final String[] KEYS = { "bankAccNo", "bankAccName", "bankName", "proxyBank", "country", "adress",
			"bankCountry", "bankCity" };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.transfer_foregn_add);
		findViewById(R.id.btn_submit).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		String reqTime = DateUtil.formatNow("yyyyMMddHHmmss");
		LinkedHashMap body = new LinkedHashMap();
		body.put("cardNo", account.getCardNo());
		body.put("bankAccType", "03");
		body.put("mobNo", account.getMobileNo());
		body.put("action", "1");
		body.put("bsaType", "14");
		// The fixed fields go in first and the form values follow in array order; the first blank
		// field ends onClick with a toast, so nothing is sent.
		for (int i = 0; i < FIELDS.length; i++) {
			String value = ((EditText) findViewById(FIELDS[i])).getText().toString().trim();
			if (TextUtils.isEmpty(value)) {
				showShortToast("请填写完整的账户信息");
				return;
			}
			body.put(KEYS[i], value);
		}
		LinkedHashMap header = new LinkedHashMap();
		header.put("tranCode", "8017");
		header.put("termNo", AppConfig.bankTermNo);
		header.put("merNo", AppConfig.bankMerNo);
		// trackNo reuses the request time to the second, so two submits within one second carry
		// the same track number.
		header.put("trackNo", reqTime);
		header.put("reqTime", reqTime);
		LinkedHashMap request = new LinkedHashMap();
		request.put("header", header);
		request.put("dataBody", body);
		// The sign is a digest of the XML without a sign element, followed by the merchant key and
		// then the terminal key; it is added to header afterwards, so the XML built for sending
		// includes it.
		header.put("sign", CryptoUtil.digest(XmlUtil.buildNestedXml("bindBankAcc", request) + AppConfig.bankMerKey
				+ AppConfig.bankTermKey, "UTF-8"));
		new RequestTask("bindBankAcc", XmlUtil.singleEntryMap("arg0", XmlUtil.buildNestedXml("bindBankAcc", request)),
				ServiceType.BANK, NetworkType.WAN, this, new AddHandler(this), "正在提交...请稍候", true).execute();
	}

	static final class AddHandler extends Handler {
		final TransferForeignAddActivity activity;

		AddHandler(TransferForeignAddActivity activity) {
			this.activity = activity;
		}

		@Override
		public void handleMessage(Message msg) {
			activity.dismissLoadingDialog();
			// A message code other than 1, or an empty reply, is shown as a network error and
			// nothing is parsed.
			if (msg.what != 1 || TextUtils.isEmpty((String) msg.obj)) {
				activity.showShortToast("网络异常");
				return;
			}
			ApiResult result = BindBankAccParser.parseBindBankAcc((String) msg.obj);
			if ("0000".equals(result.getSession().getCode())) {
				activity.showShortToast("添加账户成功");
				// A new list screen is started rather than returning to an earlier one, and this
				// form then closes.
				activity.startActivity(new Intent(activity, TransferForeignListActivity.class));
				activity.finish();
			} else {
				activity.showShortToast(result.getSession().getMessage());
			}
		}
	}
}
