/*
 * Runs once a second on the Timer started by AppUpdater.startDownload and reports the bytes
 * received since the previous tick as K/s.
 */
package com.brividex.wangfu.ui.version;

import java.util.TimerTask;

final class SpeedTimerTask  extends TimerTask{
	private final AppUpdater owner ;
	SpeedTimerTask(AppUpdater owner){
		this.owner = owner;
	}
	@Override
	public final void run() {
		// Example: going from 1,024,000 to 1,536,000 bytes gives 512,000 / 1024 = 500.00.
		owner.progressDialog.setSpeed(owner.fileSizeFormat.format((double) (owner.downloadedSize - owner.lastReportedSize) / (double) 1024));
		owner.lastReportedSize = owner.downloadedSize;

	
	}
}
