/*
 * Checks the phone number typed on YctPayActivity and, if a product is selected, opens
 * YctPayVerifyActivity with the number and the product description. Each failed check shows a
 * short toast and returns before any navigation. The entered text is stored in pendingDesc even
 * when a check fails.
 */
package com.brividex.wangfu.ui.pay;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.brividex.wangfu.R;
import com.brividex.wangfu.util.RegexUtil;

/**
 * 手机号提交
 * 
 */
final class PhoneNumSubmitClickListener implements View.OnClickListener {
	final YctPayActivity activity;

	PhoneNumSubmitClickListener(YctPayActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.pendingDesc = activity.phoneEdit.getText().toString();
		if ("".equals(activity.pendingDesc)) {
			activity.showShortToast("请输入手机号码");
			return;
		} 
		else if (!RegexUtil.matches("^((13[0-9])|(15[^4,\\D])|(17[0-9])|(18[0-9])|(14[0-9]))\\d{8}", activity.pendingDesc)) {
			activity.showShortToast("手机号码格式不正确");
			return;
		}
		// A null selectedDesc means there is no product to send, so navigation stops here.
		if(activity.selectedDesc==null){
			activity.showShortToast("产品列表为空");
			return ;
		}
		// 跳转到确认界面
		Intent intent = new Intent();
		intent.setClass(YctPayActivity.instance, YctPayVerifyActivity.class);
		Bundle bundle = new Bundle();
		// PhoneNum and ProductInfo are the key names the confirmation screen has to read these
		// values under.
		bundle.putString("PhoneNum", activity.pendingDesc);
		bundle.putString("ProductInfo", activity.selectedDesc);
		intent.putExtras(bundle);
		activity.startActivity(intent);
		activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
	}
}
