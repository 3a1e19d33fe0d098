/*
 * Receives DownloadThread's outcome messages on the looper of the thread that created the
 * AppUpdater. Message 0 shows the retry dialog, message 1 opens the system package installer for
 * the file at apkPath, and message 2 shows a storage-space failure message, falling back to a
 * toast.
 */
package com.brividex.wangfu.ui.version;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.brividex.wangfu.ui.BaseActivity;
import com.brividex.wangfu.util.DialogUtil;

import java.io.File;

final class UpdateHandler  extends Handler{
	private final AppUpdater owner;
	UpdateHandler(AppUpdater owner){
		this.owner = owner;
	}
	@Override
	public final void handleMessage(Message msg) {

		super.handleMessage(msg);
		switch (msg.what) {
		case 0:
			owner.showRetryDialog();
			break;
		case 1:
			File apkfile = new File(owner.apkPath);
			Intent i = new Intent();
			// FLAG_ACTIVITY_NEW_TASK lets startActivity work even when owner.context is not an
			// Activity.
			i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			i.setAction(Intent.ACTION_VIEW);

			i.setDataAndType(Uri.fromFile(apkfile),
					"application/vnd.android.package-archive");
			owner.context.startActivity(i);

			break;

		case 2:

			try {
				//由于这里不是通过Activity调用showMessage方法所以只能强制转化
				BaseActivity.showMessage((Activity) owner.context,"下载失败,请检查手机内存或者SD卡空间是否不足！");

			} catch (Exception e) {

				Toast.makeText(owner.context, "下载失败,请检查手机内存或者SD卡空间是否不足", Toast.LENGTH_LONG)
						.show();
				DialogUtil.log();

			}
			break;
		default:
			break;
		}
	
	}
		
	
	
}
