/*
 * Exercises the linked-account screens: the card gallery, linking a bank card with an SMS code,
 * real-time and automatic deduction settings, signing a listed card, the Globalpay form, and
 * supplementary cards. Each test logs in through StartTest. It reaches its screens by clicking
 * through, except the deduction-mode screen, which is built directly with the extras the link
 * screens pass. Server replies arrive asynchronously, so every check on loaded data goes through
 * waitUntil. Results are read back from StandInServer's link records and its SMS log.
 */
package com.brividex.wangfu;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.Gallery;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.brividex.wangfu.ui.relevance.ActualDepositActivity;
import com.brividex.wangfu.ui.relevance.AutoDepositActivity;
import com.brividex.wangfu.ui.relevance.AutoInfoActivity;
import com.brividex.wangfu.ui.relevance.RelevanceAccountActivity;
import com.brividex.wangfu.ui.relevance.RelevanceBankCardActivity;
import com.brividex.wangfu.ui.relevance.RelevanceBarCardActivity;
import com.brividex.wangfu.ui.relevance.RelevanceGlobalpayAccountActivity;
import com.brividex.wangfu.ui.relevance.RelevanceNewAccountActivity;
import com.brividex.wangfu.ui.user.CardMessageActivity;
import com.brividex.wangfu.ui.user.SupplementaryCardAddActivity;
import com.brividex.wangfu.ui.user.SupplementaryCardAddSuccessActivity;
import com.brividex.wangfu.ui.user.SupplementaryCardMainActivity;
import com.brividex.wangfu.ui.user.SupplementaryCardManagementActivity;
import com.brividex.wangfu.ui.user.SupplementaryCardRemoveActivity;
import com.brividex.wangfu.ui.user.SupplementaryCardSetActivity;
import com.brividex.wangfu.ui.user.SupplementaryModifyActivity;
import com.brividex.wangfu.ui.user.UserAccountActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import standin.StandInServer;

/** Linked bank cards, deductions and supplementary cards. */
public class RelevanceTest extends AppTestBase {
	/**
	 * CARD is the account most tests log in with. ICBC is the seeded linked card; its number ends
	 * in 4567, the tail that the real-time screen shows.
	 */
	private static final String CARD = "5319480000000018", ICBC = "6222020200001234567";

	/** Logs in and opens 关联账户 (menu item 1) once its card list has come. */
	private static RelevanceBarCardActivity cards(String card, int count) {
		UserAccountActivity main = StartTest.logIn(card, "111111");
		StartTest.clickMenu(main, 1);
		RelevanceBarCardActivity bar = next(main, RelevanceBarCardActivity.class);
		Gallery g = bar.findViewById(R.id.gallery);
		// The gallery gets its adapter only when the list arrives, so both the adapter and the
		// exact count are awaited. A test expecting 0 cards therefore waits for an empty adapter,
		// not a missing one.
		waitUntil("cards", () -> g.getAdapter() != null && g.getAdapter().getCount() == count);
		return bar;
	}

	/** The deduction-mode screen as the link screens open it, for the seeded 工商银行 card. */
	private static AutoInfoActivity autoInfo(Activity from) {
		// Building the screen with these extras skips clicking a gallery card, so the deduction
		// tests do not depend on the order of gallery items.
		Intent i = new Intent(from, AutoInfoActivity.class).putExtra("bankAccNo", ICBC).putExtra("bankName", "工商银行")
				.putExtra("bankAccType", "00");
		return Robolectric.buildActivity(AutoInfoActivity.class, i).setup().get();
	}

	private static void waitForMessage(String text) {
		waitUntil("message " + text, () -> {
			Dialog d = ShadowDialog.getLatestDialog();
			// The latest dialog may be null or may lack the message view. Either case gives false
			// and the wait tries again.
			TextView m = d == null ? null : d.findViewById(R.id.dialog_message);
			// A dismissed dialog with the right text does not count, because only a showing dialog
			// passes.
			return m != null && d.isShowing() && text.equals(String.valueOf(m.getText()));
		});
	}

