/*
 * Drives the top-up and withdraw screens under Robolectric by clicking views, typing text and
 * handing activity results back by hand. It then checks toasts, dialogs, intent extras and the
 * balances StandInServer reports. The static helpers chain: confirm logs in with CARD, amount
 * opens the amount screen from the main grid, and the tests go on from the returned screen. The
 * balance assertions treat CARD as holding 5000.00 when each test begins, so 123.45 topped up
 * gives 5123.45.
 */
package com.brividex.wangfu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.GridView;

import com.brividex.wangfu.ui.PayGatewayActivity;
import com.brividex.wangfu.ui.relevance.RelevanceBarCardActivity;
import com.brividex.wangfu.ui.transfer.AccountBankConfirmctivity;
import com.brividex.wangfu.ui.transfer.GatewayChargeSuccessActivity;
import com.brividex.wangfu.ui.transfer.MyBarReceiveMoneyActivity;
import com.brividex.wangfu.ui.transfer.RelevanceConfirmActivity;
import com.brividex.wangfu.ui.transfer.RelevancePayActivity;
import com.brividex.wangfu.ui.transfer.TransferSuccessActivity;
import com.brividex.wangfu.ui.user.AccountToBankActivity;
import com.brividex.wangfu.ui.user.UserAccountActivity;
import com.brividex.wangfu.ui.user.VcnCardPayActivity;
import com.brividex.wangfu.ui.user.VcnPayConfirmActivity;
import com.brividex.wangfu.ui.user.VoucherPayActivity;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.robolectric.Robolectric;

import standin.StandInServer;

/** Top-up and withdraw: amount, gateway, linked bank card, another card, withdraw, the top-up entry. */
public class TopUpTest extends AppTestBase {

	/**
	 * Card that confirm and most tests log in with; its balance is read back from StandInServer
	 * after each money move.
	 */
	static final String CARD = "5319480000000018";

	/** Main screen, grid item 0 (充值), the amount typed as digits. */
	static VoucherPayActivity amount(UserAccountActivity main, String digits) {
		((GridView) main.findViewById(R.id.gifts_display)).performItemClick(null, 0, 0);
		// The grid click above is what starts this screen, so it has to come first.
		VoucherPayActivity v = next(main, VoucherPayActivity.class);
		// An empty digits string leaves the field untouched, so a test can press confirm with no
		// amount at all.
		if (!digits.isEmpty()) {
			type(v, R.id.et_amount, digits);
		}
		return v;
	}

	/**
	 * Logs in with CARD and password 111111, enters digits and confirms, giving the payment-method
	 * screen; digits are cents, so "12345" becomes 123.45.
	 */
	static VcnPayConfirmActivity confirm(String digits) {
		VoucherPayActivity v = amount(StartTest.logIn(CARD, "111111"), digits);
		v.findViewById(R.id.btnConfirm).performClick();
		return next(v, VcnPayConfirmActivity.class);
	}

	/** Hands the child's result to the activity that started it for a result, as the system would. */
	static void returnResult(Activity from, Activity child) {
		// The child has to have finished before its result is delivered, and from has to be the
		// activity that started child for a result, since child.getIntent() is the request it is
		// matched against.
		assertTrue(child.isFinishing());
		shadowOf(from).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
	}

	/**
	 * Waits until the adapter exists and holds at least i+1 rows, as it may be filled after the
	 * screen opens; row i is built through the adapter so the item listener gets a real view
	 * rather than null.
	 */
	static void clickItem(AdapterView<?> list, int i) {
		waitUntil("list items", () -> list.getAdapter() != null && list.getAdapter().getCount() > i);
		View row = list.getAdapter().getView(i, null, list);
		list.performItemClick(row, i, i);
	}

	/**
	 * Redirects are off, so a 302 gives its Location header (the return URL the tests hand to the
	 * WebViewClient); any other answer gives the body as UTF-8, and an error status throws from
	 * getInputStream.
	 */
	static String get(String url) throws Exception {
		HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
		c.setInstanceFollowRedirects(false);
		if (c.getResponseCode() == 302) {
			return c.getHeaderField("Location");
		}
		try (InputStream in = c.getInputStream()) {
			return new String(in.readAllBytes(), StandardCharsets.UTF_8);
		}
	}

