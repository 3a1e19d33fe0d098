/*
 * A dialog showing download progress as a bar, a byte count and a speed. DownloadThread pushes
 * byte totals through updateProgress and SpeedTimerTask pushes speed through setSpeed. Each call
 * stores the value and posts a message to DownloadProgressHandler, so the views are changed only
 * on the handler's thread. After the dialog is minimized (button or Back), showNotification
 * creates a status-bar notification, and the handler then draws into it instead. setTotalSize must
 * run before updateProgress because it chooses the unit that both sizes are divided by.
 */
package com.brividex.wangfu.ui.version;

import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RemoteViews;
import android.widget.TextView;

import com.brividex.wangfu.R;
import com.brividex.wangfu.ui.SplashActivity;

import java.text.DecimalFormat;
import java.text.NumberFormat;

/**
 * 自定义的下载进度条
 */
public final class DownloadProgressDialog extends AlertDialog {

	/**
	 * 通知状态栏显示下载进度
	 */
	Notification notification;
	/**
	 * 通知管理器
	 */
	private NotificationManager notificationManager;

	/**显示进度条*/
	ProgressBar progressBar;

	/**上下文*/
	private Context context;

	/**通知ID号*/
	private int notificationId = 1;

	/**字节到K或M的转换单位*/
	int unit = 1024;
	/**是否正在下载中，正在下载中的字段为true*/
	public static boolean isDownloading;

	/**
	 * Both sizes are kept in units of unit (K or M), not in bytes.
	 */
	double totalSize,//总大小
			downloadedSize;//已下载的大小

	String speed;//下载速度

	/**
	 * The dialog views are redrawn only when the whole-number percent differs from this value.
	 */
	int lastPercent = 0;//上次显示的百分比

	
	/**显示下载进度百分比*/
	TextView percentText,

	/**显示下载（多少/共多少）*/
	numberText,

	/**下载的速度*/
	speedText;

	/**百分比格框*/
	static final NumberFormat percentFormat = NumberFormat
			.getPercentInstance();

	/**其他格式框*/
	static final DecimalFormat df = new DecimalFormat("###.##");

	/**
	 * The Handler binds to the looper of the thread that builds the dialog, so background callers
	 * post messages instead of touching views.
	 */
	Handler handler = new DownloadProgressHandler(this);

	public DownloadProgressDialog(Context context) {

		super(context);
		this.context = context;

	}

	/**设置文件总大小*/
	public final void setTotalSize(double totalSize) {

		// Example: 3,145,728 bytes exceeds 1,048,576, so unit becomes 1,048,576 and totalSize 3.0
		// (M); 500,000 bytes keeps unit 1024 and gives about 488.28 (K).
		if (totalSize > (1024 * 1024)) {
			unit = 1024 * 1024;

		} else {
			unit = 1024;
		}
		this.totalSize = (double) totalSize / unit;

	}

	/**更新下载速度*/
	public final void setSpeed(String speed) {

		this.speed = speed;

		// Called once a second from the timer thread; message 1 updates the speed text or the
		// whole notification.
		handler.sendEmptyMessage(1);
	}

	/**更新通知*/
	public final void updateNotification() {


		// Needs showNotification to have run first, because that is where notificationManager is
		// assigned.
		notificationManager.notify(notificationId, notification);
	}

	/**
	 * 显示通知
	 */
	@SuppressWarnings("deprecation")
	final public void showNotification() {

		// While true, AppUpdater.promptUpdate shows a wait message instead of a new update prompt.
		isDownloading = true;

		notificationManager = (NotificationManager) context
				.getSystemService(Context.NOTIFICATION_SERVICE);

		CharSequence title = "网付-正在下载";

		// Once notification is non-null, the handler stops updating the dialog views and writes
		// into contentView instead.
		notification = new Notification(
				android.R.drawable.stat_sys_download_done, title,
				System.currentTimeMillis());

		notification.contentView = new RemoteViews(context.getPackageName(),
				R.layout.notification_update);

		notification.contentView.setProgressBar(
				R.id.notification_progressBar, 100, 0, false);

		// Tapping the notification opens SplashActivity.
		Intent intent = new Intent(context, SplashActivity.class);
		PendingIntent contentIntent = PendingIntent.getActivity(context, 0,
				intent, 0);
		notification.contentIntent = contentIntent;

		updateNotification();
	}

	/**
	 * 更新进度条并发送相关更新进度条的消息
	 * @param downloaded
	 */
	public final void updateProgress(double downloaded) {

		// Example: 524,288 bytes with unit 1024 is stored as 512.0.
		downloadedSize = (double) downloaded / unit;
		handler.sendEmptyMessage(0);
	}

	/**关闭状态栏通知，并更新正在下载为false*/
	public final void cancelNotification() {
		// The flag is cleared only if a notification was created, because only showNotification
		// sets it.
		if (this.notification != null) {
			isDownloading = false;
			notificationManager.cancel(notificationId);
		}

	}

	/**
	 * 下载进度条初始化的时候调用
	 */
	protected final void onCreate(Bundle savedInstanceState) {

		/**获取下载进度条*/
		View view = LayoutInflater.from(getContext()).inflate(
				R.layout.my_progressdialog, null);
		// setView runs before super.onCreate so that AlertDialog lays out the custom progress
		// layout.
		View myView = view;
		setView(myView);
		super.onCreate(savedInstanceState);

		progressBar = (ProgressBar) findViewById(R.id.progressBar);
		numberText = (TextView) myView.findViewById(R.id.progress_number);
		percentText = (TextView) myView.findViewById(R.id.progress_percent);
		speedText = (TextView) myView.findViewById(R.id.progress_speed);

	}

	@Override
	public final boolean onKeyDown(int keyCode, KeyEvent event) {

		// Only the first Back press (no repeats) switches to the notification; the key is then
		// passed on to the default dialog handling.
		if ((keyCode == KeyEvent.KEYCODE_BACK)
				&& event.getRepeatCount() == 0) {
			showNotification();
		}
		return super.onKeyDown(keyCode, event);
	}

}
