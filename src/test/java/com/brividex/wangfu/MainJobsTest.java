/*
 * Exercises the logged-in main screen's jobs under Robolectric against StandInServer. Each test
 * opens a screen from the account menu, grid or tabs and asserts what the server data puts on it.
 * cardDetails logs in, opens the card screen and waits for its asynchronous load, and both the
 * card and limit tests use it. shareVia reaches into the share screen's popup to tap a channel
 * button and can return the intent it started. Several tests end by following a started screen or
 * reading stored state, such as shared preferences, the clipboard or a WebView's last URL.
 */
package com.brividex.wangfu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.brividex.share.ShareHomeActivity;
import com.brividex.share.copy.CopyActivity;
import com.brividex.share.qq.QQShareActivity;
import com.brividex.share.sina.SinaActivity;
import com.brividex.wangfu.ui.CreditLicenceActivity;
import com.brividex.wangfu.ui.MainActivity;
import com.brividex.wangfu.ui.WebActivity;
import com.brividex.wangfu.ui.classify.ClassifyActivity;
import com.brividex.wangfu.ui.hot.HotActivity;
import com.brividex.wangfu.ui.subject.SubjectActivity;
import com.brividex.wangfu.ui.traveler.TravelerRewardActivity;
import com.brividex.wangfu.ui.user.CardMessageActivity;
import com.brividex.wangfu.ui.user.LimitMoneyActivity;
import com.brividex.wangfu.ui.user.OrderDetailViewActivity;
import com.brividex.wangfu.ui.user.OrderRecordActivity;
import com.brividex.wangfu.ui.user.UserAccountActivity;
import com.brividex.wangfu.ui.user.VoucherPayActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import standin.StandInServer;

/** The main screen's own jobs: real-name check, card details, limit, records, referral, promo, tabs. */
public class MainJobsTest extends AppTestBase {

	private static CardMessageActivity cardDetails() {
		UserAccountActivity main = StartTest.logIn("5319480000000018", "111111");
		StartTest.clickMenu(main, 4);
		CardMessageActivity card = next(main, CardMessageActivity.class);
		// A non-empty tv_limit shows the details request has answered, so callers can read every
		// field after this returns.
		waitUntil("card details", () -> text(card, R.id.tv_limit).length() > 0);
		return card;
	}

	@Test
	public void rejectedRealNameShowsTheReviewAndCanBeSilenced() {
		// Logging in this card brings up the review-result dialog, whose message must contain the
		// stated reason.
		UserAccountActivity main = StartTest.logIn("5319480000000067", "111111");
		Dialog d = dialogSaying("实名认证审核结果:未通过");
		assertTrue(String.valueOf(((TextView) d.findViewById(R.id.dialog_message)).getText()).contains("证件信息不符"));
		// The negative button stores queryFlag "true" in a preferences file named after the card,
		// which is read back here.
		d.findViewById(R.id.btn_negative).performClick();
		assertEquals("true", main.getSharedPreferences("5319480000000067", Context.MODE_PRIVATE).getString("queryFlag", ""));
	}

	@Test
	public void cardDetailsShowTheCardAndOpenTopUp() {
		CardMessageActivity card = cardDetails();
		// The number is shown in groups of four digits, and balance and limit carry a CNY suffix.
		assertEquals("5319 4800 0000 0018", text(card, R.id.tv_cardNo).trim());
		assertEquals("张三", text(card, R.id.tv_userName));
		assertEquals("12/29", text(card, R.id.tv_time));
		assertEquals("123", text(card, R.id.tv_cvc));
		assertEquals("5000.00 CNY", text(card, R.id.tv_balance));
		assertEquals("2000.00 CNY", text(card, R.id.tv_limit));
		// Tapping the balance opens the voucher top-up screen.
		card.findViewById(R.id.tv_balance).performClick();
		next(card, VoucherPayActivity.class);
	}

