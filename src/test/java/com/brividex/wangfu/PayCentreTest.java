/*
 * Drives the pay-centre flows in Robolectric against StandInServer. entry logs in, opens grid item
 * 5 and presses one pay-centre button; each test then checks its form's messages and pays on the
 * verify screen by balance, barcode scan or card swipe. payByBalance fills in the app's password
 * dialog, results are checked through balances and SMS on the server, and backToMain returns
 * through a result screen's link. The Contacts provider answers the phone picker with one row
 * whose number the test sets beforehand. The tests' balances imply a start of 5000.00 for CARD and
 * 300.00 for card 0042.
 */
package com.brividex.wangfu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.Spinner;

import com.brividex.wangfu.ui.CreditLicenceActivity;
import com.brividex.wangfu.ui.desktop.GamePaySuccessActivity;
import com.brividex.wangfu.ui.desktop.MyBarZxingActivity;
import com.brividex.wangfu.ui.desktop.QQPaySuccessActivity;
import com.brividex.wangfu.ui.desktop.YctPaySuccessActivity;
import com.brividex.wangfu.ui.pay.CreditCardActivity;
import com.brividex.wangfu.ui.pay.CreditCardVerifyActivity;
import com.brividex.wangfu.ui.pay.GamePayActivity;
import com.brividex.wangfu.ui.pay.GamePayVerifyActivity;
import com.brividex.wangfu.ui.pay.PayCenterActivity;
import com.brividex.wangfu.ui.pay.PhonePayActivity;
import com.brividex.wangfu.ui.pay.PhonePaySuccessActivity;
import com.brividex.wangfu.ui.pay.PhonePayVerifyActivity;
import com.brividex.wangfu.ui.pay.QQPayActivity;
import com.brividex.wangfu.ui.pay.QQPayVerifyActivity;
import com.brividex.wangfu.ui.pay.YctPayActivity;
import com.brividex.wangfu.ui.pay.YctPayVerifyActivity;
import com.brividex.wangfu.ui.quickpay.GatheringConfirmActivity;
import com.brividex.wangfu.ui.quickpay.GatheringPosActivity;
import com.brividex.wangfu.ui.quickpay.GatheringSignatureActivity;
import com.brividex.wangfu.ui.user.UserAccountActivity;
import com.brividex.wangfu.ui.user.VoucherPayActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import standin.StandInServer;

/** Pay centre: airtime, its SMS, contacts, QQ coins, games, transit voucher, credit card. */
public class PayCentreTest extends AppTestBase {

	static final String CARD = "5319480000000018";

	/** Main screen -> grid item 5 -> pay centre -> the entry screen behind the button. */
	static <T extends Activity> T entry(String card, int button, Class<T> screen) {
		return entry(StartTest.logIn(card, "111111"), button, screen);
	}

	static <T extends Activity> T entry(UserAccountActivity main, int button, Class<T> screen) {
		((GridView) main.findViewById(R.id.gifts_display)).performItemClick(null, 5, 5);
		PayCenterActivity centre = next(main, PayCenterActivity.class);
		centre.findViewById(button).performClick();
		return next(centre, screen);
	}

	static void waitForText(Activity a, int id) {
		// The wait needs more than one character, so an empty view or a single character does not
		// count as loaded; the resource entry name labels the wait.
		waitUntil("text " + a.getResources().getResourceEntryName(id), () -> StartTest.text(a, id).length() > 1);
	}

	/** Balance pay: the row, then the pay password in the app's password dialog. */
	static void payByBalance(Activity verify, int balanceView, String pin) {
		waitForText(verify, balanceView);
		// The balance row is pressed only once its text has arrived.
		verify.findViewById(R.id.rl_card).performClick();
		// The password dialog must be the latest dialog, and it is recognised by its et_password
		// field.
		waitUntil("password dialog", () -> ShadowDialog.getLatestDialog() != null
				&& ShadowDialog.getLatestDialog().findViewById(R.id.et_password) != null);
		Dialog d = ShadowDialog.getLatestDialog();
		((EditText) d.findViewById(R.id.et_password)).setText(pin);
		d.findViewById(R.id.btn_positive).performClick();
	}

	/** From a result screen back to the main screen. */
	static void backToMain(Activity result) {
		result.findViewById(R.id.tv_link).performClick();
		next(result, UserAccountActivity.class);
	}

	static PhonePayVerifyActivity phoneVerify(PhonePayActivity phone, int face) {
		((Spinner) phone.findViewById(R.id.sp_money)).setSelection(face);
		phone.findViewById(R.id.btnQuickPay).performClick();
		PhonePayVerifyActivity verify = next(phone, PhonePayVerifyActivity.class);
		waitForText(verify, R.id.tv_paymoney);
		return verify;
	}

