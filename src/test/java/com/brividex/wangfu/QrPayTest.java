package com.brividex.wangfu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageManager;
import android.graphics.drawable.BitmapDrawable;
import android.nfc.NfcAdapter;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.GridView;
import android.widget.ImageView;

import com.brividex.wangfu.net.HttpSoapRequester;
import com.brividex.wangfu.net.NetworkType;
import com.brividex.wangfu.net.ServiceType;
import com.brividex.wangfu.param.XmlUtil;
import com.brividex.wangfu.ui.desktop.MyBarZxingActivity;
import com.brividex.wangfu.ui.qrpay.ChargeInputActivity;
import com.brividex.wangfu.ui.qrpay.PayConfirmActivity;
import com.brividex.wangfu.ui.qrpay.PayResultActivity;
import com.brividex.wangfu.ui.qrpay.QRCodeActivity;
import com.brividex.wangfu.ui.qrpay.ZoomCodeActivity;
import com.brividex.wangfu.ui.pay.CreditCardActivity;
import com.brividex.wangfu.ui.pay.CreditCardVerifyActivity;
import com.brividex.wangfu.ui.quickpay.GatheringConfirmActivity;
import com.brividex.wangfu.ui.quickpay.GatheringConfirmComActivity;
import com.brividex.wangfu.ui.quickpay.GatheringFailActivity;
import com.brividex.wangfu.ui.quickpay.GatheringPosActivity;
import com.brividex.wangfu.ui.quickpay.GatheringSignatureActivity;
import com.brividex.wangfu.ui.quickpay.GatheringVerifyComActivity;
import com.brividex.wangfu.ui.transfer.TransferConfirmActivity;
import com.brividex.wangfu.ui.user.UserAccountActivity;

import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import standin.StandInServer;

/** QR-code pay and card-reader gathering. */
public class QrPayTest extends AppTestBase {

	/** The reader stand-in's swiped track goes back to its default for other tests. */
	@After
	public void defaultTrack() {
		System.clearProperty("wangfu.pos.track");
	}

	/** Another account scans my code and charges me: the server's charge operation (BANK 8015), as a scan sends it. */
	static void chargedBy(String recCard, String payCard, String yuan) {
		// The batch number takes System.nanoTime, so each charge sent within one run carries its
		// own batch. totalFee and the single tran amount are the same string, which keeps the
		// one-entry batch consistent.
		String xml = "<charge><header><tranCode>8015</tranCode></header><dataBody><batchNo>T" + System.nanoTime()
				+ "</batchNo><totalNum>1</totalNum><totalFee>" + yuan + "</totalFee><recCardNo>" + recCard
				+ "</recCardNo><trans><tran><sn>1</sn><payCardNo>" + payCard + "</payCardNo><amount>" + yuan
				+ "</amount></tran></trans></dataBody></charge>";
		// The XML goes as parameter arg0 of the charge operation over the WAN path. Its reply is
		// not kept, so a charge the server refused only shows up later as pollForPending never
		// seeing its toast.
		new HttpSoapRequester().request("charge", XmlUtil.singleEntryMap("arg0", xml), ServiceType.BANK, NetworkType.WAN);
	}

	/** Main screen -> grid item 3, the QR-pay screen. */
	static QRCodeActivity codes(UserAccountActivity main) {
		GridView grid = main.findViewById(R.id.gifts_display);
		// The view argument is null: only the position and id, both 3, reach the grid's item-click
		// listener.
		grid.performItemClick(null, 3, 3);
		return next(main, QRCodeActivity.class);
	}

	/** Logs in as 018, has 026 charge 12.34 to it, and waits for the QR screen to open the pending payment. */
	static PayConfirmActivity pending() {
		UserAccountActivity main = StartTest.logIn("5319480000000018", "111111");
		// The charge is placed before the QR screen opens, so the screen's polling can find it
		// from the start.
		chargedBy("5319480000000026", "5319480000000018", "12.34");
		QRCodeActivity qr = codes(main);
		// The QR screen starts PayConfirmActivity from its polling, so the clock must be moved
		// before next() can find that start.
		pollForPending();
		return next(qr, PayConfirmActivity.class);
	}