	@Test
	public void limitChangeChecksTheInputAndIsSaved() {
		CardMessageActivity card = cardDetails();
		card.findViewById(R.id.tv_limit).performClick();
		LimitMoneyActivity limit = next(card, LimitMoneyActivity.class);
		// Each row holds a password, an amount and the expected toast, tried in order: empty
		// password, zero amount, a decimal amount, a five-digit password, and a wrong password.
		String[][] checks = { { "", "", "请输入支付密码" }, { "123456", "0", "单笔限额不能为0" },
				{ "123456", "1.5", "单笔限额输入错误，请输入整数" }, { "12345", "", "支付密码长度不正确" }, { "111111", "800", "密码错误" } }; // 111111: the log-in password
		for (String[] c : checks) {
			type(limit, R.id.et_cardPasswrod, c[0]);
			type(limit, R.id.et_amount, c[1]);
			limit.findViewById(R.id.btnSubmit).performClick();
			waitForToast(c[2]);
		}
		// The right password with an empty amount removes the limit; after OK, the details screen
		// opens again and must show the no-limit text.
		type(limit, R.id.et_cardPasswrod, "123456");
		type(limit, R.id.et_amount, "");
		limit.findViewById(R.id.btnSubmit).performClick();
		dialogSaying("限额修改成功").findViewById(R.id.btn_ok).performClick();
		CardMessageActivity again = next(limit, CardMessageActivity.class);
		waitUntil("no limit", () -> "无限额".equals(text(again, R.id.tv_limit)));
	}

	@Test
	public void recordsLoadFiveMoreDaysAndOpenADetail() {
		// Grid item 2 opens the transaction records.
		UserAccountActivity main = StartTest.logIn("5319480000000018", "111111");
		((GridView) main.findViewById(R.id.gifts_display)).performItemClick(null, 2, 2);
		OrderRecordActivity records = next(main, OrderRecordActivity.class);
		ListView list = records.findViewById(R.id.lvList);
		TextView footer = records.findViewById(R.id.list_item_footer_time);
		// The footer label and the adapter are set asynchronously, so the wait needs both before
		// the five-day count is read.
		waitUntil("5 days", () -> "最近5天记录".equals(footer.getText().toString()) && list.getAdapter() != null);
		assertEquals(2, list.getAdapter().getCount());
		ViewGroup bottom = records.findViewById(R.id.lly_bottom);
		assertEquals(View.VISIBLE, bottom.getVisibility());
		assertEquals("点击列表底部可加载更早的交易记录", ((TextView) bottom.getChildAt(0)).getText().toString());
		// Position 1 acts as the load-more row here: clicking it widens the range to ten days and
		// the count grows to 3. After that, position 2 plays the same role and finds nothing more,
		// while position 1 opens a record.
		list.performItemClick(null, 1, 1);
		waitUntil("10 days", () -> "最近10天记录".equals(footer.getText().toString()));
		assertEquals(3, list.getAdapter().getCount());
		list.performItemClick(null, 2, 2);
		waitForToast("没有获取到更多数据");
		list.performItemClick(null, 1, 1);
		OrderDetailViewActivity detail = next(records, OrderDetailViewActivity.class);
		// The detail screen receives the row's fields as extras; for this row, a merchant refund
		// of 35.00.
		assertEquals("商户退款", detail.getIntent().getStringExtra("TransType"));
		assertEquals("35.00", detail.getIntent().getStringExtra("TransMoneyAmount"));
	}