	/** Card 0042 shares its holder's customer number with 0018: the card logged in with pays. */
	@Test
	public void rechargeAPhone() {
		// Starting from card 0042 also checks that the phone field is prefilled with the holder's
		// number.
		PhonePayActivity phone = entry("5319480000000042", R.id.btn_phonePay, PhonePayActivity.class);
		assertEquals("13800138000", StartTest.text(phone, R.id.et_phoneNum));
		type(phone, R.id.et_phoneNum, "");
		phone.findViewById(R.id.btnQuickPay).performClick();
		waitForToast("请输入充值手机号!");
		type(phone, R.id.et_phoneNum, "13900139000");
		PhonePayVerifyActivity verify = phoneVerify(phone, 1);
		assertEquals("50.00元", StartTest.text(verify, R.id.tv_paymoney));
		verify.findViewById(R.id.rl_yishua).performClick();
		// The swipe row only starts GatheringPosActivity with PosType 1, and the balance payment
		// then goes on from the same verify screen.
		assertEquals(1, started(verify, GatheringPosActivity.class).getIntExtra("PosType", 0));
		payByBalance(verify, R.id.tv_amount, "123456");
		PhonePaySuccessActivity done = next(verify, PhonePaySuccessActivity.class);
		// Worked through: card 0042 starts at 300.00 and the 50.00 face leaves 250.00, while CARD
		// keeps 5000.00.
		assertEquals("250.00", StandInServer.balance("5319480000000042"));
		assertEquals("5000.00", StandInServer.balance(CARD));
		assertEquals("您的余额为 250.00 元", StartTest.text(done, R.id.tv_remark));
		assertEquals("13900139000", StartTest.text(done, R.id.tv_phoneNum));
		backToMain(done);
	}

	/** Paid by a bank-card swipe of the settlement price: the wallet ends where it began. */
	@Test
	public void rechargeAPhoneBySwipe() {
		PhonePayVerifyActivity verify = phoneVerify(entry(CARD, R.id.btn_phonePay, PhonePayActivity.class), 1);
		verify.findViewById(R.id.rl_yishua).performClick();
		GatheringPosActivity pos = next(verify, GatheringPosActivity.class);
		// For the 50.00 face the swipe is asked for 49.75, the settlement price rather than the
		// face value.
		assertEquals("49.75", pos.getIntent().getStringExtra("Amount"));
		GatheringConfirmActivity confirm = QrPayTest.nextLater(pos, GatheringConfirmActivity.class);
		type(confirm, R.id.et_pwd, "123456");
		confirm.findViewById(R.id.btnNext).performClick();
		next(confirm, GatheringSignatureActivity.class);
		// A swiped payment leaves the wallet balance untouched.
		assertEquals("5000.00", StandInServer.balance(CARD));
	}

	@Test
	public void rechargeAPhoneWithATextMessage() {
		PhonePayActivity phone = entry(CARD, R.id.btn_phonePay, PhonePayActivity.class);
		// Once cb_msg is ticked, the message text becomes required.
		phone.findViewById(R.id.cb_msg).performClick();
		phone.findViewById(R.id.btnQuickPay).performClick();
		waitForToast("短信内容不能为空!");
		type(phone, R.id.et_msg, "妈妈，给你充了话费");
		PhonePayVerifyActivity verify = phoneVerify(phone, 0);
		payByBalance(verify, R.id.tv_amount, "123456");
		next(verify, PhonePaySuccessActivity.class);
		assertEquals("妈妈，给你充了话费", StandInServer.lastSms("13800138000"));
		// Face 0 costs 30.00: 5000.00 less 30.00 leaves 4970.00, and the typed message becomes the
		// SMS to the holder's phone.
		assertEquals("4970.00", StandInServer.balance(CARD));
	}

	/** The contacts app's phone table: one row, the number as a user saved it. */
	public static final class Contacts extends ContentProvider {
		/**
		 * Static so the test can set the row's number before the picker result arrives; each query
		 * reads it at that moment.
		 */
		static String number;

		@Override
		public boolean onCreate() {
			return true;
		}

		@Override
		public Cursor query(Uri uri, String[] p, String s, String[] a, String o) {
			// The row's _ID echoes the URI's last segment, so the picked URI ending in 7 yields
			// _ID 7.
			MatrixCursor c = new MatrixCursor(new String[] { Phone._ID, Phone.NUMBER });
			c.addRow(new Object[] { uri.getLastPathSegment(), number });
			return c;
		}

