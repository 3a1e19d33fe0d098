package com.brividex.wangfu.util;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.os.Looper;

import com.tools.widget.dialog.LoadingDialog;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;

public final class DialogUtil {

	/** The log calls of the first commit lost their arguments: nothing is left to write. */
	public static void log() {
	}

	/** Dismisses the current loading dialog on the UI thread. */
	public static void dismiss() {
		final LoadingDialog dialog = LoadingDialog.instance;
		if (dialog == null)
			return;
		Runnable task = new Runnable() {
			public void run() {
				if (dialog.isShowing())
					dialog.dismiss();
			}
		};
		if (Looper.myLooper() == Looper.getMainLooper())
			task.run();
		else
			new Handler(Looper.getMainLooper()).post(task);
	}

	public static int getResourceId(Context context, String name, String type) {
		return context.getResources().getIdentifier(name, type, context.getPackageName());
	}

	public static Bitmap loadBitmap(Context context, String name) {
		return BitmapFactory.decodeResource(context.getResources(), getResourceId(context, name, "drawable"));
	}

	public static int getScreenWidth() {
		return Resources.getSystem().getDisplayMetrics().widthPixels;
	}

	public static String getVersionName(Context context) {
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
		} catch (Exception e) {
			return "";
		}
	}

	/** The Wi-Fi address, or "" when there is none. */
	public static String getLocalIpAddress(Context context) {
		try {
			int ip = ((WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE))
					.getConnectionInfo().getIpAddress();
			return ip == 0 ? "" : (ip & 0xFF) + "." + (ip >> 8 & 0xFF) + "." + (ip >> 16 & 0xFF) + "." + (ip >>> 24);
		} catch (Exception e) {
			return "";
		}
	}

	/** The first IPv4 address of the device that is not loopback, or "". */
	public static String getNetworkIpAddress() {
		try {
			for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces()))
				for (InetAddress a : Collections.list(ni.getInetAddresses()))
					if (!a.isLoopbackAddress() && a instanceof Inet4Address)
						return a.getHostAddress();
		} catch (Exception e) {
		}
		return "";
	}
}