	@Test
	public void referralEarningsAndEverySharingChannel() throws Exception {
		UserAccountActivity main = StartTest.logIn("5319480000000018", "111111");
		StartTest.clickMenu(main, 2);
		ShareHomeActivity share = next(main, ShareHomeActivity.class);
		// Earnings load asynchronously, so the referral count is waited for before the yesterday
		// and total amounts are read.
		waitUntil("earnings", () -> "2".equals(text(share, R.id.recommend_people_number)));
		assertEquals("5.00 CNY", text(share, R.id.yesterday_money));
		assertEquals("17.50 CNY", text(share, R.id.total_money));
		// Every channel's text must contain this referral link, which carries the user number.
		String link = "sign-reb.do?userNo=U10000001";
		// The first two channels start a chooser, and the shared text sits in the intent wrapped
		// in its EXTRA_INTENT.
		assertTrue(shareVia(share, "微信").getParcelableExtra(Intent.EXTRA_INTENT, Intent.class)
				.getStringExtra(Intent.EXTRA_TEXT).contains(link));
		assertTrue(shareVia(share, "朋友圈").getParcelableExtra(Intent.EXTRA_INTENT, Intent.class)
				.getStringExtra(Intent.EXTRA_TEXT).contains(link));
		// These two channels start a host activity rather than a chooser; the host is built from
		// the started intent, and the chooser it starts is checked in turn.
		for (Class<? extends Activity> host : new Class[] { QQShareActivity.class, SinaActivity.class }) {
			shareVia(share, host == QQShareActivity.class ? "QQ" : "微博");
			Intent chooser = shadowOf(Robolectric.buildActivity(host, shadowOf(share).getNextStartedActivity()).setup().get())
					.getNextStartedActivity();
			assertTrue(chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent.class).getStringExtra(Intent.EXTRA_TEXT).contains(link));
		}
		Intent sms = shareVia(share, "短信");
		// The SMS channel uses an smsto: intent with the text in sms_body.
		assertEquals("smsto:", sms.getDataString());
		assertTrue(sms.getStringExtra("sms_body").contains(link));
		shareVia(share, "复制链接");
		// CopyActivity writes the clipboard while it is set up, so the clipboard is read
		// afterwards.
		Robolectric.buildActivity(CopyActivity.class, shadowOf(share).getNextStartedActivity()).setup();
		ClipboardManager clip = (ClipboardManager) share.getSystemService(Context.CLIPBOARD_SERVICE);
		assertTrue(clip.getPrimaryClip().getItemAt(0).getText().toString().contains(link));
		share.findViewById(R.id.reward_rule).performClick();
		// The reward-rule link opens the terms page with key tuijianshouyi.
		assertEquals("tuijianshouyi", next(share, CreditLicenceActivity.class).getIntent().getStringExtra("title"));
	}

	/** Opens the share popup, taps the channel's button and returns the intent it started (not consumed for hosts). */
	private static Intent shareVia(ShareHomeActivity share, String channel) throws Exception {
		share.findViewById(R.id.btn_share).performClick();
		// popupWindow is private, so reflection reads it to reach the popup's buttons; renaming
		// that field breaks this helper.
		java.lang.reflect.Field f = ShareHomeActivity.class.getDeclaredField("popupWindow");
		f.setAccessible(true);
		View menu = ((PopupWindow) f.get(share)).getContentView();
		java.util.ArrayList<View> found = new java.util.ArrayList<>();
		// Buttons are found by their visible text and the first match is clicked, so a label
		// change or a second view with the same text would change what gets clicked.
		menu.findViewsWithText(found, channel, View.FIND_VIEWS_WITH_TEXT);
		((Button) found.get(0)).performClick();
		// For the three host channels, null is returned and the started intent stays queued for
		// the caller to read; for the other channels, it is consumed and returned.
		return channel.equals("QQ") || channel.equals("微博") || channel.equals("复制链接") ? null
				: shadowOf(share).getNextStartedActivity();
	}

	@Test
	public void promoPageRegistersTheCardFirstThenOpensThePage() {
		UserAccountActivity main = StartTest.logIn("5319480000000018", "111111");
		GridView grid = main.findViewById(R.id.gifts_display);
		// On the first tap, grid item 4 asks to register the card; after confirming and seeing the
		// member screen, the same tap opens the web page.
		grid.performItemClick(null, 4, 4);
		StartTest.clickPositive();
		TravelerRewardActivity member = next(main, TravelerRewardActivity.class);
		assertEquals("张三", text(member, R.id.tv_name));
		assertEquals("5319480000000018", text(member, R.id.tv_cardNo));
		grid.performItemClick(null, 4, 4);
		WebActivity web = next(main, WebActivity.class);
		assertEquals("乐游赏", text(web, R.id.tv_title));
		// The page URL must be the server base plus the promo path.
		assertTrue(shadowOf((android.webkit.WebView) web.findViewById(R.id.webView)).getLastLoadedUrl()
				.equals(StandInServer.base() + "/promo/globalCash.html"));
	}

	@Test
	public void tabsOpenHotSubjectClassifyAndBack() {
		UserAccountActivity main = StartTest.logIn("5319480000000018", "111111");
		// Each tab click opens the next tab's screen from the current one, ending back at
		// UserAccountActivity.
		main.findViewById(R.id.ly_hot).performClick();
		HotActivity hot = next(main, HotActivity.class);
		hot.findViewById(R.id.ly_subject).performClick();
		SubjectActivity subject = next(hot, SubjectActivity.class);
		subject.findViewById(R.id.ly_classify).performClick();
		ClassifyActivity classify = next(subject, ClassifyActivity.class);
		classify.findViewById(R.id.ly_user).performClick();
		next(classify, UserAccountActivity.class);
		// MainActivity is built only to check that it sets up without throwing.
		Robolectric.buildActivity(MainActivity.class).setup();
	}
}
