package com.brividex.wangfu.Decoding;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

/** The zxing Android sample's inactivity timer, written small: closes the scan screen after 5 idle minutes. */
public final class InactivityTimer {
	private static final long DELAY_MS = 5 * 60 * 1000L;
	private final Handler handler = new Handler(Looper.getMainLooper());
	private final Runnable finisher;

	public InactivityTimer(final Activity activity) {
		finisher = new Runnable() {
			public void run() {
				activity.finish();
			}
		};
		onActivity();
	}

	public void onActivity() {
		handler.removeCallbacks(finisher);
		handler.postDelayed(finisher, DELAY_MS);
	}

	public void shutdown() {
		handler.removeCallbacks(finisher);
	}
}
