/*
 * Handler for the account query reply. On success it fills the ID number and mobile fields;
 * otherwise it shows a failure toast.
 */
package com.brividex.wangfu.ui.relevance;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;

import com.brividex.wangfu.parse.ParamParser;
import com.brividex.wangfu.util.StringUtil;

import java.util.HashMap;

/** queryAcctEx 的回复：填入证件号和手机号 */
@SuppressLint("HandlerLeak")
final class AccountQueryCallback extends Handler {
	final RelevanceAccountActivity activity;

	AccountQueryCallback(RelevanceAccountActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message msg) {
		// msg.obj is cast to String and parsed before what is checked.
		HashMap map = ParamParser.parse((String) msg.obj);
		if (msg.what == 1 && "0000".equals(map.get("Result"))) {
			activity.idNo = (String) map.get("CertId");
			// idNo keeps the raw number; only the displayed text is formatted.
			activity.idNumberEt.setText(StringUtil.formatIdNo(activity.idNo));
			activity.phoneNoEt.setText((String) map.get("MobNo"));
		} else {
			activity.showShortToast("查询账户信息失败");
		}
	}
}
