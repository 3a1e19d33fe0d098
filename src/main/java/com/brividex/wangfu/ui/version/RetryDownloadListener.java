/*
 * Yes button of the dialog from AppUpdater.showRetryDialog. It runs startDownload again, which
 * repeats the network and storage checks and opens a fresh progress dialog.
 */
package com.brividex.wangfu.ui.version;

import android.content.DialogInterface;

final class RetryDownloadListener  implements DialogInterface.OnClickListener {
	private final AppUpdater owner;
	RetryDownloadListener(AppUpdater owner){
		this.owner = owner;
	}
	@Override
	public final void onClick(DialogInterface dialog, int which) {

		owner.startDownload();
	}
}
