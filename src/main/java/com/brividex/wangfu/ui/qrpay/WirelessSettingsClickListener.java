/*
 * On click, calls QRCodeActivity.showProgress first and then starts the system wireless settings
 * screen from the owning activity.
 */
package com.brividex.wangfu.ui.qrpay;

import android.content.Intent;
import android.provider.Settings;
import android.view.View;

/**
 * Closes the NFC dialog and opens the system wireless settings.
 */

final class WirelessSettingsClickListener implements View.OnClickListener {
	final QRCodeActivity activity;

	WirelessSettingsClickListener(QRCodeActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		QRCodeActivity.showProgress(activity);
		Intent intent = new Intent(Settings.ACTION_WIRELESS_SETTINGS);
		activity.startActivity(intent);
	}
}
