/*
 * Covers the log-in screen's side jobs under Robolectric while StandInServer answers the app's
 * requests. Most tests start from a fresh log-in screen or a logged-in account and drive views
 * directly. pickSaved opens the saved-card list and picks a row, and number reads the card field
 * without its grouping spaces. payOnGateway completes the payment page by calling the server
 * itself and replaying the redirect into the WebView client. Some tests also read server state,
 * such as the last SMS code or a card balance, to confirm that the app's requests took effect.
 */
package com.brividex.wangfu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.CheckBox;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.ListView;

import com.brividex.giftcard.GiftCardQryResultActivity;
import com.brividex.wangfu.config.GlobalApplication;
import com.brividex.wangfu.ui.CreditLicenceActivity;
import com.brividex.wangfu.ui.FindPasswordActivity;
import com.brividex.wangfu.ui.LoginActivity;
import com.brividex.wangfu.ui.PayGatewayActivity;
import com.brividex.wangfu.ui.RegisterActivity;
import com.brividex.wangfu.ui.RegisterVcnActivity;
import com.brividex.wangfu.ui.VCNGathingActivity;
import com.brividex.wangfu.ui.user.UserAccountActivity;

import java.net.HttpURLConnection;
import java.net.URL;
import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

import standin.StandInServer;

/** The log-in screen's other jobs: saved cards, card by phone, barcode, registration, terms, gift card, password. */
public class LoginJobsTest extends AppTestBase {

	private static void pickSaved(LoginActivity login, int position) {
		// The card switch reveals lly_content holding the saved-card list; asserting it is visible
		// catches a switch that did nothing before the row is clicked, with the position doubling
		// as the id.
		login.findViewById(R.id.iv_cardSwitch).performClick();
		assertEquals(View.VISIBLE, login.findViewById(R.id.lly_content).getVisibility());
		ListView list = login.findViewById(R.id.lv_name);
		list.performItemClick(null, position, position);
	}

	private static String number(LoginActivity login) {
		// The field groups digits with spaces, so they are removed before comparing with a plain
		// card number.
		return StartTest.text(login, R.id.et_number).replace(" ", "");
	}

	@Test
	public void pickASavedCardAndLogIn() {
		LoginActivity first = StartTest.startToLogin();
		// Emptying the Account table leaves exactly these two saved cards for the next log-in
		// screen to load; row 1 then holds 5319480000000026, the card saved first.
		first.dbHelper.delete("Account", null, null);
		first.saveAccount("5319480000000026", "");
		first.saveAccount("5319480000000018", "");
		LoginActivity login = StartTest.startToLogin();
		pickSaved(login, 1);
		assertEquals("5319480000000026", number(login));
		// Picking a row fills the number field and hides the list again.
		assertEquals(View.GONE, login.findViewById(R.id.lly_content).getVisibility());
		type(login, R.id.et_password, "222222");
		login.findViewById(R.id.btn_login).performClick();
		waitForToast("登录成功");
	}

	@Test
	public void mobileNumberFindsItsCards() {
		LoginActivity login = StartTest.startToLogin();
		View field = login.findViewById(R.id.et_number);
		// The phone lookup is triggered by moving focus off the number field, so the test focuses
		// it, types, and then focuses the password field.
		field.requestFocus();
		type(login, R.id.et_number, "13900139000");
		login.findViewById(R.id.et_password).requestFocus();
		// A phone bound to one card replaces the field with that card's number.
		waitUntil("one card", () -> number(login).equals("5319480000000026"));
		field.requestFocus();
		type(login, R.id.et_number, "13800138000");
		login.findViewById(R.id.et_password).requestFocus();
		// A phone bound to several cards opens a titled choice dialog, here with two entries;
		// picking item 1 fills the field with that entry, compared without spaces.
		waitUntil("choice dialog", () -> ShadowAlertDialog.getLatestAlertDialog() != null);
		AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("该手机绑定多个网付，请选择！", shadowOf(d).getTitle().toString());
		assertEquals(2, d.getListView().getCount());
		shadowOf(d).clickOnItem(1);
		assertEquals(d.getListView().getItemAtPosition(1).toString().replace(" ", ""), number(login));
	}

