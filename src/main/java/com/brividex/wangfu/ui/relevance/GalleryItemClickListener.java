/*
 * Reacts to a tap on a card in the gallery. In card-picking mode it returns the chosen OrderDetail
 * as the activity result and finishes. Otherwise it opens RelevanceAccountActivity with that
 * card's bank and account fields.
 */
package com.brividex.wangfu.ui.relevance;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.brividex.wangfu.model.OrderDetail;

/** 点击银行卡：IsCard 时返回所选卡，否则签约该卡(RelevanceAccountActivity) */
final class GalleryItemClickListener implements AdapterView.OnItemClickListener {
	final RelevanceBarCardActivity activity;

	GalleryItemClickListener(RelevanceBarCardActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// position indexes the static detailList, so the gallery's adapter must show the same list
		// in the same order.
		OrderDetail detail = (OrderDetail) RelevanceBarCardActivity.detailList.get(position);
		// The tapped card is stored as the activity's current card in both modes.
		activity.detail = detail;
		if (activity.isCard) { // 选择付款卡(RelevancePayActivity, 请求码2)
			activity.setResult(android.app.Activity.RESULT_OK, new Intent().putExtra("bankAcc", detail));
			activity.finish();
			return;
		}
		Intent intent = new Intent(activity, RelevanceAccountActivity.class);
		// Bank account type "02" sets isCreditCard to true; any other type sets it to false.
		intent.putExtra("isCreditCard", "02".equals(detail.getBankAccType()));
		intent.putExtra("bankCode", detail.getBankCode());
		intent.putExtra("bankName", detail.getBankName());
		intent.putExtra("bankCardNo", detail.getBankAccNo());
		intent.putExtra("bankAccType", detail.getBankAccType());
		activity.startActivity(intent);
	}
}
