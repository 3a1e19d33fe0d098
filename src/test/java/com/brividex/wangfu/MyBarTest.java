/*
 * Drives the MyBar screens in Robolectric against StandInServer and checks each outcome on screen,
 * in result intents or in the server's records. A transit-voucher verify screen, reached through
 * PayCentreTest.entry, opens either the barcode scanner or the virtual-card list. The scanner is
 * fed synthetic camera frames by showBarcode, and payerPays then plays the paying side through
 * ApiClient so the scan screen can move on to its result. The add-card screen and the result
 * screens are started directly from intents built in the test.
 */
package com.brividex.wangfu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.hardware.Camera;
import android.media.AudioManager;
import android.os.Vibrator;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.Spinner;

import com.brividex.wangfu.camera.CameraManager;
import com.brividex.wangfu.net.api.ApiClient;
import com.brividex.wangfu.net.api.ResultCallback;
import com.brividex.wangfu.ui.desktop.GamePayFailActivity;
import com.brividex.wangfu.ui.desktop.GamePaySuccessActivity;
import com.brividex.wangfu.ui.desktop.MyBarAddActivity;
import com.brividex.wangfu.ui.desktop.MyBarFailActivity;
import com.brividex.wangfu.ui.desktop.MyBarSuccessActivity;
import com.brividex.wangfu.ui.desktop.MyBarVcnListActivity;
import com.brividex.wangfu.ui.desktop.MyBarZxingActivity;
import com.brividex.wangfu.ui.desktop.QQPayFailActivity;
import com.brividex.wangfu.ui.desktop.QQPaySuccessActivity;
import com.brividex.wangfu.ui.desktop.YctPayFailActivity;
import com.brividex.wangfu.ui.desktop.YctPaySuccessActivity;
import com.brividex.wangfu.ui.pay.YctPayActivity;
import com.brividex.wangfu.ui.pay.YctPayVerifyActivity;
import com.brividex.wangfu.ui.user.UserAccountActivity;
import com.brividex.wangfu.view.BarGallery;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.oned.Code128Writer;

import java.util.HashMap;
import java.util.LinkedHashMap;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import standin.StandInServer;

/** MyBar: add a card, pick a virtual card, collect by scanning the payer's barcode, result screens. */
public class MyBarTest extends AppTestBase {

	/** Shows the camera a preview frame holding the card number's barcode (Y plane of an NV21 frame). */
	static void showBarcode(MyBarZxingActivity scan, String card) throws Exception {
		// Firing surfaceCreated on every callback the scan screen registered on the preview's fake
		// holder plays the part of a real surface appearing, and the camera is read from
		// CameraManager only afterwards.
		SurfaceView view = scan.findViewById(R.id.preview_view);
		SurfaceHolder holder = view.getHolder();
		for (SurfaceHolder.Callback cb : shadowOf(view).getFakeSurfaceHolder().getCallbacks()) {
			cb.surfaceCreated(holder);
		}
		// The camera field is private, so it is read by reflection, and its preview size fixes the
		// frame dimensions.
		Camera camera = ReflectionHelpers.getField(CameraManager.get(), "camera");
		Camera.Size size = camera.getParameters().getPreviewSize();
		// The barcode spans the full preview width and the top half of its height. A Code128Writer
		// matrix can come out wider than asked when the code needs more modules, and only its
		// first size.width columns are copied.
		BitMatrix bars = new Code128Writer().encode(card, BarcodeFormat.CODE_128, size.width, size.height / 2);
		// NV21 is a full Y plane of width*height bytes followed by interleaved chroma at half that
		// size. A 640x480 preview, for example, needs 640*480*3/2 = 460800 bytes; only the Y plane
		// is written here, and the chroma bytes stay 0.
		byte[] frame = new byte[size.width * size.height * 3 / 2];
		for (int y = 0; y < size.height; y++) {
			for (int x = 0; x < size.width; x++) {
				// Row-major luminance: a set bar bit becomes black (0) and everything else white
				// (255). Rows from the matrix height down stay white, which leaves one
				// dark-on-light barcode in the upper half.
				frame[y * size.width + x] = (byte) (y < bars.getHeight() && bars.get(x, y) ? 0 : 255);
			}
		}
		// Hands the frame, as one captured preview, to whatever preview callback the scan screen
		// installed on the camera.
		shadowOf(camera).invokePreviewCallback(frame);
	}