	@Test
	public void galleryCardFlipsToItsBarcodeAndCarrier() {
		UserAccountActivity main = StartTest.logIn("5387000000000034", "333333");
		// Menu item 7 plus confirming returns to the log-in screen, and saved row 0 is then this
		// card.
		StartTest.clickMenu(main, 7);
		StartTest.clickPositive();
		LoginActivity login = next(main, LoginActivity.class);
		pickSaved(login, 0);
		Gallery gallery = login.findViewById(R.id.gallery);
		// Idling lets the Gallery lay out its children, so getChildAt(0) exists for the click.
		shadowOf(Looper.getMainLooper()).idle();
		gallery.performItemClick(gallery.getChildAt(0), 0, 0);
		ImageView barcode = login.findViewById(R.id.iv_zxing);
		ImageView carrier = login.findViewById(R.id.iv_mobile);
		// The barcode bitmap and carrier icon arrive asynchronously and both are waited for; two
		// more seconds of looper time then let the switch to lly_zxing finish.
		waitUntil("barcode and carrier", () -> barcode.getDrawable() instanceof BitmapDrawable
				&& ((BitmapDrawable) barcode.getDrawable()).getBitmap() != null && carrier.getVisibility() == View.VISIBLE);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		assertEquals(View.VISIBLE, login.findViewById(R.id.lly_zxing).getVisibility());
		assertEquals("13700137000", StartTest.text(login, R.id.tv_phoneNum));
		// For this card the carrier icon must come from carrier_cmcc, and the barcode must be
		// wider than 200 px and cached in app files under the card number.
		assertEquals(R.drawable.carrier_cmcc, shadowOf(carrier.getDrawable()).getCreatedFromResId());
		assertTrue(((BitmapDrawable) barcode.getDrawable()).getBitmap().getWidth() > 200);
		assertTrue(login.getFileStreamPath("5387000000000034.png").length() > 0);
		// Tapping the barcode returns to the gallery once its two seconds of looper time have
		// passed.
		click(login, R.id.iv_zx);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		assertEquals(View.VISIBLE, gallery.getVisibility());
		// With the server stopped, the next flip fails and shows the barcode-failure toast, even
		// though the PNG from the first flip is still in app files.
		StandInServer.stop();
		gallery.performItemClick(gallery.getChildAt(0), 0, 0);
		waitForToast("生成条码失败");
	}

	/** A holder without a name is saved as "phone&": the card still opens with its phone. */
	@Test
	public void savedCardWithoutAHolderNameShowsItsPhone() {
		StartTest.logIn("5387000000000034", "333333");
		android.content.ContentValues row = new android.content.ContentValues();
		// The row is rewritten through DbManager after log-in, so the nameless "phone&" form is in
		// place before the new log-in screen reads its saved cards.
		row.put("PhoneNum", "13700137000&");
		com.brividex.wangfu.db.DbManager.getInstance(org.robolectric.RuntimeEnvironment.getApplication())
				.update("Account", row, "AccountId=?", new String[] {"5387000000000034"});
		LoginActivity login = StartTest.startToLogin();
		pickSaved(login, 0);
		Gallery gallery = login.findViewById(R.id.gallery);
		shadowOf(Looper.getMainLooper()).idle();
		gallery.performItemClick(gallery.getChildAt(0), 0, 0);
		waitUntil("phone", () -> "13700137000".equals(StartTest.text(login, R.id.tv_phoneNum)));
	}

	/** The gateway host: the user confirms the page; the WebView then reaches the return URL. */
	private static void payOnGateway(PayGatewayActivity pay) throws Exception {
		WebView web = pay.findViewById(R.id.webView);
		// The shadow WebView loads nothing, so the test requests the last loaded gateway URL
		// itself with confirm=1 and reads the redirect Location without following it.
		HttpURLConnection c = (HttpURLConnection) new URL(shadowOf(web).getLastLoadedUrl() + "&confirm=1").openConnection();
		c.setInstanceFollowRedirects(false);
		String back = c.getHeaderField("Location");
		WebViewClient client = shadowOf(web).getWebViewClient();
		// Passing that return URL to the client's start and finish callbacks is how the activity
		// learns the payment ended, and it must then be finishing.
		client.onPageStarted(web, back, null);
		client.onPageFinished(web, back);
		assertTrue(pay.isFinishing());
	}

