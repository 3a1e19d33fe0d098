/*
 * Parses the queryAcctEx reply string with ParamParser. On success it puts the formatted CertId
 * into the identity field; any failure gives a single generic toast.
 */
package com.brividex.wangfu.ui.relevance;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;

import com.brividex.wangfu.parse.ParamParser;
import com.brividex.wangfu.util.StringUtil;

import java.util.HashMap;

/** queryAcctEx 的回复：填入证件号 */
@SuppressLint("HandlerLeak")
final class EpayQueryHandler extends Handler {
	final RelevanceEpayAccountActivity activity;

	EpayQueryHandler(RelevanceEpayAccountActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message msg) {
		HashMap map = ParamParser.parse((String) msg.obj);
		// A what other than 1 and a Result other than "0000" lead to the same toast.
		if (msg.what == 1 && "0000".equals(map.get("Result"))) {
			activity.identifyEt.setText(StringUtil.formatIdNo((String) map.get("CertId")));
		} else {
			activity.showShortToast("查询账户信息失败");
		}
	}
}
