/*
 * Drives an in-app update. promptUpdate shows a dialog chosen by updateType, and its confirm
 * buttons call startDownload. startDownload checks connectivity and external storage, opens a
 * DownloadProgressDialog, starts a one-second SpeedTimerTask and hands the transfer to a
 * DownloadThread. The thread, the timer task and the listener classes all read and write this
 * object's package-private fields (byte counters, connection, streams, paths), so one instance is
 * shared by the main thread, the timer thread and the download thread. Results come back through
 * the UpdateHandler in handler, which either opens the installer or calls showRetryDialog.
 */
package com.brividex.wangfu.ui.version;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.os.Handler;
import android.view.View;
import android.widget.Toast;

import com.brividex.wangfu.R;
import com.brividex.wangfu.ui.BaseActivity;
import com.brividex.wangfu.util.DialogUtil;

import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.DecimalFormat;
import java.util.Timer;

public final class AppUpdater {

	/**
	 * DownloadThread uses this to build the saved file name, so it must be set before a download
	 * starts.
	 */
	String versionName = "";
	/** 下载路径 */
	String downloadDir = "/download/";
	/** 保存目录 */
	String saveDir;
	/** apk路径 */
	String apkPath;
	/** 下载路径 */
	String downloadUrl;
	/**
	 * Several calls cast this context to Activity (showMessage, getString), so callers are
	 * expected to pass an Activity.
	 */
	Context context;
	/** 更新提示 */
	private String updateMessage;
	/** 更新类型 */
	private int updateType;

	/** 下载进度条 */
	DownloadProgressDialog progressDialog;
	/** 已下载大小 */
	int downloadedSize;
	/** 最后一次下载大小 */
	int lastReportedSize;
	/** 下载线程URL */
	URL url = null;
	/** 下载连接 */
	HttpURLConnection conn = null;
	/** 下载产生的输入流 */
	InputStream inputStream = null;
	/** 下载产生的输出流 */
	FileOutputStream outputStream = null;

	/** 下载流大小格式化字符串 */
	DecimalFormat fileSizeFormat = new DecimalFormat("0.00");

	/** 处理下载结果，下载完成后安装文件 */
	Handler handler = new UpdateHandler(this);

	/**
	 * 初始化下载流程 </br> 需要文件下载路径，新版本号，更新类型和更新提示文字
	 */
	public AppUpdater(Context context, String updateUrl, String versionName,
			int updateType, String updateMessage) {
		// The constructor only stores values; nothing happens until promptUpdate or startDownload
		// is called.
		this.context = context;
		this.downloadUrl = updateUrl;
		this.versionName = versionName;
		this.updateType = updateType;
		this.updateMessage = updateMessage;
	}

	/**
	 * 检查网络连接是否存在
	 */
	private static boolean isNetworkAvailable(Context context) {
		// Returns true only when there is an active, connected network. Otherwise it shows an
		// alert on context and returns false, and any exception also yields false.
		boolean result = false;
		try {
			ConnectivityManager cm = (ConnectivityManager) context
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo ni = cm.getActiveNetworkInfo();
			if (ni != null && ni.isConnected()) {
				result = ni.isRoaming() ? true : true;
			} else {
				new AlertDialog.Builder(context).setTitle("温馨提示")
						.setMessage("请检查网络是否已经连接！")
						.setPositiveButton("确定", null).create().show();
				result = false;
			}

		} catch (Exception e) {
			result = false;
			DialogUtil.log();
		}
		return result;
	}

	/**
	 * 更新提示
	 * 正在下载
	 * 更新
	 */
	final public void promptUpdate() {

		// isDownloading is a static flag that becomes true only once the progress moves to the
		// notification, so a second prompt is refused only in that state.
		if (DownloadProgressDialog.isDownloading) {
			BaseActivity.showMessage((Activity)context,context.getString(R.string.please_wait_for_upgrade));
		} else {
			// Type 1 offers upgrade or later, type 2 offers a single confirm button, and any other
			// value shows nothing.
			switch (updateType) {
			case 1:
				// When the prompt comes from the version screen, its red spot is hidden as soon as
				// the prompt appears.
				if (context instanceof VersionInfoActivity) {
					((VersionInfoActivity) context).findViewById(
							R.id.check_update_red_spot).setVisibility(View.GONE);
				}
				AlertDialog.Builder dialog = new AlertDialog.Builder(context);
				dialog.setIcon(Color.parseColor("#00000000"));
				dialog.setTitle("检查到新版本，马上升级？");
				// updateMessage must not be null; an empty string leaves the dialog without a
				// body.
				if (!updateMessage.equals("")) {
					dialog.setMessage(updateMessage);
				}
				dialog.setPositiveButton("马上升级",
						new StartDownloadListener(AppUpdater.this));
				dialog.setNegativeButton("下次再说",
						new LaterClickListener(AppUpdater.this));
				dialog.setOnCancelListener(new UpdateCancelListener(
						AppUpdater.this));
				dialog.create().show();
				break;
			case 2:
				// This branch casts context to Activity for its string lookups.
				AlertDialog.Builder builder = new AlertDialog.Builder(context)
						.setTitle(
								((Activity) context)
										.getString(R.string.please_upgrade_to_latest_version))
						.setPositiveButton(
								((Activity) context).getString(R.string.confirm),new ConfirmUpdateListener(AppUpdater.this));
				if (!updateMessage.equals("")) {
					builder.setMessage(updateMessage);
				}

				// Being cancelable, Back closes this prompt without starting a download.
				builder.setCancelable(true);

				builder.create();
				builder.show();
				break;
			default:
				break;
			}
		}
	}

	/**
	 * 开始下载
	 */
	final public void startDownload() {

		if (isNetworkAvailable(context)) {
			boolean hasSdcard = false;
			String stat = Environment.getExternalStorageState();
			// The download is written under the external storage root, so it is refused unless
			// that storage is mounted.
			if (!stat.equals(Environment.MEDIA_MOUNTED)) {
				BaseActivity.showMessage((Activity)context,"下载需要SD卡支持，请插入SD卡，再尝试下载！");
			} else {
				hasSdcard = true;
			}
			if (hasSdcard) {
				// Each call builds a fresh progress dialog. The counters are reset before the
				// timer and thread start, so the first speed sample starts from zero.
				progressDialog = new DownloadProgressDialog(context);
				progressDialog.setTitle("正在下载.....");
				progressDialog.setButton("最小化",
						new MinimizeClickListener(AppUpdater.this));
				progressDialog.show();
				downloadedSize = 0;
				lastReportedSize = 0;
				// The timer fires at once and then every 1000 ms; DownloadThread cancels it when
				// the transfer ends.
				Timer timer = new Timer();
				timer.schedule(new SpeedTimerTask(AppUpdater.this), 0, 1000);

				new DownloadThread(AppUpdater.this, timer).start();
			}
		}
	}

	/**
	 * UpdateHandler calls this when a download fails, and the "yes" button runs startDownload
	 * again. If the dialog cannot be shown, a toast is used instead.
	 */
	public final void showRetryDialog() {
		try {
			new AlertDialog.Builder(context)
					.setTitle("下载失败")
					.setPositiveButton("是",
							new RetryDownloadListener(AppUpdater.this))
					.setNegativeButton("否", null)
					.setMessage("更新下载失败，是否重新下载？").create().show();
		} catch (Exception e) {
			Toast.makeText(context, "网付下载失败，请重新下载！", Toast.LENGTH_LONG)
					.show();
			DialogUtil.log();
		}
	}
}
