/*
 * Applies the values stored in a DownloadProgressDialog to its views on the handler's thread.
 * Message 0 (byte progress) updates the dialog bar and texts. Message 1 (the one-second speed
 * tick) updates the dialog speed text, or, once a notification exists, redraws the whole
 * notification, so in that mode progress refreshes once per tick.
 */
package com.brividex.wangfu.ui.version;

import android.os.Handler;
import android.os.Message;

import com.brividex.wangfu.R;

final class DownloadProgressHandler extends Handler{
	private final DownloadProgressDialog progressDialog;
	DownloadProgressHandler(DownloadProgressDialog downloadProgressDialog){
		this.progressDialog = downloadProgressDialog;
	}
	@Override
	public final void handleMessage(Message msg) {

		super.handleMessage(msg);
		// Both sizes share the same unit, so the ratio is unit-free; 512 K of 1024 K gives 0.5,
		// shown as 50.
		double downProgress = (double) progressDialog.downloadedSize
				/ (double) progressDialog.totalSize;
		switch (msg.what) {
		case 0:

			// The dialog views are touched only while the download has not been minimized to a
			// notification.
			if (progressDialog.notification == null) {
				// 判断下载进度

				if (progressDialog.lastPercent != (int) (downProgress * 100)) {
					// Skipping unchanged percentages limits the dialog redraws to about one per
					// percent.
					progressDialog.progressBar
							.setProgress((int) (downProgress * 100));
					progressDialog.percentText.setText(progressDialog.percentFormat
							.format(downProgress));
					// Example: 1.5 M of 3 M shows as "1.5/3M", because the "###.##" pattern drops
					// trailing zeros.
					progressDialog.numberText.setText(progressDialog.df
							.format(progressDialog.downloadedSize)
							+ "/"
							+ progressDialog.df.format(progressDialog.totalSize)
							+ (progressDialog.unit == 1024 ? "K" : "M"));

					progressDialog.lastPercent = (int) (downProgress * 100);
				}

			}
			break;
		case 1:
			if (progressDialog.notification == null) {
				progressDialog.speedText.setText(progressDialog.speed + "K/s");
			} else {
				progressDialog.notification.contentView.setProgressBar(
						R.id.notification_progressBar, 100,
						(int) (downProgress * 100), false);

				// The percent text is left unset while the progress still rounds down to 0
				// percent.
				if ((int) (downProgress * 100) != 0) {
					progressDialog.notification.contentView.setTextViewText(
							R.id.notification_percent, progressDialog.percentFormat
							.format(downProgress));
				}

				progressDialog.notification.contentView.setTextViewText(
						R.id.notification_number, progressDialog.df
						.format(progressDialog.downloadedSize)
						+ "/"
						+ progressDialog.df.format(progressDialog.totalSize)
						+ (progressDialog.unit == 1024 ? "K" : "M"));
				progressDialog.notification.contentView.setTextViewText(
						R.id.notification_speed, progressDialog.speed + "K/s");
				// The notification is posted again so that the changed contentView takes effect.
				progressDialog.updateNotification();
			}
			break;
		default:
			break;
		}
	
	}

}
