/*
 * Performs the transfer on a background thread. It builds the target path under external storage,
 * removes any earlier copy, opens an HttpURLConnection with 5-second timeouts and copies the body
 * in 1024-byte chunks, updating owner.downloadedSize and the progress dialog after each chunk. The
 * outcome goes to owner.handler: 1 on success, and 0 when the length is unknown or zero, the file
 * is empty, or any exception occurs. The finally block stops the speed timer, closes the dialog
 * and notification, and closes the connection and streams on every path, including the early
 * returns.
 */
package com.brividex.wangfu.ui.version;

import android.os.Environment;
import android.os.StatFs;

import com.brividex.wangfu.util.DialogUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Timer;

final class DownloadThread extends Thread{
	private final AppUpdater owner;
	private final Timer timer;
	DownloadThread(AppUpdater owner, Timer timer){
		this.owner = owner;
		this.timer=timer;
	}
	@Override
	public final void run() {
		try {
			// 创建下载路径
			owner.saveDir = Environment.getExternalStorageDirectory().getPath()
					+ owner.downloadDir;
			// 创建下载完成后的路径和apk的名字 路径_app名_版本.apk
			if (owner.downloadUrl.lastIndexOf("/") != -1) {
				owner.apkPath = owner.saveDir + "CTCloud" + "_V" + owner.versionName
						+ ".apk";
			}
			String dirLog = "dir:" + owner.saveDir;
			DialogUtil.log();
			String saveLog = "保存路径:" + owner.apkPath;
			DialogUtil.log();
			String urlLog = "下载路径:" + owner.downloadUrl;
			DialogUtil.log();

			File dirFile = new File(owner.saveDir);

			if (!dirFile.exists()) {
				dirFile.mkdirs();
			}
			File file = new File(owner.apkPath);
			// Deleting an existing file of the same name means each attempt starts from an empty
			// file.
			if (file.exists()) {
				file.delete();
			}

			owner.url = new URL(owner.downloadUrl);
			owner.conn = (HttpURLConnection) owner.url.openConnection();

			owner.conn.setConnectTimeout(5000);
			owner.conn.setReadTimeout(5000);
			owner.conn.setDoInput(true);

			// getContentLength is -1 when the server sends no length; that and 0 are both reported
			// as failures (message 0) before the file is opened.
			int filesize = owner.conn.getContentLength();
			String sizeLog = "更新文件大小:" + filesize;
			DialogUtil.log();
			if (filesize <= 0) {

				owner.handler.sendEmptyMessage(0);

				return;
			}
			String file0 = Environment.getExternalStorageDirectory().toString();
			StatFs statFs = new StatFs(file0);
			long available = statFs.getAvailableBlocks()
					* statFs.getBlockSize();
			String availableLog = "avaliable=" + available + " filesize=" + filesize;
			DialogUtil.log();
			// The total size must be set before the first updateProgress so that the dialog has
			// chosen its unit.
			owner.progressDialog.setTotalSize(filesize);
			file = new File(owner.apkPath);
			owner.outputStream = new FileOutputStream(file);
			byte[] bytes = new byte[1024];
			owner.inputStream = owner.conn.getInputStream();
			int length = 0;
			// read returns -1 at end of stream, which ends the loop. downloadedSize is a running
			// byte total that SpeedTimerTask reads concurrently.
			while ((length = owner.inputStream.read(bytes)) > 0) {
				owner.outputStream.write(bytes, 0, length);
				owner.downloadedSize += length;
				// 更新下载进度条
				owner.progressDialog.updateProgress(owner.downloadedSize);
			}
			// 校验文件是否为空
			String localSizeLog = "本地文件大小:" + file.length();
			DialogUtil.log();
			// A completed transfer that wrote no bytes is still treated as a failure and leads to
			// the retry dialog.
			if (file.length() <= 0) {
				owner.handler.sendEmptyMessage(0);
				return;
			}

			// 完成下载，调用handler来安装文件
			owner.handler.sendEmptyMessage(1);

		} catch (Exception e) {
			// Any exception, including timeouts or a bad URL, leads to the retry dialog through
			// message 0.
			owner.handler.sendEmptyMessage(0);
			DialogUtil.log();
		} finally {
			// The timer is cancelled here so that speed ticks stop whether the download succeeded,
			// failed or returned early.
			timer.cancel();
			owner.progressDialog.dismiss();
			owner.progressDialog.cancelNotification();
			if (owner.conn != null) {
				owner.conn.disconnect();
			}
			// Each stream is closed in its own try block, so a failure closing the input still
			// lets the output be closed.
			try {
				if (owner.inputStream != null) {
					owner.inputStream.close();
				}
			} catch (IOException e2) {
				DialogUtil.log();
			}
			try {
				if (owner.outputStream != null)
					owner.outputStream.close();
			} catch (IOException e) {
				DialogUtil.log();
			}

		}

	}
}
