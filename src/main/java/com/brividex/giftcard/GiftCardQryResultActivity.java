/*
 * Lets the user activate a gift card from a card number and an activation code. resetState copies
 * both inputs into cardNumber and activeCode. startQuery rejects an empty value with a toast, or
 * else shows the loading dialog and starts a QueryThread. activateCard sends the signed
 * activateGiftCard request and stores the reply in activationResult. resetState must run before
 * startQuery, because startQuery checks only the values resetState stored, not the edit fields.
 */
package com.brividex.giftcard;

import android.os.Bundle;
import android.os.Handler;
import android.widget.EditText;

import com.brividex.wangfu.R;
import com.brividex.wangfu.config.EnvConfig;
import com.brividex.wangfu.net.HttpSoapRequester;
import com.brividex.wangfu.net.NetworkType;
import com.brividex.wangfu.net.ServiceType;
import com.brividex.wangfu.param.XmlUtil;
import com.brividex.wangfu.ui.BaseActivity;
import com.brividex.wangfu.util.CryptoUtil;
import com.brividex.wangfu.util.DateUtil;

import java.util.LinkedHashMap;

/**
 * 礼品卡激活：输入卡号和激活码，提交 activateGiftCard (APP)
 */
public class GiftCardQryResultActivity extends BaseActivity {
	String activationResult = "";
	String cardNumber = "";
	private String activeCode = "";
	private EditText cardNumberEdit;
	private EditText activeCodeEdit;
	Handler resultHandler = new CardActivationHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.giftcard_activate);
		cardNumberEdit = (EditText) findViewById(R.id.et_giftCardNo);
		activeCodeEdit = (EditText) findViewById(R.id.et_giftCode);
		findViewById(R.id.btn_activate).setOnClickListener(new RetryClickListener(this));
	}

	final void resetState() {
		activationResult = "";
		// Every space is removed, not only the ends, so a number typed in groups such as "6222
		// 0000 1234" is sent as "622200001234".
		cardNumber = cardNumberEdit.getText().toString().replace(" ", "");
		activeCode = activeCodeEdit.getText().toString().trim();
	}

	final void startQuery() {
		if (cardNumber.length() == 0) {
			showShortToast("请输入卡号");
		} else if (activeCode.length() == 0) {
			showShortToast("请输入激活码");
		} else {
			showLoadingDialog();
			new QueryThread(this).start();
		}
	}

	static void activateCard(GiftCardQryResultActivity a) {
		// The millisecond time serves as the packet id and is reused in the Mac below, so both
		// must come from this one string.
		String packId = String.valueOf(System.currentTimeMillis());
		String reqTime = DateUtil.formatNow("yyyyMMddHHmmss");
		LinkedHashMap<String, String> par = new LinkedHashMap<String, String>();
		par.put("PackId", packId);
		par.put("CardNo", a.cardNumber);
		par.put("ActiveCode", a.activeCode);
		par.put("TermNo", EnvConfig.merchantId);
		par.put("ReqTime", reqTime);
		// The Mac digests PackId, CardNo, ActiveCode, TermNo and ReqTime in the same order as the
		// map, then merchantKey, which is not sent itself; changing a value or the order on either
		// side breaks the match.
		par.put("Mac", CryptoUtil.digest(packId + a.cardNumber + a.activeCode + EnvConfig.merchantId + reqTime + EnvConfig.merchantKey));
		String reply = new HttpSoapRequester().request("activateGiftCard",
				XmlUtil.singleEntryMap("data", XmlUtil.buildXml("ActivateGiftCard", par)), ServiceType.APP, NetworkType.WAN);
		// A null reply is stored as "", the same value resetState sets, so a failed call looks
		// like one that has not run.
		a.activationResult = reply == null ? "" : reply;
	}

	static void dismissResultDialog(GiftCardQryResultActivity a) {
		showProgress(a);
	}
}