	/** The device is on vibrate: the scan screen plays no beep (the shadow player can't open raw files here). */
	@Before
	public void vibrateOnly() {
		// Runs before each test, so the mode is already in place by the time any scan screen
		// starts.
		AudioManager audio = (AudioManager) RuntimeEnvironment.getApplication().getSystemService(Context.AUDIO_SERVICE);
		audio.setRingerMode(AudioManager.RINGER_MODE_VIBRATE);
	}

	/** Clicks btn_ok of the app's one-button alert dialog. */
	static void clickOk() {
		// Only the most recent dialog is checked, and the wait continues until its layout exposes
		// btn_ok, so a dialog without that button does not end it.
		waitUntil("alert dialog", () -> ShadowDialog.getLatestDialog() != null
				&& ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok) != null);
		ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
	}

	/** The payer's side of the QR-pay job: finds the order waiting for the card and pays it. */
	static void payerPays(String card, String payPwd) {
		// The callback fills this map later, so orderNo is polled for below rather than read
		// straight after the call.
		HashMap<String, String> order = new HashMap<>();
		LinkedHashMap<String, String> q = new LinkedHashMap<>();
		// The order is looked up by the paying card alone; tranCardNo is sent empty.
		q.put("cardNo", card);
		q.put("tranCardNo", "");
		ApiClient.queryPayOrder(q, new ResultCallback() {
			@Override
			public void onSuccess(HashMap map) {
				order.putAll(map);
			}
		});
		// A pending order exists only after the scan screen's collection request, so this must run
		// after that request succeeded.
		waitUntil("pending order", () -> order.containsKey("orderNo"));
		LinkedHashMap<String, String> p = new LinkedHashMap<>();
		p.put("payCardNo", card);
		// The payee account, order number and amount all come from the queried order, so the
		// payment matches what the collector asked for; only the paying card and its password come
		// from the caller.
		p.put("destCardNo", order.get("tranAccNo"));
		p.put("orderNo", order.get("orderNo"));
		p.put("payPwd", payPwd);
		p.put("amount", order.get("amount"));
		// A bare ResultCallback ignores the answer; the test judges success by the next screen and
		// the server balances instead.
		ApiClient.pay(p, new ResultCallback());
	}

	/** Pay centre -> 羊城通 -> the verify screen of its first product, for card 0018. */
	static YctPayVerifyActivity yctVerify() {
		YctPayActivity yct = PayCentreTest.entry("5319480000000018", R.id.btn_yctPay, YctPayActivity.class);
		Spinner face = yct.findViewById(R.id.sp_face);
		// The product spinner fills asynchronously, and with no selection change the pay button
		// then uses the first product.
		waitUntil("products", () -> face.getAdapter() != null && face.getAdapter().getCount() > 0);
		yct.findViewById(R.id.btn_pay).performClick();
		return next(yct, YctPayVerifyActivity.class);
	}

	@Test
	public void collectByScanningThePayersBarcodeThenBuyTheVoucher() throws Exception {
		YctPayVerifyActivity verify = yctVerify();
		verify.findViewById(R.id.rl_zxing).performClick();
		MyBarZxingActivity scan = next(verify, MyBarZxingActivity.class);
		submit(scan, R.id.btnPay, "请输入账号"); // 收款 before a scan: the amount shown is checked without its unit
		// Fetched before any scan so that its vibration state can serve as the sign that the
		// scanner decoded a frame.
		Vibrator vibrator = (Vibrator) scan.getSystemService(Context.VIBRATOR_SERVICE);
		// This barcode is not a card number: the scanner still reads it, so the device vibrates,
		// but the account field must stay empty.
		showBarcode(scan, "WANGFU-2024");
		waitUntil("first read", () -> shadowOf(vibrator).isVibrating());
		assertEquals("", StartTest.text(scan, R.id.et_account));
		// A second frame with a real card number fills the account field, and the app's OK dialog
		// then sends the collection request.
		showBarcode(scan, "5319480000000026");
		waitUntil("scanned card", () -> StartTest.text(scan, R.id.et_account).equals("5319480000000026"));
		clickOk();
		waitForToast("申请收款成功");
		// The payer side has to wait for that success toast, because queryPayOrder can only find
		// the order the request created.
		payerPays("5319480000000026", "654321");
		next(scan, YctPaySuccessActivity.class);
		// The paying card is debited, the collecting card 0018 keeps 5000.00, and the voucher text
		// goes by SMS to the collector's phone.
		assertEquals("1150.50", StandInServer.balance("5319480000000026"));
		assertEquals("5000.00", StandInServer.balance("5319480000000018"));
		assertTrue(StandInServer.lastSms("13800138000").startsWith("羊城通50元 卡号:"));
	}

	@Test
	public void pickAVirtualCardToPayWith() {
		YctPayVerifyActivity verify = yctVerify();
		verify.findViewById(R.id.rl_pay).performClick();
		MyBarVcnListActivity list = next(verify, MyBarVcnListActivity.class);
		// The list loads its card details asynchronously: the balance text is waited for first,
		// then the limit is checked with its label and unit.
		waitUntil("card details", () -> StartTest.text(list, R.id.tv_amount).equals("余额：300.00元"));
		assertEquals("单笔限额：500.00元", StartTest.text(list, R.id.tv_limitAmount));
		BarGallery gallery = list.findViewById(R.id.gallery);
		// Clicking item 0 returns result code 5 with the first card's number and its limit, the
		// limit as a plain amount without the unit the screen shows.
		gallery.performItemClick(null, 0, 0);
		assertEquals(5, shadowOf(list).getResultCode());
		Intent picked = shadowOf(list).getResultIntent();
		assertEquals("5319480000000042", picked.getStringExtra("CardNo"));
		assertEquals("500.00", picked.getStringExtra("Limit"));
	}

	@Test
	public void addACreditCard() {
		UserAccountActivity main = StartTest.logIn("5319480000000018", "111111");
		// nothing in the app opens the add screen: it is started as the manifest registers it
		MyBarAddActivity add = Robolectric.buildActivity(MyBarAddActivity.class,
				new Intent(main, MyBarAddActivity.class)).setup().get();
		type(add, R.id.et_cardNo, "6225880000001111");
		// pickDate takes a zero-based month, as Calendar does: month 2 with day 5 is stored as 03
		// and 05 in the Validate field.
		pickDate(add, R.id.et_limit, 2027, 2, 5);
		type(add, R.id.et_name, "张三");
		type(add, R.id.et_identityNo, "110101199001011234");
		type(add, R.id.et_mobileNo, "13800138000");
		type(add, R.id.et_merberPwd, "123456");
		add.findViewById(R.id.btnSubmit).performClick();
		next(add, UserAccountActivity.class);
		// The server record is keyed by the logged-in card and the added card, and the fields are
		// checked there rather than on screen.
		assertEquals("张三", StandInServer.myBar("5319480000000018", "6225880000001111", "UserName"));
		assertEquals("2027年03月05日", StandInServer.myBar("5319480000000018", "6225880000001111", "Validate"));
		assertEquals("01", StandInServer.myBar("5319480000000018", "6225880000001111", "BankCode"));
		// A fresh add screen is built because the first one has moved on; only an eight-digit card
		// number is typed this time.
		add = Robolectric.buildActivity(MyBarAddActivity.class, new Intent(main, MyBarAddActivity.class)).setup().get();
		type(add, R.id.et_cardNo, "62258800");
		add.findViewById(R.id.btnSubmit).performClick();
		next(add, MyBarFailActivity.class); // the server refused the card number
	}

	@SuppressWarnings("unchecked")
	@Test
	public void resultScreensLeadBackToTheMainScreen() {
		UserAccountActivity main = StartTest.logIn("5319480000000018", "111111");
		Class<?>[] screens = { MyBarSuccessActivity.class, MyBarFailActivity.class, GamePaySuccessActivity.class,
				GamePayFailActivity.class, QQPaySuccessActivity.class, QQPayFailActivity.class, YctPaySuccessActivity.class,
				YctPayFailActivity.class };
		for (Class<?> c : screens) {
			// The same four extras go to every screen, so one intent shape serves all eight.
			Intent in = new Intent(main, c).putExtra("Amount", "50.00").putExtra("PayAmount", "50.00")
					.putExtra("PayCardNo", "5319480000000026").putExtra("DestCardNo", "5319480000000018");
			Activity screen = Robolectric.buildActivity((Class<? extends Activity>) c, in).setup().get();
			// MyBarSuccessActivity alone uses btn_link for its link; every other screen in the
			// list uses tv_link.
			screen.findViewById(c == MyBarSuccessActivity.class ? R.id.btn_link : R.id.tv_link).performClick();
			Intent back = shadowOf(screen).getNextStartedActivity();
			// The simple class name is the assertion message, so a failure names its screen; the
			// -1 default makes a missing Index extra fail the check for 0.
			assertEquals(c.getSimpleName(), UserAccountActivity.class.getName(), back.getComponent().getClassName());
			assertEquals(0, back.getIntExtra("Index", -1));
		}
	}
}
