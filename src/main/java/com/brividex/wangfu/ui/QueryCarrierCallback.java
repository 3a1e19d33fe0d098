/*
 * Handles the carrier lookup reply on the main thread. Message 1 carries the reply XML in obj,
 * which is parsed to pick the carrier icon shown beside the phone number on LoginActivity.
 */
package com.brividex.wangfu.ui;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import com.brividex.wangfu.R;
import com.brividex.wangfu.model.CarrierQueryResult;
import com.brividex.wangfu.parse.CarrierQueryParser;

/**
 * qryCarrier 返回：按运营商显示手机号旁的图标
 */
final class QueryCarrierCallback extends Handler {
	QueryCarrierCallback(final LoginActivity a) {
		this.activity = a;
	}
	final LoginActivity activity;

	@Override
	public final void handleMessage(final Message msg) {
		switch (msg.what) {
		case 1:
			String xml = (String) msg.obj;
			// An empty reply leaves the icon as it already was.
			if (TextUtils.isEmpty(xml)) {
				break;
			}
			CarrierQueryResult result = CarrierQueryParser.parseCarrierQuery(xml);
			String carrier = result.getCarrier();
			// A result other than 0000 or a missing carrier hides the icon. Otherwise the carrier
			// name is matched by substring, and a name matching none of the three is hidden as
			// well.
			if (!"0000".equals(result.getResult()) || carrier == null) {
				activity.mobileImage.setVisibility(View.GONE);
			} else if (carrier.contains("移动")) {
				activity.mobileImage.setImageResource(R.drawable.carrier_cmcc);
				activity.mobileImage.setVisibility(View.VISIBLE);
			} else if (carrier.contains("联通")) {
				activity.mobileImage.setImageResource(R.drawable.carrier_unicom);
				activity.mobileImage.setVisibility(View.VISIBLE);
			} else if (carrier.contains("电信")) {
				activity.mobileImage.setImageResource(R.drawable.carrier_telecom);
				activity.mobileImage.setVisibility(View.VISIBLE);
			} else {
				activity.mobileImage.setVisibility(View.GONE);
			}
			break;
		default:
			break;
		}
	}
}
