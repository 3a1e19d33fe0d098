package com.brividex.wangfu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.brividex.wangfu.config.ServiceUrls;
import com.brividex.wangfu.ui.BaseActivity;

import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.StandInServer;

/** Runs the app in Robolectric against the stand-in server, started on a free port for each test. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

	@Before
	public void startServer() throws Exception {
		StandInServer.start(0);
		ServiceUrls.setBase(StandInServer.base());
		BaseActivity.lastClickTime = 0; // the 2 s rapid-click guard is static: a new user is not a rapid click
	}

	/** Lets replies still on their way reach the screens of this test before the server stops. */
	@After
	public void stopServer() throws InterruptedException {
		for (int i = 0; i < 25; i++) {
			idle();
			Thread.sleep(20);
		}
		StandInServer.stop();
	}

	/** Idles the main looper until the condition holds, while the app's threads talk to the server. */
	protected static void waitUntil(Object what, BooleanSupplier condition) {
		long end = System.currentTimeMillis() + 20000;
		while (!condition.getAsBoolean()) {
			idle();
			if (System.currentTimeMillis() > end) {
				fail("timed out waiting for " + what);
			}
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
	}

	protected static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The intent of the screen the activity starts next, once its threads have talked to the server. */
	protected static Intent started(Activity from, Class<?> screen) {
		Intent[] i = new Intent[1];
		waitUntil(screen.getSimpleName(), () -> (i[0] = shadowOf(from).getNextStartedActivity()) != null);
		assertEquals(screen.getName(), i[0].getComponent().getClassName());
		return i[0];
	}

	/** Waits for the activity to start another one, then creates and shows it as the system would. */
	protected static <T extends Activity> T next(Activity from, Class<T> expected) {
		return Robolectric.buildActivity(expected, started(from, expected)).setup().get();
	}

	protected static void waitForToast(String text) {
		waitUntil("toast " + text, () -> text.equals(ShadowToast.getTextOfLatestToast()));
	}

	protected static void type(Activity activity, int id, String text) {
		EditText edit = activity.findViewById(id);
		assertNotNull(edit);
		edit.setText(text);
	}

	protected static String text(Activity a, int id) {
		return String.valueOf(((TextView) a.findViewById(id)).getText());
	}

	protected static void click(Activity a, int id) {
		a.findViewById(id).performClick();
	}

	/** Clicks the view, then waits for this toast. */
	protected static void submit(Activity a, int id, String toast) {
		click(a, id);
		waitForToast(toast);
	}

	/** Taps the date field and sets the date in its picker. */
	protected static void pickDate(Activity a, int id, int year, int month, int day) {
		click(a, id);
		DatePickerDialog d = (DatePickerDialog) ShadowDialog.getLatestDialog();
		d.getDatePicker().updateDate(year, month, day);
		d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
	}

	/** The message of the latest prompt dialog (LoadingHelper). */
	protected static String dialogText() {
		Dialog d = ShadowDialog.getLatestDialog();
		TextView t = d == null ? null : d.findViewById(R.id.dialog_message);
		return t == null ? "" : String.valueOf(t.getText());
	}

	/** Waits for a shown prompt dialog whose message holds the text. */
	protected static Dialog dialogSaying(String text) {
		waitUntil("dialog " + text, () -> {
			Dialog d = ShadowDialog.getLatestDialog();
			TextView m = d == null || !d.isShowing() ? null : d.findViewById(R.id.dialog_message);
			return m != null && m.getText().toString().contains(text);
		});
		return ShadowDialog.getLatestDialog();
	}
}
