package com.brividex.wangfu.ui.quickpay;

import android.os.Message;

/**
 * Runs GatheringSignatureActivity.requestSetEasyPayInfo off the UI thread and posts its reply
 * ("" on failure) as msg.obj to GatheringSignatureHandler.
 */
final class SignatureUploadThread extends Thread {
	final GatheringSignatureActivity activity;
	final String signData;

	SignatureUploadThread(GatheringSignatureActivity activity, String signData) {
		this.activity = activity;
		this.signData = signData;
	}

	@Override
	public final void run() {
		Message message = new Message();
		message.obj = GatheringSignatureActivity.requestSetEasyPayInfo(activity, signData);
		activity.handler.sendMessage(message);
	}
}