	@Test
	public void listTheLinkedCardsAndAddOne() {
		RelevanceBarCardActivity bar = cards(CARD, 3);
		// idle() lets the gallery lay out its children, so the card face has a measured size.
		idle();
		View face = ((Gallery) bar.findViewById(R.id.gallery)).getChildAt(0);
		float dp = bar.getResources().getDisplayMetrics().density;
		// The face must measure 280 x 160 dp in pixels, rounded; at a density of 2 that is
		// 560x320.
		assertEquals(Math.round(280 * dp) + "x" + Math.round(160 * dp), face.getWidth() + "x" + face.getHeight());
		click(bar, R.id.btnAdd);
		// Item 0 of the add dialog opens the bank-card link screen.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
		next(bar, RelevanceBankCardActivity.class);
	}

	@Test
	public void linkANewCreditCardWithAnSmsCode() {
		RelevanceBarCardActivity bar = cards("5319480000000042", 0);
		click(bar, R.id.btnAdd);
		// With no cards linked, the add button asks through a confirm dialog, instead of the item
		// list used in the previous test.
		StartTest.clickPositive();
		RelevanceBankCardActivity b = next(bar, RelevanceBankCardActivity.class);
		click(b, R.id.show_spinner_layout);
		Spinner banks = b.findViewById(R.id.sp_type);
		// The bank list loads asynchronously, so the adapter is awaited before a bank is chosen.
		waitUntil("banks", () -> banks.getAdapter() != null);
		banks.setSelection(1);
		idle();
		View no = b.findViewById(R.id.input_bank_card_no);
		type(b, R.id.input_bank_card_no, "6222020200005555666");
		// Typing does not move focus, so the focus listener is called directly with hasFocus
		// false, as leaving the field would. That call is when the number is checked against the
		// chosen bank.
		no.getOnFocusChangeListener().onFocusChange(no, false);
		waitForMessage("银行名称与银行卡号不一致,请重新输入");
		banks.setSelection(11); // 招商银行, a credit card
		((Spinner) b.findViewById(R.id.card_type_spinner)).setSelection(1);
		idle();
		// 15 digits are refused with a length toast when the code is requested; the 16-digit
		// number then passes.
		type(b, R.id.input_bank_card_no, "622588000055556");
		click(b, R.id.bank_info_btn_get_code);
		waitForToast("卡号长度不正确，请重新输入");
		type(b, R.id.input_bank_card_no, "6225880000555566");
		// As in StartTest's expiry log-in, where these arguments show as 0630, month 5 is June.
		pickDate(b, R.id.validityEt, 2030, 5, 1);
		type(b, R.id.cvcEt, "123");
		type(b, R.id.gpay_pay_password, "123456");
		// Ten digits fail the phone format check; the eleven-digit number passes and receives the
		// code.
		type(b, R.id.bank_reserve_mobile_no, "1380013800");
		click(b, R.id.bank_info_btn_get_code);
		waitForToast("手机号码格式不正确");
		type(b, R.id.bank_reserve_mobile_no, "13800138000");
		click(b, R.id.bank_info_btn_get_code);
		waitForToast("获取验证码成功");
		type(b, R.id.bank_info_et_checkNum, StandInServer.lastSms("13800138000"));
		((CheckBox) b.findViewById(R.id.bank_card_yiyuedu)).setChecked(true);
		click(b, R.id.btn_submit_bank_info);
		next(b, AutoInfoActivity.class);
		// The link is checked on the server's record, not on the screen: the bank name, and
		// account type 02 for the card type chosen in card_type_spinner.
		assertEquals("招商银行", StandInServer.linked("5319480000000042", "6225880000555566", "bankName"));
		assertEquals("02", StandInServer.linked("5319480000000042", "6225880000555566", "bankAccType"));
	}

	@Test
	public void chooseRealTimeDeductionAndTurnItOnAndOff() {
		AutoInfoActivity info = autoInfo(cards(CARD, 3));
		click(info, R.id.toActualTv);
		ActualDepositActivity a = next(info, ActualDepositActivity.class);
		// The wait covers the screen loading both the card's tail 4567 and the current setting.
		// The button reads 开通 while deduction is off and 关闭 once it is on, as the rest of the test
		// shows.
		waitUntil("state", () -> text(a, R.id.bankNameTv).contains("尾号4567") && "开通".equals(text(a, R.id.confirmBt)));
		click(a, R.id.confirmBt);
		// Confirming without the pay password is refused with a toast.
		waitForToast("请输入网付支付密码");
		type(a, R.id.passwordEt, "123456");
		click(a, R.id.confirmBt);
		waitForToast("实时划扣已开通");
		// A second instance built from the same intent loads its state from the server again. This
		// shows the change was stored and not only displayed.
		ActualDepositActivity again = Robolectric.buildActivity(ActualDepositActivity.class, a.getIntent()).setup().get();
		waitUntil("open state", () -> "关闭".equals(text(again, R.id.confirmBt)));
		click(again, R.id.confirmBt);
		waitForToast("实时划扣已关闭");
		assertEquals("开通", text(again, R.id.confirmBt));
	}