		@Override
		public String getType(Uri uri) {
			return Phone.CONTENT_ITEM_TYPE;
		}

		@Override
		public Uri insert(Uri uri, ContentValues v) {
			return null;
		}

		@Override
		public int delete(Uri uri, String s, String[] a) {
			return 0;
		}

		@Override
		public int update(Uri uri, ContentValues v, String s, String[] a) {
			return 0;
		}
	}

	@Test
	public void takeTheNumberFromContacts() {
		// Registered under the contacts authority so that queries on Phone.CONTENT_URI reach this
		// provider.
		Robolectric.setupContentProvider(Contacts.class, "com.android.contacts");
		PhonePayActivity phone = entry(CARD, R.id.btn_phonePay, PhonePayActivity.class);
		// Each pair is the number saved in contacts and the text expected in the field: a +86
		// number with spaces is cut down to its eleven digits, and the short number leaves the
		// field empty.
		for (String[] pick : new String[][] { { "+86 139 0013 9000", "13900139000" }, { "10086", "" } }) {
			phone.findViewById(R.id.btn_queryPhone).performClick();
			// The button must ask for a pick from the phone table through startActivityForResult.
			Intent asked = shadowOf(phone).getNextStartedActivityForResult().intent;
			assertEquals(Intent.ACTION_PICK, asked.getAction());
			assertEquals(Phone.CONTENT_URI, asked.getData());
			Contacts.number = pick[0];
			// receiveResult hands the picked row's URI back to the screen as if the contacts app
			// had returned it.
			shadowOf(phone).receiveResult(asked, Activity.RESULT_OK,
					new Intent().setData(Uri.withAppendedPath(Phone.CONTENT_URI, "7")));
			assertEquals(pick[1], StartTest.text(phone, R.id.et_phoneNum));
		}
	}

	@Test
	public void buyQQCoins() {
		QQPayActivity qq = entry(CARD, R.id.btn_qqPay, QQPayActivity.class);
		Spinner face = qq.findViewById(R.id.sp_face);
		// Exactly two products must load before the form is used.
		waitUntil("products", () -> face.getAdapter() != null && face.getAdapter().getCount() == 2);
		qq.findViewById(R.id.btn_pay).performClick();
		waitForToast("请输入QQ号码");
		type(qq, R.id.et_qqNum, "10001");
		// Position 1 is the 50.00元 product that the verify screen shows.
		face.setSelection(1);
		qq.findViewById(R.id.btn_pay).performClick();
		QQPayVerifyActivity verify = next(qq, QQPayVerifyActivity.class);
		waitForText(verify, R.id.tv_paymoney);
		assertEquals("50.00元", StartTest.text(verify, R.id.tv_paymoney));
		verify.findViewById(R.id.rl_zxing).performClick();
		// The scan row starts the scanner with VcnType 3; on this screen the balance shows in
		// tv_remark, not tv_amount.
		assertEquals(3, started(verify, MyBarZxingActivity.class).getIntExtra("VcnType", 0));
		payByBalance(verify, R.id.tv_remark, "123456");
		QQPaySuccessActivity done = next(verify, QQPaySuccessActivity.class);
		// 5000.00 less the 50.00 product leaves 4950.00.
		assertEquals("4950.00", StandInServer.balance(CARD));
		backToMain(done);
	}

	@Test
	public void topUpAGameAccount() {
		GamePayActivity game = entry(CARD, R.id.btn_gamePay, GamePayActivity.class);
		Spinner games = game.findViewById(R.id.sp_game), servers = game.findViewById(R.id.sp_server);
		// The game list loads first and the area and server spinners fill after it, so they are
		// waited on separately.
		waitUntil("games", () -> games.getAdapter() != null && games.getAdapter().getCount() == 3);
		assertEquals("D-地下城与勇士点卡", games.getSelectedItem().toString());
		assertEquals("M-魔兽世界点卡", games.getAdapter().getItem(2).toString());
		waitUntil("area and server", () -> servers.getAdapter() != null
				&& "广东一区".equals(String.valueOf(servers.getSelectedItem())));
		assertEquals("广东区", ((Spinner) game.findViewById(R.id.sp_area)).getSelectedItem().toString());
		game.findViewById(R.id.btnQuickPay).performClick();
		waitForToast("充值账号不能为空");
		type(game, R.id.tv_account, "player01");
		game.findViewById(R.id.btnQuickPay).performClick();
		GamePayVerifyActivity verify = next(game, GamePayVerifyActivity.class);
		// The verify screen keeps its price in a private field, so that field is polled by
		// reflection.
		waitUntil("price", () -> ReflectionHelpers.getField(verify, "priceAmount") != null);
		payByBalance(verify, R.id.tv_amount, "123456");
		GamePaySuccessActivity done = next(verify, GamePaySuccessActivity.class);
		assertEquals("4950.00", StandInServer.balance(CARD));
		backToMain(done);
	}