	/**
	 * Card 0026 is not real-name verified: the entry offers verification, which is declined, then
	 * amounts 0 and 50.50 are refused before 123.45 reaches the confirm screen.
	 */
	@Test
	public void topUpAmountIsCheckedThenConfirmed() {
		UserAccountActivity main = StartTest.logIn("5319480000000026", "222222");
		main.findViewById(R.id.user_vcn).performClick(); // the top-up entry's real-name gate
		// Declining keeps the user on the main screen, from which amount() opens top-up through
		// the grid.
		dialogSaying("该卡尚未通过实名认证，马上去实名？").findViewById(R.id.btn_negative).performClick();
		VoucherPayActivity v = amount(main, "");
		v.findViewById(R.id.btnConfirm).performClick();
		waitForToast("请输入金额");
		// Digits fill from the right as cents: "0" shows 0.00 and "5050" shows 50.50.
		type(v, R.id.et_amount, "0");
		assertEquals("0.00", StartTest.text(v, R.id.tv_amount));
		v.findViewById(R.id.btnConfirm).performClick();
		waitForToast("输入金额必须大于0");
		type(v, R.id.et_amount, "5050");
		assertEquals("50.50", StartTest.text(v, R.id.tv_amount));
		v.findViewById(R.id.btnConfirm).performClick();
		// A non-verified account may not top up less than 100 yuan, so 50.50 gets this dialog
		// while 123.45 passes.
		dialogSaying("非实名账户,充值金额不低于100元!");
		type(v, R.id.et_amount, "12345");
		v.findViewById(R.id.btnConfirm).performClick();
		assertEquals("123.45", next(v, VcnPayConfirmActivity.class).getIntent().getStringExtra("Amount"));
	}

	/**
	 * The gateway page URL is read from the WebView and fetched by hand, because Robolectric's
	 * WebView loads nothing; the amount must appear in that page.
	 */
	@Test
	public void gatewayTopUpCreditsTheAccount() throws Exception {
		VcnPayConfirmActivity c = confirm("12345");
		c.findViewById(R.id.rl_accountpay).performClick();
		PayGatewayActivity g = next(c, PayGatewayActivity.class);
		WebView web = g.findViewById(R.id.webView);
		String page = shadowOf(web).getLastLoadedUrl();
		assertTrue(get(page).contains("123.45"));
		// The confirming request answers with a 302, so ret is the return URL taken from its
		// Location header.
		String ret = get(page + "&confirm=1");
		WebViewClient client = shadowOf(web).getWebViewClient();
		// The three callbacks run in the order a real page load would; afterwards the gateway
		// screen must be finishing, which returnResult asserts.
		client.shouldOverrideUrlLoading(web, ret);
		client.onPageStarted(web, ret, null);
		client.onPageFinished(web, ret);
		returnResult(c, g);
		GatewayChargeSuccessActivity ok = next(c, GatewayChargeSuccessActivity.class);
		// 5000.00 + 123.45.
		assertEquals("5123.45", StandInServer.balance(CARD));
		assertEquals("123.45", ok.getIntent().getStringExtra("ChargeAmount"));
	}

	/**
	 * Pressing next with no payer card chosen gives the 请选择付款账户 toast; the card is then picked
	 * from the second gallery row and its result handed back by hand.
	 */
	@Test
	public void topUpFromALinkedBankCard() {
		VcnPayConfirmActivity c = confirm("20000");
		c.findViewById(R.id.rl_relevancePay).performClick();
		RelevancePayActivity p = next(c, RelevancePayActivity.class);
		p.findViewById(R.id.btn_choose_next).performClick();
		waitForToast("请选择付款账户");
		p.findViewById(R.id.et_choose_pay).performClick();
		RelevanceBarCardActivity cards = next(p, RelevanceBarCardActivity.class);
		clickItem(cards.findViewById(R.id.gallery), 1);
		returnResult(p, cards);
		p.findViewById(R.id.btn_choose_next).performClick();
		RelevanceConfirmActivity r = next(p, RelevanceConfirmActivity.class);
		waitUntil("fee", () -> StartTest.text(r, R.id.tv_funds_pay).contains("CNY"));
		type(r, R.id.et_password, "123456");
		r.findViewById(R.id.btn_confirm).performClick();
		// The positive button of the dialog that follows the confirm click lets the payment go
		// ahead.
		StartTest.clickPositive();
		next(r, TransferSuccessActivity.class);
		// 5000.00 + 200.00: CARD gains exactly the topped-up amount.
		assertEquals("5200.00", StandInServer.balance(CARD));
	}

