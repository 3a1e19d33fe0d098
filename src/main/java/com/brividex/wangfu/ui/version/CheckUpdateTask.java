/*
 * Fetches the server's version info in the background and compares it with the app's version name
 * on the main thread, storing the outcome in the static updateState. From SplashActivity it always
 * moves on to login whatever the result. On other screens a newer version opens an AppUpdater
 * prompt (mode 2 when must is "true", else 1), and otherwise a toast reports a failed check or an
 * up-to-date app.
 */
package com.brividex.wangfu.ui.version;

import android.app.Activity;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.widget.Toast;

import com.brividex.wangfu.ui.BaseActivity;
import com.brividex.wangfu.ui.SplashActivity;

/**
 * 检查新版本。启动页检查后进入登录页(侧边菜单显示红点)；其他页面有新版本时提示升级。
 */
public final class CheckUpdateTask extends AsyncTask<String, Void, VersionInfo> {
	/** 0: 检查中, 1: 无更新(尚未检查时也是 1，版本页可发起检查), 2: 有更新 */
	public static int updateState = 1;

	private final Activity activity;

	public CheckUpdateTask(Activity activity) {
		this.activity = activity;
	}

	@Override
	protected final VersionInfo doInBackground(String... params) {
		return VersionChecker.fetchVersionInfo();
	}

	@Override
	protected final void onPostExecute(VersionInfo info) {
		// The activity is cast to BaseActivity for its version name, so the task must be given
		// one; a null info or an empty version counts as not newer.
		boolean newer = info != null && !TextUtils.isEmpty(info.getVersion())
				&& isNewer(info.getVersion(), ((BaseActivity) activity).getVersionName());
		// Set before any branch, so a found update is also recorded when coming from the splash
		// screen.
		updateState = newer ? 2 : 1;
		if (activity instanceof SplashActivity) {
			SplashActivity.goToLogin((SplashActivity) activity);
		} else if (newer) {
			String desc = info.getDesc() == null ? "" : info.getDesc();
			new AppUpdater(activity, info.getPath(), info.getVersion(),
					"true".equals(info.getMust()) ? 2 : 1, desc).promptUpdate();
		} else if (info == null || TextUtils.isEmpty(info.getVersion())) {
			Toast.makeText(activity, "检查更新失败，请检查网络", Toast.LENGTH_SHORT).show();
		} else {
			Toast.makeText(activity, "当前已是最新版本", Toast.LENGTH_SHORT).show();
		}
	}

	/** 按点分数字比较版本号，如 1.10 > 1.9 */
	static boolean isNewer(String remote, String local) {
		String[] r = remote.split("\\.");
		String[] l = local.split("\\.");
		// Parts compare as numbers with missing parts read as 0: 1.10 against 1.9 gives 10 > 9 at
		// the second part, so true, while 1.2 against 1.2.0 is equal and gives false.
		for (int i = 0; i < Math.max(r.length, l.length); i++) {
			int a = i < r.length ? parse(r[i]) : 0;
			int b = i < l.length ? parse(l[i]) : 0;
			if (a != b) {
				return a > b;
			}
		}
		return false;
	}

	private static int parse(String s) {
		try {
			return Integer.parseInt(s.trim());
		} catch (NumberFormatException e) {
			// A part that is not a plain integer, such as 3beta, counts as 0.
			return 0;
		}
	}
}
