package com.tools.widget.timeout;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

/**
 * Registers HomeKeyReceiver for screen on/off and the Home key and passes each event to listener.
 */
public final class ScreenMonitor {

	public interface ScreenListener {
		void onScreenOn();

		void onScreenOff();

		void onHomePressed();
	}

	final Context context;
	ScreenListener listener;

	public ScreenMonitor(Context context) {
		this.context = context;
	}

	public void start(ScreenListener listener) {
		this.listener = listener;
		IntentFilter filter = new IntentFilter(Intent.ACTION_SCREEN_ON);
		filter.addAction(Intent.ACTION_SCREEN_OFF);
		filter.addAction(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
		context.registerReceiver(new HomeKeyReceiver(this, (byte) 0), filter);
	}
}