	/**
	 * VcnCardPayActivity is built directly with Amount 20.00 instead of being reached by clicks;
	 * card 0026 pays CARD with password 654321.
	 */
	@Test
	public void topUpFromAnotherCard() {
		UserAccountActivity main = StartTest.logIn(CARD, "111111");
		Intent i = new Intent(main, VcnCardPayActivity.class).putExtra("Amount", "20.00");
		VcnCardPayActivity p = Robolectric.buildActivity(VcnCardPayActivity.class, i).setup().get();
		p.findViewById(R.id.btnSubmit).performClick();
		waitForToast("请输入账号");
		View account = p.findViewById(R.id.et_account);
		type(p, R.id.et_account, "5319480000000026");
		// Fires the account field's focus-lost listener by hand, as leaving the field would in the
		// app.
		account.getOnFocusChangeListener().onFocusChange(account, false);
		type(p, R.id.et_pwd, "654321");
		p.findViewById(R.id.btnSubmit).performClick();
		next(p, TransferSuccessActivity.class);
		// CARD gains 20.00, while 0026 is asserted to hold 1180.50 after paying it.
		assertEquals("5020.00", StandInServer.balance(CARD));
		assertEquals("1180.50", StandInServer.balance("5319480000000026"));
	}

	@Test
	public void withdrawToABoundBankCard() {
		UserAccountActivity main = StartTest.logIn(CARD, "111111");
		AccountToBankActivity a = Robolectric.buildActivity(AccountToBankActivity.class,
				new Intent(main, AccountToBankActivity.class)).setup().get();
		a.findViewById(R.id.et_type).performClick();
		MyBarReceiveMoneyActivity bar = next(a, MyBarReceiveMoneyActivity.class);
		clickItem(bar.findViewById(R.id.gallery), 0);
		// Picking the bound card opens a new AccountToBankActivity, w; the rest of the flow uses
		// w, not a.
		AccountToBankActivity w = next(bar, AccountToBankActivity.class);
		// A lone "." counts as a zero amount and is refused with 取款金额必须大于0.
		type(w, R.id.et_amount, ".");
		submit(w, R.id.btn_submit, "取款金额必须大于0");
		type(w, R.id.et_amount, "256.40");
		type(w, R.id.et_password, "123456");
		w.findViewById(R.id.btn_submit).performClick();
		// Without the withdraw-notice box ticked the submit is refused, so the box is ticked and
		// submit pressed again.
		waitForToast("请阅读取款说明后进行交易");
		((android.widget.CheckBox) w.findViewById(R.id.cb_yuedu)).setChecked(true);
		w.findViewById(R.id.btn_submit).performClick();
		AccountBankConfirmctivity b = next(w, AccountBankConfirmctivity.class);
		waitUntil("fee", () -> StartTest.text(b, R.id.tv_cost).contains("CNY"));
		b.findViewById(R.id.btnConfirm).performClick();
		assertEquals("256.40 CNY", StartTest.text(next(b, TransferSuccessActivity.class), R.id.tv_amount));
		// 5000.00 − 256.40 = 4743.60, so the asserted 4741.60 means 2.00 more is taken beyond the
		// amount.
		assertEquals("4741.60", StandInServer.balance(CARD));
	}

	/**
	 * Card 5387…0034 is refused at the top-up entry with 您的账户暂时不支持该业务, and no activity is started.
	 */
	@Test
	public void topUpEntryChecksCurrency() {
		UserAccountActivity main = StartTest.logIn("5387000000000034", "333333");
		main.findViewById(R.id.user_vcn).performClick();
		waitForToast("您的账户暂时不支持该业务");
		assertEquals(null, shadowOf(main).getNextStartedActivity());
	}
}
