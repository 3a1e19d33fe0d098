/*
 * Minimize button of the progress dialog. It switches progress reporting to a status-bar
 * notification; the button press closes the dialog while DownloadThread keeps running.
 */
package com.brividex.wangfu.ui.version;

import android.content.DialogInterface;

/**
 * 在下载过程中，用户点击"最小化"按钮后，执行后台下载程序
 */
final class MinimizeClickListener  implements DialogInterface.OnClickListener {
	private final AppUpdater owner;
	MinimizeClickListener(AppUpdater owner){
		this.owner = owner;
	}
	@Override
	public final void onClick(DialogInterface dialog, int which) {

		// 显示下载通知
		owner.progressDialog.showNotification();
	}
}