	@Test
	public void automaticTopUpOnHidesItsChoiceThenOff() {
		RelevanceBarCardActivity bar = cards(CARD, 3);
		AutoInfoActivity info = autoInfo(bar);
		// The autoLayout choice is awaited as visible, which is its state while automatic top-up
		// is off.
		waitUntil("choice", () -> info.findViewById(R.id.autoLayout).getVisibility() == View.VISIBLE);
		click(info, R.id.toAutoTv);
		AutoDepositActivity a = next(info, AutoDepositActivity.class);
		click(a, R.id.confirmBt);
		// With nothing filled in, the check stops at the first field, the balance threshold.
		waitForToast("请输入账户低于金额");
		// The threshold is 100 and the top-up amount is 200, confirmed with the pay password.
		type(a, R.id.baselineEt, "100");
		type(a, R.id.payEt, "200");
		type(a, R.id.passwordEt, "123456");
		click(a, R.id.confirmBt);
		waitForToast("自动圈存已开通");
		AutoInfoActivity opened = autoInfo(bar); // asked before the close below: no choice while it is on
		// The close is reached through menuBt on the top-up screen and needs a confirm.
		click(a, R.id.menuBt);
		StartTest.clickPositive();
		waitForToast("自动圈存已关闭");
		// Closing does not refresh a screen already built, so opened still hides the choice.
		assertEquals(View.GONE, opened.findViewById(R.id.autoLayout).getVisibility());
		AutoInfoActivity closed = autoInfo(bar);
		// A screen built after the close shows the choice again once its state loads.
		waitUntil("choice again", () -> closed.findViewById(R.id.autoLayout).getVisibility() == View.VISIBLE);
	}

	@Test
	public void signAListedCardWithTheCodeMadeOnThePhone() {
		RelevanceBarCardActivity bar = cards(CARD, 3);
		Gallery g = bar.findViewById(R.id.gallery);
		// A real row view from the adapter is passed, so the listener gets what a tap would give
		// it.
		g.performItemClick(g.getAdapter().getView(0, null, g), 0, 0);
		RelevanceAccountActivity r = next(bar, RelevanceAccountActivity.class);
		// The id number is filled in from the server; waiting for it ensures the screen has its
		// data before confirming.
		waitUntil("id number", () -> text(r, R.id.et_identify).length() > 0);
		click(r, R.id.btn_confirm);
		// Confirming before any code has been requested is refused.
		waitForToast("请先获取验证码");
		click(r, R.id.getCodeBt);
		waitForToast("验证码已发送");
		String code = StandInServer.lastSms("13800138000");
		// Either 000000 or 000001, whichever differs from the sent code, so this entry is wrong in
		// every case.
		type(r, R.id.msgCodeEt, code.equals("000000") ? "000001" : "000000");
		click(r, R.id.btn_confirm);
		waitForToast("验证码校验失败");
		type(r, R.id.msgCodeEt, code);
		((CheckBox) r.findViewById(R.id.cb_yuedu)).setChecked(true);
		click(r, R.id.btn_confirm);
		waitForToast("关联成功");
		next(r, AutoInfoActivity.class);
	}

	@Test
	public void linkAGlobalpayAccountAsFarAsItsCodeGoes() {
		RelevanceBarCardActivity bar = cards(CARD, 3);
		click(bar, R.id.relevanceNewBt);
		RelevanceNewAccountActivity n = next(bar, RelevanceNewAccountActivity.class);
		ListView l = n.findViewById(R.id.relevanceTypeList);
		// Row 2 of the link-type list opens the Globalpay form.
		l.performItemClick(null, 2, 2);
		RelevanceGlobalpayAccountActivity g = next(n, RelevanceGlobalpayAccountActivity.class);
		waitUntil("id number", () -> text(g, R.id.et_identify).length() > 0);
		click(g, R.id.btn_confirm);
		waitForToast("请输入网付账号");
		type(g, R.id.globalpayNoEt, "5319480000000026");
		type(g, R.id.et_password, "222222");
		((CheckBox) g.findViewById(R.id.cb_yuedu)).setChecked(true);
		click(g, R.id.btn_confirm);
		// The expected toast is what this screen shows once the form has passed its checks; the
		// test goes no further.
		waitForToast("TODO 添加网付账号");
	}

