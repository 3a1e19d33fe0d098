/*
 * Boots the app under Robolectric against StandInServer on port 8090, following each started
 * activity from the manifest's launcher until LoginActivity appears. Every screen shown on the way
 * is saved as a 480x800 PNG.
 */
package com.brividex.wangfu;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.brividex.wangfu.config.ServiceUrls;
import com.brividex.wangfu.ui.LoginActivity;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import standin.StandInServer;

/**
 * Starts the app (README: mvn -B test -Dtest=LaunchApp): the stand-in server on 127.0.0.1:8090, then the
 * manifest's launcher activity in Robolectric, run to the log-in screen; each screen shown is saved as a
 * PNG in target/screens/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LaunchApp {

	@Test
	public void launch() throws Exception {
		// The server is started and ServiceUrls pointed at it before any activity is built, so the
		// first screen's requests reach it; the finally block stops it even when a wait fails.
		StandInServer.start(8090);
		ServiceUrls.setBase(StandInServer.base());
		try {
			Context context = RuntimeEnvironment.getApplication();
			// The launcher class comes from the launch intent rather than being named here, so the
			// walk starts at whatever entry activity the manifest declares.
			Intent start = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
			Activity screen = Robolectric.buildActivity(
					Class.forName(start.getComponent().getClassName()).asSubclass(Activity.class), start).setup().get();
			save(screen);
			while (!(screen instanceof LoginActivity)) {
				Activity from = screen;
				Intent[] next = new Intent[1];
				// The one-element array lets the lambda store the intent it polls for; the loop
				// itself has no step limit and ends only at LoginActivity.
				AppTestBase.waitUntil("the next screen", () -> (next[0] = shadowOf(from).getNextStartedActivity()) != null);
				screen = Robolectric.buildActivity(
						Class.forName(next[0].getComponent().getClassName()).asSubclass(Activity.class), next[0])
						.setup().get();
				save(screen);
			}
		} finally {
			StandInServer.stop();
		}
	}

	private static void save(Activity screen) throws Exception {
		View root = screen.getWindow().getDecorView();
		// The decor view is measured and laid out at exactly 480x800 before drawing, and the
		// bitmap has the same size, so the whole screen is captured.
		root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
		root.layout(0, 0, 480, 800);
		Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		File dir = new File("target/screens");
		dir.mkdirs();
		// Files are named by the activity's simple class name, so a screen class shown twice keeps
		// only its later image.
		try (FileOutputStream out = new FileOutputStream(new File(dir, screen.getClass().getSimpleName() + ".png"))) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}
}