	@Test
	public void buyATransitVoucherSentBySms() {
		YctPayActivity yct = entry(CARD, R.id.btn_yctPay, YctPayActivity.class);
		Spinner face = yct.findViewById(R.id.sp_face);
		waitUntil("products", () -> face.getAdapter() != null && face.getAdapter().getCount() == 2);
		// A ten-digit number fails the format check.
		type(yct, R.id.et_phoneNum, "1390013900");
		yct.findViewById(R.id.btn_pay).performClick();
		waitForToast("手机号码格式不正确");
		type(yct, R.id.et_phoneNum, "13900139000");
		face.setSelection(1);
		yct.findViewById(R.id.btn_pay).performClick();
		YctPayVerifyActivity verify = next(yct, YctPayVerifyActivity.class);
		waitForText(verify, R.id.tv_remark);
		// This screen asks for the pin in a platform AlertDialog whose view is the EditText, not
		// in the app dialog that payByBalance fills.
		verify.findViewById(R.id.rl_card).performClick();
		AlertDialog pin = ShadowAlertDialog.getLatestAlertDialog();
		((EditText) shadowOf(pin).getView()).setText("123456");
		pin.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		waitForToast("充值券信息已发送至13900139000，稍后请查收。");
		YctPaySuccessActivity done = next(verify, YctPaySuccessActivity.class);
		// Position 1 is the 100-yuan voucher: 5000.00 less 100.00 leaves 4900.00, and the voucher
		// text is sent to the typed number.
		assertEquals("4900.00", StandInServer.balance(CARD));
		assertTrue(StandInServer.lastSms("13900139000").startsWith("羊城通100元 卡号:"));
		backToMain(done);
	}

	@Test
	public void repayACreditCardBySwipe() {
		CreditCardActivity credit = entry(CARD, R.id.btn_creditCard, CreditCardActivity.class);
		type(credit, R.id.et_cardNo, "6225880000001111");
		// 12 is below the 15 minimum; 100 passes the amount rule, but the terms still have to be
		// read.
		type(credit, R.id.et_amount, "12");
		credit.findViewById(R.id.btnNext).performClick();
		waitForToast("还款金额最低为15元");
		type(credit, R.id.et_amount, "100");
		credit.findViewById(R.id.btnNext).performClick();
		waitForToast("请阅读还款说明后进行交易");
		credit.findViewById(R.id.tv_remark).performClick();
		CreditLicenceActivity terms = next(credit, CreditLicenceActivity.class);
		assertEquals("信用卡还款说明", StartTest.text(terms, R.id.tv_title));
		// The checkbox on the form, not the licence screen, marks the terms as read.
		credit.findViewById(R.id.cb_yuedu).performClick();
		credit.findViewById(R.id.btnNext).performClick();
		CreditCardVerifyActivity verify = next(credit, CreditCardVerifyActivity.class);
		// The card number shows in groups of four, with only its first six and last four digits
		// visible.
		assertEquals("6225 88** **** 1111", StartTest.text(verify, R.id.tv_cardNo));
		assertEquals("100.00元", StartTest.text(verify, R.id.tv_amount));
		verify.findViewById(R.id.rl_yishua).performClick();
		Intent pos = started(verify, GatheringPosActivity.class);
		// The swipe intent carries IsPay 7002 and the card number to repay; the test stops before
		// any swipe.
		assertEquals("7002", pos.getStringExtra("IsPay"));
		assertEquals("6225880000001111", pos.getStringExtra("CreditCardNo"));
	}

	@Test
	public void shortBalanceOffersTopUp() {
		PhonePayActivity phone = entry("5319480000000042", R.id.btn_phonePay, PhonePayActivity.class);
		// Position 5 is the face used for the short-balance case.
		PhonePayVerifyActivity verify = phoneVerify(phone, 5);
		waitForText(verify, R.id.tv_amount);
		verify.findViewById(R.id.rl_card).performClick();
		// Accepting the offer opens VoucherPayActivity and leaves the balance at 300.00.
		StartTest.clickPositive();
		next(verify, VoucherPayActivity.class);
		assertEquals("300.00", StandInServer.balance("5319480000000042"));
	}
}