	@Test
	public void supplementaryCardsAddChangeTheQuotaAndRemove() {
		UserAccountActivity main = StartTest.logIn(CARD, "111111");
		// Menu item 4 opens the card information screen, whose card number leads to the
		// supplementary cards.
		StartTest.clickMenu(main, 4);
		CardMessageActivity info = next(main, CardMessageActivity.class);
		click(info, R.id.tv_cardNo);
		SupplementaryCardMainActivity list = next(info, SupplementaryCardMainActivity.class);
		click(list, R.id.btn_add);
		SupplementaryCardAddActivity add = next(list, SupplementaryCardAddActivity.class);
		// 5319480000000099 is refused as card data; 5319480000000026 is then accepted.
		type(add, R.id.et_cardNo, "5319480000000099");
		click(add, R.id.btn_submit);
		waitForToast("卡号数据不正确,请重新输入");
		type(add, R.id.et_cardNo, "5319480000000026");
		click(add, R.id.btn_submit);
		SupplementaryCardSetActivity set = next(add, SupplementaryCardSetActivity.class);
		// A monthly quota of 500 is set with the pay password 123456.
		type(set, R.id.et_month_quota, "500");
		type(set, R.id.et_passwd, "123456");
		click(set, R.id.btn_submit);
		SupplementaryCardAddSuccessActivity done = next(set, SupplementaryCardAddSuccessActivity.class);
		click(done, R.id.btn_submit);
		SupplementaryCardMainActivity list2 = next(done, SupplementaryCardMainActivity.class);
		ListView rows = list2.findViewById(R.id.lvList);
		waitUntil("row", () -> rows.getAdapter() != null && rows.getAdapter().getCount() == 1);
		// The single row is the card just added, and its management screen reads the quota 500
		// back.
		rows.performItemClick(rows.getAdapter().getView(0, null, rows), 0, 0);
		SupplementaryCardManagementActivity m = next(list2, SupplementaryCardManagementActivity.class);
		assertEquals("500", text(m, R.id.tv_month_quota));
		click(m, R.id.btn_submit);
		// In the action dialog, item 0 leads to modifying the quota; item 1, used later, leads to
		// removal.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
		SupplementaryModifyActivity modify = next(m, SupplementaryModifyActivity.class);
		type(modify, R.id.et_month_quota, "800");
		type(modify, R.id.et_passwd, "123456");
		// save is called directly with a null view instead of through a click.
		modify.save(null);
		waitForToast("修改额度成功");
		SupplementaryCardMainActivity list3 = next(modify, SupplementaryCardMainActivity.class);
		ListView rows3 = list3.findViewById(R.id.lvList);
		// After each change the list screen is opened anew, and its count is awaited again because
		// it reloads from the server.
		waitUntil("row", () -> rows3.getAdapter() != null && rows3.getAdapter().getCount() == 1);
		rows3.performItemClick(rows3.getAdapter().getView(0, null, rows3), 0, 0);
		SupplementaryCardManagementActivity m2 = next(list3, SupplementaryCardManagementActivity.class);
		assertEquals("800", text(m2, R.id.tv_month_quota));
		click(m2, R.id.btn_submit);
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
		SupplementaryCardRemoveActivity remove = next(m2, SupplementaryCardRemoveActivity.class);
		click(remove, R.id.btn_submit);
		waitForToast("请输入支付密码");
		type(remove, R.id.et_passwd, "123456");
		click(remove, R.id.btn_submit);
		waitForToast("解除关系成功");
		SupplementaryCardMainActivity list4 = next(remove, SupplementaryCardMainActivity.class);
		ListView rows4 = list4.findViewById(R.id.lvList);
		// Removal leaves an empty adapter, not a missing one.
		waitUntil("no rows", () -> rows4.getAdapter() != null && rows4.getAdapter().getCount() == 0);
	}
}