	/** Lets the QR screen's 3 s polling run (the looper's clock moves only when told) until it finds the order. */
	static void pollForPending() {
		waitUntil("pending payment", () -> {
			// Each try moves the main looper on by 3 s and runs every task due in that span,
			// including the QR screen's poll.
			shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(3));
			// Only the latest toast is read, and the pending-payment toast is the sign that the
			// poll found the order.
			return "您有一笔待付款".equals(ShadowToast.getTextOfLatestToast());
		});
	}

	@Test
	public void showMyCodesAndWaitForAPendingPayment() {
		// The NFC feature is reported while the adapter is switched off; this makes the QR screen
		// raise its prompt to turn NFC on.
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(PackageManager.FEATURE_NFC, true);
		UserAccountActivity main = StartTest.logIn("5319480000000018", "111111");
		shadowOf(NfcAdapter.getDefaultAdapter(main)).setEnabled(false);
		QRCodeActivity qr = codes(main);
		waitUntil("NFC prompt", () -> dialogText().equals("您的设备支持NFC功能，是否开启NFC功能?"));
		// The card number is shown in groups of four: 5319480000000018 becomes 5319 4800 0000
		// 0018.
		assertEquals("5319 4800 0000 0018", StartTest.text(qr, R.id.barCodeTv));
		// Only the presence of a bitmap is checked, not its content.
		assertNotNull(((BitmapDrawable) ((ImageView) qr.findViewById(R.id.qrCodeIv)).getDrawable()).getBitmap());
		qr.findViewById(R.id.qrCodeLayout).performClick();
		ZoomCodeActivity zoom = next(qr, ZoomCodeActivity.class);
		// The charge arrives while the zoomed code is on top. The QR screen below still polls and
		// opens the payment, and the zoom screen is then finishing.
		chargedBy("5319480000000026", "5319480000000018", "8.50");
		pollForPending();
		PayConfirmActivity pay = next(qr, PayConfirmActivity.class);
		assertEquals(true, zoom.isFinishing());
		// The 8.50 that was sent is shown as 8.5元, with its trailing zero dropped.
		assertEquals("8.5元", StartTest.text(pay, R.id.tv_amount));
		assertEquals("5319480000000026", StartTest.text(pay, R.id.tv_cardNo));
	}

	@Test
	public void approveAPendingPaymentWithThePayPassword() {
		PayConfirmActivity pay = pending();
		// 111111 is the log-in password. The server rejects it as the pay password, and the
		// confirm screen stays open for a second try.
		type(pay, R.id.et_pwd, "111111");
		pay.findViewById(R.id.btnConfirm).performClick();
		StartTest.clickPositive();
		waitUntil("wrong password", () -> dialogText().equals("支付密码错误，请重新输入！"));
		type(pay, R.id.et_pwd, "123456");
		// BaseActivity.lastClickTime is zeroed so that the second press, made moments after the
		// first, is not measured against the time stored by the first.
		com.brividex.wangfu.ui.BaseActivity.lastClickTime = 0;
		pay.findViewById(R.id.btnConfirm).performClick();
		StartTest.clickPositive();
		PayResultActivity done = next(pay, PayResultActivity.class);
		assertEquals("付款成功 ", StartTest.text(done, R.id.descriptionTv));
		// 018 starts from 5000.00, as the cancel test shows, and pays 12.34: 5000.00 − 12.34 =
		// 4987.66. 026 ends 12.34 higher, at 1212.84.
		assertEquals("4987.66", StandInServer.balance("5319480000000018"));
		assertEquals("1212.84", StandInServer.balance("5319480000000026"));
	}

	@Test
	public void cancelAPendingPayment() {
		PayConfirmActivity pay = pending();
		// The back key, not a button, asks to cancel, and the positive click confirms it.
		pay.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		StartTest.clickPositive();
		PayResultActivity done = next(pay, PayResultActivity.class);
		assertEquals("取消付款成功 ", StartTest.text(done, R.id.descriptionTv));
		// Cancelling moves no money, so 018 keeps 5000.00.
		assertEquals("5000.00", StandInServer.balance("5319480000000018"));
	}

	@Test
	public void enterAnAmountThenScanToCharge() {
		UserAccountActivity main = StartTest.logIn("5319480000000018", "111111");
		main.findViewById(R.id.user_vcn).performClick();
		ChargeInputActivity input = next(main, ChargeInputActivity.class);
		input.findViewById(R.id.btnConfirm).performClick();
		// An empty amount and an amount of 000 are each refused by a toast, and no scan screen
		// opens.
		waitForToast("请输入金额");
		type(input, R.id.et_amount, "000");
		input.findViewById(R.id.btnConfirm).performClick();
		waitForToast("输入金额必须大于0");
		// The typed digits are read with two decimals: 120050 becomes 1200.50, as the scan
		// screen's amount shows.
		type(input, R.id.et_amount, "120050");
		((android.media.AudioManager) input.getSystemService(android.content.Context.AUDIO_SERVICE))
				.setRingerMode(android.media.AudioManager.RINGER_MODE_VIBRATE); // no beep file under Robolectric
		input.findViewById(R.id.btnConfirm).performClick();
		MyBarZxingActivity scan = next(input, MyBarZxingActivity.class);
		assertEquals("1200.50元", StartTest.text(scan, R.id.et_amount));
	}

	/** Like next(), but also moves the looper's clock (the reader's steps are posted with delays). */
	static <T extends android.app.Activity> T nextLater(android.app.Activity from, Class<T> expected) {
		waitUntil(expected.getSimpleName(), () -> {
			// The clock moves in 200 ms steps so the reader's delayed steps can run.
			shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(200));
			// peekNextStartedActivity leaves the intent in place, so the next() below can still
			// take it.
			return shadowOf(from).peekNextStartedActivity() != null;
		});
		return next(from, expected);
	}

	@Test
	public void swipeABankCardToTransferThenSign() {
		TransferConfirmActivity c = TransferTest.walletTransferOf100();
		// The transfer-confirm screen comes from TransferTest; rl_yishua chooses paying through
		// the reader.
		c.findViewById(R.id.rl_yishua).performClick();
		GatheringPosActivity pos = next(c, GatheringPosActivity.class);
		GatheringConfirmComActivity confirm = nextLater(pos, GatheringConfirmComActivity.class);
		// With the default track, the reader reports a bank card, shown masked except for its
		// first six and last four digits.
		assertEquals("6222 02** **** 3445", StartTest.text(confirm, R.id.tv_cardNo));
		// A five-digit PIN is refused on the screen before the six-digit one passes.
		type(confirm, R.id.et_pwd, "12345");
		confirm.findViewById(R.id.btnNext).performClick();
		waitForToast("密码长度不正确");
		type(confirm, R.id.et_pwd, "123456");
		confirm.findViewById(R.id.btnNext).performClick();
		GatheringSignatureActivity sign = next(confirm, GatheringSignatureActivity.class);
		// Confirming an empty pad only shows the please-sign toast; signAndConfirm draws a stroke
		// first.
		sign.findViewById(R.id.btn_easyOk).performClick();
		waitForToast("请持卡人签名");
		signAndConfirm(sign);
		GatheringVerifyComActivity done = next(sign, GatheringVerifyComActivity.class);
		assertEquals("交易成功", StartTest.text(done, R.id.tv_title));
		assertEquals("400.00", StandInServer.balance("5319480000000042"));
		// 018 stays at 5000.00: the swiped card, not the logged-in wallet, paid the transfer.
		assertEquals("5000.00", StandInServer.balance("5319480000000018"));
	}

	static void signAndConfirm(GatheringSignatureActivity sign) {
		// The drawing pad is taken as the first child of signatureLayout.
		android.view.View pad = ((android.view.ViewGroup) sign.findViewById(R.id.signatureLayout)).getChildAt(0);
		// A down at (10,10) and an up at (60,30), 9 ms apart, make one stroke. That stroke is
		// enough for the screen to accept a signature.
		pad.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, 10, 10, 0));
		pad.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 9, android.view.MotionEvent.ACTION_UP, 60, 30, 0));
		sign.findViewById(R.id.btn_easyOk).performClick();
	}

	/** Main screen -> pay centre -> credit-card repayment of 100 -> 易刷: the reader, then the confirm screen. */
	static GatheringConfirmActivity repayBySwipe(UserAccountActivity main) {
		// The pay centre entry is reached through the helper shared with PayCentreTest.
		CreditCardActivity card = PayCentreTest.entry(main, R.id.btn_creditCard, CreditCardActivity.class);
		type(card, R.id.et_cardNo, "6225880000001111");
		type(card, R.id.et_amount, "100");
		((android.widget.CheckBox) card.findViewById(R.id.cb_yuedu)).setChecked(true);
		card.findViewById(R.id.btnNext).performClick();
		CreditCardVerifyActivity verify = next(card, CreditCardVerifyActivity.class);
		verify.findViewById(R.id.rl_yishua).performClick();
		// The reader screen is taken with next(), and nextLater then lets its delayed steps run
		// until the confirm screen starts.
		return nextLater(next(verify, GatheringPosActivity.class), GatheringConfirmActivity.class);
	}

	/** A wallet card (track without '=': 4 digits, the card number, 2 digits, expiry YYMM): its PIN is its pay password. */
	@Test
	public void swipeAWalletCardWithItsPin() {
		// This property replaces the reader's default track for this test only, because the @After
		// hook clears it.
		System.setProperty("wangfu.pos.track", "99605319480000000042002912000000");
		GatheringConfirmActivity confirm = repayBySwipe(StartTest.logIn("5319480000000018", "111111"));
		// The log-in password is given as the PIN, so the check fails and the flow ends on the
		// fail screen.
		type(confirm, R.id.et_pwd, "111111");
		confirm.findViewById(R.id.btnNext).performClick();
		GatheringFailActivity fail = next(confirm, GatheringFailActivity.class);
		assertEquals("易刷支付失败，支付密码错误", StartTest.text(fail, R.id.tv_description));
		// The fail screen's link goes back to the main screen, and the repayment is started again
		// from there.
		fail.findViewById(R.id.tv_link).performClick();
		confirm = repayBySwipe(next(fail, UserAccountActivity.class));
		type(confirm, R.id.et_pwd, "123456");
		confirm.findViewById(R.id.btnNext).performClick();
		GatheringSignatureActivity sign = next(confirm, GatheringSignatureActivity.class);
		signAndConfirm(sign);
		next(sign, GatheringVerifyComActivity.class);
		// The 100 comes out of 042's balance, as asserted here.
		assertEquals("200.00", StandInServer.balance("5319480000000042"));
		assertEquals("5000.00", StandInServer.balance("5319480000000018")); // repaid to the credit card
	}
}
