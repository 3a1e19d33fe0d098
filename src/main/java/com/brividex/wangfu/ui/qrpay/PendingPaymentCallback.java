/*
 * Reacts to a pending-order reply for QRCodeActivity. When the code is "0000", at least one order
 * is pending and its account differs from the user's card, it stores the order on the activity,
 * closes any open ZoomCodeActivity and opens PayConfirmActivity. needsRefresh gates this, and
 * QRCodeHandler reads the same flag to decide whether to keep polling.
 */
package com.brividex.wangfu.ui.qrpay;

import android.content.Intent;

import com.brividex.wangfu.net.api.ResultCallback;

import java.util.HashMap;

final class PendingPaymentCallback extends ResultCallback {
	final QRCodeActivity activity;

	PendingPaymentCallback(QRCodeActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onResult(HashMap map) {
		super.onResult(map);
		if ("0000".equals(map.get("respCode"))) {
			// totalNum must be decimal text; a missing value or other text makes parseInt throw.
			final int pendingNum = Integer.parseInt((String) map
					.get("totalNum"));
			if (pendingNum > 0) {
				final String pendingCardId = (String) map.get("tranAccNo");
				if (!this.activity.userInfo.getCardNo().equals(pendingCardId)) {
					if (!this.activity.needsRefresh) {
						QRCodeActivity.setNeedsRefresh(activity);
						if (null != ZoomCodeActivity.instance) {
							ZoomCodeActivity.instance.finish();
						}
						this.activity.qrCodeContent = (String) map
								.get("amount");
						this.activity.barCodeContent = (String) map
								.get("tranAccNo");
						this.activity.nfcContent = (String) map
								.get("orderNo");
						this.activity.showShortToast("您有一笔待付款");
						Intent intent = new Intent();
						intent.setClass(this.activity,
								PayConfirmActivity.class);
						// The amount arrives in hundredths and is passed on as decimal text, e.g.
						// "1250" gives "12.5".
						intent.putExtra(
								"amount",
								String.valueOf(Double
										.parseDouble(this.activity.qrCodeContent) / 100));
						intent
								.putExtra("trancardno",
										this.activity.barCodeContent);
						intent.putExtra("orderno",
								this.activity.nfcContent);
						this.activity.startActivity(intent);
					}
				}
			}
		}
	}
}
