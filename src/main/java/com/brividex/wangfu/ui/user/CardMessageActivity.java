/*
 * Shows a card's details. onCreate binds the text views, attaches click handlers and starts a
 * card-detail query, whose reply reaches CardInfoHandler through responseHandler. Taps on the
 * limit, card number and balance views lead to other pages. openLimitSetting either opens
 * LimitMoneyActivity or offers a password dialog, depending on the account's password state.
 */
package com.brividex.wangfu.ui.user;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.widget.TextView;

import com.brividex.wangfu.R;
import com.brividex.wangfu.config.EnvConfig;
import com.brividex.wangfu.util.DateUtil;
import com.brividex.wangfu.util.CryptoUtil;
import com.brividex.wangfu.param.AcctQueryApi;
import com.brividex.wangfu.param.XmlUtil;
import com.brividex.wangfu.ui.BaseActivity;

import java.util.LinkedHashMap;

public class CardMessageActivity extends BaseActivity {
	/**
	 * Kept so that static helpers and listener classes can reach this activity as a Context.
	 */
	CardMessageActivity activityRef;

	TextView cardNoView;
	TextView userNameView;
	TextView timeView;
	TextView cvcView;
	TextView balanceView;
	TextView limitView;

	private Handler responseHandler;
	String messageText = "";

	// Opens the limit page, or asks to set the missing password first
	static void openLimitSetting(CardMessageActivity activity) {
		String state = activity.account.getPasswordState();
		String message = null;
		// Only "0" goes straight to the limit page. "1", "2" and "3" ask about setting the payment
		// password, the login password or any password. Any other value, including null, does
		// nothing.
		if ("0".equals(state)) {
			Intent intent = new Intent();
			intent.setClass(activity.activityRef, LimitMoneyActivity.class);
			activity.startActivity(intent);
			activity.finish();
			activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
		} else if ("1".equals(state)) {
			message = "尚未设置支付密码,现在去设置?";
		} else if ("2".equals(state)) {
			message = "尚未设置登录密码,现在去设置?";
		} else if ("3".equals(state)) {
			message = "尚未设置密码,现在去设置?";
		}
		// The null check runs first, so parseInt only ever sees "1", "2" or "3" and never a null
		// or non-numeric state.
		if (message != null && Integer.parseInt(state) < 4) {
			showTwoButtonDialog(activity.activityRef, message, "确定", "取消",
					new ChangePasswordClickListener(activity, state), new CardMessageClickListener(activity));
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.card_message);
		activityRef =this;
		
		cardNoView = (TextView) findViewById(R.id.tv_cardNo);
		userNameView = (TextView) findViewById(R.id.tv_userName);
		timeView = (TextView) findViewById(R.id.tv_time);
		cvcView = (TextView) findViewById(R.id.tv_cvc);
		balanceView = (TextView) findViewById(R.id.tv_balance);
		limitView = (TextView) findViewById(R.id.tv_limit);
		
		limitView.setOnClickListener(new CardMessageRefreshClickListener(this));
		// 点击卡号: 本卡的附属卡
		cardNoView.setOnClickListener(this);
		
		balanceView.setOnClickListener(new OpenVoucherPayClickListener(this));
		
		// The handler must exist before initCardInfo runs, because the query is given
		// responseHandler to deliver its reply.
		responseHandler = new CardInfoHandler(activityRef);
		initCardInfo();
	}

	// Queries the card details (vcnMListQuery); CardInfoHandler shows them
	void initCardInfo() {
		String timeStamp = DateUtil.formatNow("yyyyMMddHHmmss");
		// Without an account, no request is sent and the views keep their layout text.
		if(null != account){
			String termNo = EnvConfig.merchantId;
			String macKey = EnvConfig.merchantKey;
			String cardNo = account.getCardNo();
			String packId = String.valueOf(System
					.currentTimeMillis());

			// The LinkedHashMap's insertion order fixes the element order of the built XML.
			LinkedHashMap<String, String> vcn_Map = new LinkedHashMap<String, String>();
			vcn_Map.put("PackId", packId);
			vcn_Map.put("PriUserNo", "");
			vcn_Map.put("PriPasswd", "");
			vcn_Map.put("VcnCardNo", cardNo);
			vcn_Map.put("VcnQueryPwd", "");
			vcn_Map.put("VcnDealPwd", "");
			vcn_Map.put("TermNo", termNo);
			vcn_Map.put("ReqTime", timeStamp);
			// The XML is built before Mac is added, so the digest covers every other field with
			// the merchant key appended as text. Mac is then added as the last entry.
			String result = XmlUtil.buildXml(
					"VcnMListQuery", vcn_Map);

			String mac = CryptoUtil.digest(result + macKey, "UTF-8");
			vcn_Map.put("Mac", mac);
			AcctQueryApi.queryVcnMList(activityRef,
					vcn_Map, responseHandler);
		}
	}
	
	@Override
	public void onClick(android.view.View v) {
		// Every view that uses this activity as its click listener opens the supplementary card
		// page; here that is the card number view. This page is not finished and stays underneath.
		startActivity(new Intent(this, SupplementaryCardMainActivity.class));
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back returns to the account page
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getRepeatCount() == 0) {
			Intent intent = new Intent();  
	        intent.setClass(activityRef, UserAccountActivity.class);
			startActivity(intent);
        	activityRef.finish();
    		overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
		}
		return false;
	}
}