	@Test
	public void registerAVirtualCardTopsUpAndLogsIn() throws Exception {
		LoginActivity login = StartTest.startToLogin();
		click(login, R.id.btnRegister);
		RegisterVcnActivity reg = next(login, RegisterVcnActivity.class);
		// The checks trip in form order: first the empty surname, then a phone number the format
		// check rejects, and only then does a valid number get a code.
		click(reg, R.id.btnGetCode);
		waitForToast("请输入持卡人姓");
		type(reg, R.id.et_userName, "zhao");
		type(reg, R.id.et_name, "liu");
		type(reg, R.id.et_vcnPwd, "246810");
		type(reg, R.id.et_phoneNum, "12600136000");
		click(reg, R.id.btnGetCode);
		waitForToast("手机号码格式不正确");
		type(reg, R.id.et_phoneNum, "13300133000");
		click(reg, R.id.btnGetCode);
		waitForToast("获取验证码成功");
		// The server records the code sent to each phone, so the test can read the code the app
		// requested.
		String code = StandInServer.lastSms("13300133000");
		type(reg, R.id.et_checkNum, code);
		click(reg, R.id.btn_register);
		// The code is right but the terms box is unticked, so registration stops at the terms
		// toast.
		waitForToast("同意注册条款！");
		((CheckBox) reg.findViewById(R.id.cb_xieyi)).setChecked(true);
		// Choosing between two fixed values guarantees a code different from the real one, which
		// must give the wrong-code toast.
		type(reg, R.id.et_checkNum, code.equals("000000") ? "111111" : "000000");
		click(reg, R.id.btn_register);
		waitForToast("验证码错误");
		type(reg, R.id.et_checkNum, code);
		((android.widget.Spinner) reg.findViewById(R.id.sp_coinType)).setSelection(1);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("USD 20", StartTest.text(reg, R.id.tv_chongzhi_desc).trim());
		click(reg, R.id.btn_register);
		PayGatewayActivity pay = next(reg, PayGatewayActivity.class);
		payOnGateway(pay);
		// The gateway's result code and intent are handed to reg by hand, as the framework would
		// do when the gateway screen returns.
		shadowOf(reg).receiveResult(pay.getIntent(), shadowOf(pay).getResultCode(), shadowOf(pay).getResultIntent());
		waitForToast("注册成功!");
		assertNull(StandInServer.lastSms("13300133000")); // the server checked the code and used it up
		UserAccountActivity main = next(reg, UserAccountActivity.class);
		String card = GlobalApplication.getInstance().getUserInfo().getAccountId();
		// The new card number starts with 531948 and the server holds 20.00 on it; the main
		// screen's balance uses a non-breaking space, which is replaced before matching.
		assertTrue(card.startsWith("531948"));
		assertEquals("20.00", StandInServer.balance(card));
		waitUntil("balance", () -> StartTest.text(main, R.id.tv_balance).replace('\u00a0', ' ').contains("USD 20.00"));
	}

	@Test
	public void registrationTermsAndEveryTermsPage() {
		LoginActivity login = StartTest.startToLogin();
		click(login, R.id.btnRegister);
		RegisterVcnActivity reg = next(login, RegisterVcnActivity.class);
		click(reg, R.id.tv_xieyi);
		CreditLicenceActivity terms = next(reg, CreditLicenceActivity.class);
		assertEquals("网付注册协议", StartTest.text(terms, R.id.tv_title));
		// Each key is a title extra for CreditLicenceActivity, and every page must have a
		// non-empty title and content; the key is named in the failure message.
		for (String key : "zcxy tuijianshouyi cz tk xyk yct zzm_bank zzm_global glyh".split(" ")) {
			Intent i = new Intent(login, CreditLicenceActivity.class).putExtra("title", key);
			Activity page = Robolectric.buildActivity(CreditLicenceActivity.class, i).setup().get();
			assertTrue(key, StartTest.text(page, R.id.tv_title).length() > 0 && StartTest.text(page, R.id.tv_content).length() > 0);
		}
	}

