/*
 * Checks the bind status reply on RelevanceAccountActivity. On 0000 it starts AutoInfoActivity
 * with the bank account number, bank name and account type, then finishes, so back does not return
 * to this form.
 */
package com.brividex.wangfu.ui.relevance;

import android.content.Intent;

import com.brividex.wangfu.net.api.ResultCallback;

import java.util.HashMap;

/** 签约后确认绑定状态，成功则进入划扣方式选择 */
final class BindStatusCallback extends ResultCallback {
	final RelevanceAccountActivity activity;

	BindStatusCallback(RelevanceAccountActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onSuccess(HashMap map) {
		if ("0000".equals(map.get("respCode"))) {
			activity.showShortToast("关联成功");
			Intent intent = new Intent(activity, AutoInfoActivity.class);
			intent.putExtra("bankAccNo", activity.bankCardNo);
			intent.putExtra("bankName", activity.bankName);
			intent.putExtra("bankAccType", activity.bankAccType);
			activity.startActivity(intent);
			activity.finish();
		} else {
			activity.showShortToast((String) map.get("respMsg"));
		}
	}

	@Override
	public final void onError(String message) {
		activity.showShortToast(message);
	}
}
