/*
 * Covers the app from the launcher to the main screen, plus the helpers the other test classes use
 * to get there. logIn resets toasts and fills the login form. It then waits for both the success
 * toast and the balance line, so callers receive a main screen with its account data loaded. The
 * tests cover input checks at log-in, the expiry-date log-in, the menu and grid, log-out, the
 * lock-screen time-out, the update check with and without a network, and a locale with a decimal
 * comma.
 */
package com.brividex.wangfu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;

import com.brividex.wangfu.ui.LoginActivity;
import com.brividex.wangfu.ui.SplashActivity;
import com.brividex.wangfu.ui.user.UserAccountActivity;
import com.brividex.wangfu.ui.version.CheckUpdateTask;
import com.brividex.wangfu.ui.version.VersionInfoActivity;
import com.tools.widget.timeout.TimeOutActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;


/** Start, log-in, the main screen, log-out, time-out and update, from the launcher. */
public class StartTest extends AppTestBase {

	/** The launcher intent of the manifest, started as the system would. */
	static SplashActivity launch() {
		Context context = RuntimeEnvironment.getApplication();
		Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		// The launcher intent is resolved from the manifest, so this assert fails if another
		// activity becomes the launcher.
		assertEquals(SplashActivity.class.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(SplashActivity.class, intent).setup().get();
	}

	static LoginActivity startToLogin() {
		return next(launch(), LoginActivity.class);
	}

	/** Logs in with card number and operation password and returns the main screen. */
	static UserAccountActivity logIn(String card, String password) {
		// Toasts from earlier log-ins in the same test are cleared, so the success toast awaited
		// below cannot be an old one.
		org.robolectric.shadows.ShadowToast.reset();
		LoginActivity login = startToLogin();
		login.findViewById(R.id.et_number).requestFocus(); // the field shows the last card until the user types
		type(login, R.id.et_number, card);
		type(login, R.id.et_password, password);
		login.findViewById(R.id.btn_login).performClick();
		waitForToast("登录成功");
		UserAccountActivity main = next(login, UserAccountActivity.class);
		// The balance line counts as loaded once it contains 积分, the points part shown with the
		// balance.
		waitUntil("balance", () -> text(main, R.id.tv_balance).contains("积分"));
		return main;
	}

	static void clickPositive() {
		// Dialogs appear after asynchronous replies, so the wait needs a latest dialog that also
		// has btn_positive. A dialog without that button keeps it waiting.
		waitUntil("confirm dialog", () -> ShadowDialog.getLatestDialog() != null
				&& ShadowDialog.getLatestDialog().findViewById(R.id.btn_positive) != null);
		Dialog d = ShadowDialog.getLatestDialog();
		d.findViewById(R.id.btn_positive).performClick();
	}

	static void clickMenu(UserAccountActivity main, int position) {
		ListView menu = main.findViewById(R.id.desktop_display);
		// The row view is taken from the adapter and clicked itself, so the row's own click
		// listener runs; positions count from 0.
		menu.getAdapter().getView(position, null, menu).performClick();
	}

	@Test
	public void startChecksTheUpdateThenOpensLogin() {
		// updateState is static and can keep a value from earlier starts, so it is set to 0 first;
		// after the start it must read 2.
		CheckUpdateTask.updateState = 0;
		startToLogin();
		assertEquals(2, CheckUpdateTask.updateState);
	}

	/** In a sandbox of its own, so that the update state is the one of a new process. */
	@Test
	@Config(instrumentedPackages = "com.brividex.wangfu.ui.version")
	public void startWithoutNetworkGoesToLoginAfterTheAnimationAndOffersTheUpdateCheck() {
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// A null active network leaves the app with no connection.
		shadowOf(cm).setActiveNetworkInfo(null);
		UserAccountActivity main = logIn("5319480000000018", "111111");
		clickMenu(main, 6);
		VersionInfoActivity version = next(main, VersionInfoActivity.class);
		// The status indicator is hidden because no check ran; clicking the row runs a check, and
		// a prompt follows.
		assertEquals(View.GONE, version.findViewById(R.id.check_update_status).getVisibility());
		version.findViewById(R.id.check_update_layout).performClick();
		waitUntil("update prompt", () -> ShadowAlertDialog.getLatestAlertDialog() != null);
	}

	@Test
	public void logInWithCardAndPasswordChecksInputAndPassword() {
		LoginActivity login = startToLogin();
		login.findViewById(R.id.btn_login).performClick();
		waitForToast("请输入卡号");
		// 15 digits are refused as card data.
		type(login, R.id.et_number, "531948000000001");
		login.findViewById(R.id.btn_login).performClick();
		waitForToast("卡号数据不正确");
		type(login, R.id.et_number, "5319480000000018");
		// Five characters fail the length check.
		type(login, R.id.et_password, "12345");
		login.findViewById(R.id.btn_login).performClick();
		waitForToast("操作密码长度不正确");
		type(login, R.id.et_password, "123456"); // the card's pay password
		login.findViewById(R.id.btn_login).performClick();
		// The server counts the failed try, and the toast reports 4 tries left.
		waitForToast("密码错误，还可尝试4次");
		// A refused password must start no activity.
		assertTrue(shadowOf(login).getNextStartedActivity() == null);
		// A fresh log-in with the operation password 111111 still succeeds after the failed try.
		UserAccountActivity main = logIn("5319480000000018", "111111");
	}

	@Test
	public void logInWithExpiryAndSecurityCode() {
		LoginActivity login = startToLogin();
		// tv_vcnCard switches the form to card number, expiry and security code.
		login.findViewById(R.id.tv_vcnCard).performClick();
		type(login, R.id.et_number, "5387000000000034");
		pickDate(login, R.id.et_validate, 2030, 5, 1);
		// Month 5 is June, so 1 June 2030 shows as MMYY 0630.
		assertEquals("0630", text(login, R.id.et_validate));
		type(login, R.id.et_safecode, "789");
		login.findViewById(R.id.btn_login).performClick();
		waitForToast("登录成功");
		UserAccountActivity main = next(login, UserAccountActivity.class);
		waitUntil("balance", () -> text(main, R.id.tv_balance).contains("800"));
	}

	@Test
	public void mainScreenShowsTheAccountAndOpensItsMenuAndGrid() {
		UserAccountActivity main = logIn("5319480000000018", "111111");
		assertTrue(text(main, R.id.tv_balance).contains("5000.00"));
		// Non-breaking spaces are turned into plain spaces before the points suffix is checked.
		assertTrue(text(main, R.id.tv_balance).replace('\u00a0', ' ').endsWith("积分 1280"));
		// The card number is shown with spaces, which are removed before comparing.
		assertTrue(text(main, R.id.tv_gallery_cardId).replace(" ", "").contains("5319480000000018"));
		main.findViewById(R.id.user_menu).performClick();
		clickMenu(main, 6);
		next(main, VersionInfoActivity.class);
		GridView grid = main.findViewById(R.id.gifts_display);
		// The grid offers 6 items, and item 2 opens the order record screen.
		assertEquals(6, grid.getAdapter().getCount());
		grid.performItemClick(null, 2, 2);
		next(main, com.brividex.wangfu.ui.user.OrderRecordActivity.class);
	}

	@Test
	public void logOutReturnsToLogin() {
		UserAccountActivity main = logIn("5319480000000018", "111111");
		clickMenu(main, 7);
		clickPositive();
		next(main, LoginActivity.class);
		// The main screen must be finishing after log-out.
		assertTrue(main.isFinishing());
	}

	@Test
	public void tenMinutesAwayOpensTheTimeOutScreen() {
		UserAccountActivity main = logIn("5319480000000018", "111111");
		// Screen-off is broadcast and the looper idled so its receiver runs before the start time
		// is rewritten.
		RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
		shadowOf(android.os.Looper.getMainLooper()).idle();
		main.getSharedPreferences("lock_screen_timeout_check", Context.MODE_PRIVATE).edit()
				.putLong("starttime", System.currentTimeMillis() - 11 * 60 * 1000).commit();
		// Starting the main screen again runs the time-out check, which starts TimeOutActivity.
		// That intent is taken from the application and built, so its login button can be tested.
		Robolectric.buildActivity(UserAccountActivity.class).setup();
		TimeOutActivity timeout = (TimeOutActivity) Robolectric.buildActivity(TimeOutActivity.class,
				shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
		timeout.findViewById(R.id.timeout_btn_login).performClick();
		next(timeout, LoginActivity.class);
	}

	@Test
	public void updateOffersTheNewerVersion() {
		UserAccountActivity main = logIn("5319480000000018", "111111");
		clickMenu(main, 6);
		VersionInfoActivity version = next(main, VersionInfoActivity.class);
		// External storage is reported mounted before the check, because the downloaded package is
		// saved to a file.
		ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
		version.findViewById(R.id.check_update_layout).performClick();
		waitUntil("update prompt", () -> ShadowAlertDialog.getLatestAlertDialog() != null);
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Intent[] install = new Intent[1];
		// A one-slot array lets the lambda hand out the intent it found.
		waitUntil("install intent", () -> (install[0] = shadowOf(version).getNextStartedActivity()) != null);
		assertEquals(Intent.ACTION_VIEW, install[0].getAction());
		assertEquals("application/vnd.android.package-archive", install[0].getType());
		// The install intent views a package archive, and its downloaded file must not be empty.
		assertTrue(new java.io.File(install[0].getData().getPath()).length() > 0);
	}

	@Test
	public void logInOnAPhoneThatWritesADecimalComma() {
		java.util.Locale given = java.util.Locale.getDefault();
		// The default locale is switched to German for this log-in. The finally block restores it
		// in every case, so later tests keep their own locale.
		java.util.Locale.setDefault(java.util.Locale.GERMANY);
		try {
			// German formatting may write the balance with a decimal comma, so only the integer
			// part 5000 is checked.
			assertTrue(text(logIn("5319480000000018", "111111"), R.id.tv_balance).contains("5000"));
		} finally {
			java.util.Locale.setDefault(given);
		}
	}
}