	/** A gallery card that is not yet a wallet card opens the design chooser, whose choice goes to registration. */
	@Test
	public void unknownGalleryCardChoosesADesignThenApplies() {
		LoginActivity login = StartTest.startToLogin();
		login.findViewById(R.id.et_number).requestFocus();
		type(login, R.id.et_number, "6222000011112222");
		Gallery gallery = login.findViewById(R.id.gallery);
		idle();
		// as on a device, the gallery tells its listener the selected card once laid out
		System.setProperty("robolectric.useRealSpinnerSelection", "true");
		gallery.performItemClick(gallery.getChildAt(0), 0, 0);
		VCNGathingActivity g = next(login, VCNGathingActivity.class);
		idle();
		// The property is set only around the click and the next screen's first idle, then
		// cleared, so other tests keep Robolectric's default spinner selection.
		System.clearProperty("robolectric.useRealSpinnerSelection");
		assertEquals(g.getString(R.string.card_type), StartTest.text(g, R.id.tv_cardType));
		click(g, R.id.btn_apple);
		// With the default design selected, the apply button starts registration with cardType
		// "08".
		assertEquals("08", started(g, RegisterVcnActivity.class).getStringExtra("cardType"));
	}

	@Test
	public void forgottenPasswordIsResetBySmsCode() {
		LoginActivity login = StartTest.startToLogin();
		// The number typed on the log-in screen carries over to the password screen; the code is
		// sent to that card's phone, and the server's record for that phone supplies it.
		login.findViewById(R.id.et_number).requestFocus();
		type(login, R.id.et_number, "5319480000000026");
		click(login, R.id.tv_findPwd);
		FindPasswordActivity find = next(login, FindPasswordActivity.class);
		click(find, R.id.btnGetCode);
		waitForToast("验证码已发送");
		type(find, R.id.et_checkNum, StandInServer.lastSms("13900139000"));
		type(find, R.id.et_password, "909090");
		click(find, R.id.btn_submit);
		waitForToast("密码设置成功");
		// The reset screen finishes itself, and the log-in screen still holding the number then
		// logs in with the new password.
		assertTrue(find.isFinishing());
		type(login, R.id.et_password, "909090");
		click(login, R.id.btn_login);
		waitForToast("登录成功");
	}

	@Test
	public void activateAGiftCardThenLogInWithIt() {
		LoginActivity login = StartTest.startToLogin();
		click(login, R.id.tv_activate_gift_card);
		GiftCardQryResultActivity gift = next(login, GiftCardQryResultActivity.class);
		type(gift, R.id.et_giftCardNo, "5387000000000075");
		type(gift, R.id.et_giftCode, "11111111");
		click(gift, R.id.btn_activate);
		// A wrong activation code is reported in a dialog rather than a toast, so the wait reads
		// the dialog text.
		waitUntil("error", () -> "注册失败,激活码错误".equals(dialogText()));
		type(gift, R.id.et_giftCode, "20240101");
		click(gift, R.id.btn_activate);
		// After a valid code, confirming returns to log-in with the gift card number filled and
		// lly_vcnLogin shown, so validity and security code are entered instead of a password.
		StartTest.clickPositive();
		LoginActivity back = next(gift, LoginActivity.class);
		assertEquals("5387000000000075", number(back));
		assertEquals(View.VISIBLE, back.findViewById(R.id.lly_vcnLogin).getVisibility());
		pickDate(back, R.id.et_validate, 2030, 11, 1);
		type(back, R.id.et_safecode, "246");
		click(back, R.id.btn_login);
		waitForToast("登录成功");
	}

	@Test
	public void localRegisterFormChecksInputAndReturnsToLogin() {
		// RegisterActivity is built directly rather than reached from log-in; a 10-digit phone
		// fails the length check, and valid fields reveal lly_code before the final submit.
		RegisterActivity reg = Robolectric.buildActivity(RegisterActivity.class).setup().get();
		type(reg, R.id.et_phoneNum, "1330013300");
		click(reg, R.id.btn_register);
		waitForToast("手机号码长度不正确，请重新输入");
		type(reg, R.id.et_phoneNum, "13300133000");
		type(reg, R.id.et_name, "赵六");
		type(reg, R.id.et_password, "135246");
		type(reg, R.id.et_payPassword, "642531");
		click(reg, R.id.btn_register);
		assertEquals(View.VISIBLE, reg.findViewById(R.id.lly_code).getVisibility());
		type(reg, R.id.et_checkNum, "123456");
		click(reg, R.id.btn_submit);
		waitForToast("注册成功！");
		next(reg, LoginActivity.class);
	}
}
