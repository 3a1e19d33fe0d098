/*
 * Cancel clears the signature pad. OK uploads only when something is drawn; otherwise a toast asks
 * for the cardholder's signature.
 */
package com.brividex.wangfu.ui.quickpay;

import android.view.View;

import com.brividex.wangfu.R;

final class GatheringSignatureClickListener implements View.OnClickListener {

	final GatheringSignatureActivity activity;

	GatheringSignatureClickListener(
			GatheringSignatureActivity gatheringsignatureactivity) {
		super();
		this.activity = gatheringsignatureactivity;
	}

	@Override
	public final void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_easyCancle:
			activity.signaturePad.clearCanvas();
			break;
		case R.id.btn_easyOk:
			if (activity.signaturePad.isDrawn()) {
				// The OK button is disabled and the saved flag is reset before the upload.
				// GatheringSignatureHandler re-enables the button when the upload reply arrives.
				activity.okButton.setEnabled(false);
				activity.setSignatureSaved(false);
				activity.uploadSignature();
			} else {
				activity.showShortToast("请持卡人签名");
			}
			break;
		}
	}
}
