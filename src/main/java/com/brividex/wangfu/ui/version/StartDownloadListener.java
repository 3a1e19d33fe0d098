/*
 * Upgrade-now button of the optional (type 1) update prompt; it hands control to
 * AppUpdater.startDownload.
 */
package com.brividex.wangfu.ui.version;

import android.content.DialogInterface;

/**
 * 开始下载点击控制
 */
final class StartDownloadListener  implements DialogInterface.OnClickListener {
	private final AppUpdater owner;
	StartDownloadListener(AppUpdater owner){
		this.owner = owner;
	}
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		owner.startDownload();

	}
}
