/*
 * Checks the QQ-number input and the chosen product, then opens QQPayVerifyActivity with both as
 * extras.
 */
package com.brividex.wangfu.ui.pay;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.brividex.wangfu.R;

final class QQPayNextClickListener implements View.OnClickListener {
	final QQPayActivity activity;

	QQPayNextClickListener(QQPayActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		// The typed number is stored in selectedFace and sent as QQNum. The chosen product string
		// goes as ProductInfo.
		activity.selectedFace = activity.qqNumInput.getText().toString();
		// Only an exactly empty input is rejected. Nothing is trimmed, so a value of spaces
		// passes.
		if ("".equals(activity.selectedFace)) {
			activity.showShortToast("请输入QQ号码");
		} else if (activity.selectedPrice == null) {
			activity.showShortToast("产品列表为空");
		} else {
			Intent intent = new Intent();
			intent.setClass(QQPayActivity.instance, QQPayVerifyActivity.class);
			Bundle extras = new Bundle();
			extras.putString("QQNum", activity.selectedFace);
			extras.putString("ProductInfo", activity.selectedPrice);
			intent.putExtras(extras);
			activity.startActivity(intent);
			activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
		}
	}
}
