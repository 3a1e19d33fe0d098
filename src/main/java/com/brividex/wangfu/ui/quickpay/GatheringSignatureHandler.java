/*
 * Handles the signature upload reply, which arrives as a String in message.obj. It re-enables the
 * OK button that GatheringSignatureClickListener disabled and dismisses the loading dialog, then
 * parses the reply. A "0000" RespCode marks the signature saved and opens
 * GatheringVerifyComActivity with the trade fields held on the activity. Any other code, or an
 * empty reply, opens GatheringFailActivity with a signature-failure title and remark. Every path
 * finishes the signature screen after starting the next one.
 */
package com.brividex.wangfu.ui.quickpay;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.brividex.wangfu.R;
import com.brividex.wangfu.model.SetEasyPayInfoResult;
import com.brividex.wangfu.parse.SetEasyPayInfoParser;
import com.brividex.wangfu.util.DialogUtil;

final class GatheringSignatureHandler extends Handler {

	final GatheringSignatureActivity activity;
	
	GatheringSignatureHandler(GatheringSignatureActivity gatheringsignatureactivity) {
		super();
		this.activity = gatheringsignatureactivity;
	}

	@Override
	public final void handleMessage(Message message) {
		activity.okButton.setEnabled(true);
		activity.dismissLoadingDialog();
		String result = (String) message.obj;
		if (!result.equals("")) {
			SetEasyPayInfoResult info = SetEasyPayInfoParser
					.parseSetEasyPayInfo(result);
			if ("0000".equals(info.getRespCode())) {
				activity.setSignatureSaved(true);
				Intent intent = new Intent();
				intent.setClass(activity.instance,
						com.brividex.wangfu.ui.quickpay.GatheringVerifyComActivity.class);
				Bundle bundle = new Bundle();
				// The trade fields are forwarded unchanged: RespCode, TradeDate, CardNo and the
				// rest come from the activity's own fields, not from the upload reply.
				bundle.putString("RespCode", activity.respCode);
				bundle.putString("TradeDate", activity.tradeDate);
				bundle.putString("TranAccount", activity.tranAccount);
				bundle.putInt("PosType", activity.posType);
				bundle.putString("CardNo", activity.cardNo);
				bundle.putString("Amount", activity.amount);
				bundle.putString("OrderNo", activity.orderNo);
				bundle.putString("TranCode", activity.tranCode);
				intent.putExtras(bundle);
				activity.startActivity(intent);
				activity.instance.finish();

				// The transition is set after finish, with alpha_out as the enter animation and
				// alpha_in as the exit animation.
				activity.overridePendingTransition(R.anim.alpha_out,
						R.anim.alpha_in);
			} else {
				DialogUtil.log();
				Intent intent = new Intent();
				intent.setClass(activity.instance,
						com.brividex.wangfu.ui.quickpay.GatheringFailActivity.class);
				Bundle bundle = new Bundle();
				bundle.putString("Title", "签名结果");
				bundle.putString("Remark", "签名失败");
				// The server's RespMsg becomes the description; an empty reply uses a fixed
				// network-error text instead.
				bundle.putString("Description", info.getRespMsg());
				intent.putExtras(bundle);
				activity.startActivity(intent);
				activity.finish();
				activity.overridePendingTransition(R.anim.alpha_out,
						R.anim.alpha_in);
			}
		} else {
			DialogUtil.log();
			Intent intent = new Intent();
			intent.setClass(activity.instance,
					com.brividex.wangfu.ui.quickpay.GatheringFailActivity.class);
			Bundle bundle = new Bundle();
			bundle.putString("Title", "签名结果");
			bundle.putString("Remark", "签名失败");
			bundle.putString("Description", "网络异常");
			intent.putExtras(bundle);
			activity.startActivity(intent);
			activity.finish();
			activity.overridePendingTransition(R.anim.alpha_out,
					R.anim.alpha_in);
		}
	}

}
