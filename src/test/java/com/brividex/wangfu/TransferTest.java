/*
 * Walks transfers from the recent-payee list under Robolectric: to a wallet account, to a bank
 * card and to a 易票 account, plus the form checks and the top-up offer when the balance is short.
 * payees logs in and opens the list, and loaded waits for its adapter. tabContent, bankForm and
 * confirmBankTransfer build the later screens so each test starts deep in the flow. Balances are
 * then read from StandInServer: a 200.00 bank transfer from 5000.00 with its 2.00 fee leaves
 * 4798.00.
 */
package com.brividex.wangfu;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.GridView;
import android.widget.ListView;

import com.brividex.wangfu.ui.transfer.TransferConfirmActivity;
import com.brividex.wangfu.ui.transfer.TransferConfirmCodeActivity;
import com.brividex.wangfu.ui.transfer.TransferFailActivity;
import com.brividex.wangfu.ui.transfer.TransferPersonActivity;
import com.brividex.wangfu.ui.transfer.TransferSuccessActivity;
import com.brividex.wangfu.ui.transfer.FundsToBankConfirmActivity;
import com.brividex.wangfu.ui.transfer.FundsToBankConfirmCodeActivity;
import com.brividex.wangfu.ui.user.TransferActivity;
import com.brividex.wangfu.ui.user.TransferGlobalActivity;
import com.brividex.wangfu.ui.user.TransferTabActivity;
import com.brividex.wangfu.ui.user.UserAccountActivity;
import com.brividex.wangfu.ui.user.VoucherPayActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import standin.StandInServer;

/** Transfers: recent payees, to a wallet account, to a bank card or 易票 account. */
public class TransferTest extends AppTestBase {

	/** Logs in and opens the recent payees from grid item 1; waits for the list. */
	static TransferPersonActivity payees(String card, String pwd) {
		UserAccountActivity main = StartTest.logIn(card, pwd);
		GridView grid = main.findViewById(R.id.gifts_display);
		// Grid item 1 opens the recent payees, as item 0 opens top-up in TopUpTest.
		grid.performItemClick(null, 1, 1);
		return loaded(next(main, TransferPersonActivity.class));
	}

	/**
	 * Hands p back only once its list has an adapter, so callers can count or click rows right
	 * away.
	 */
	static TransferPersonActivity loaded(TransferPersonActivity p) {
		ListView list = p.findViewById(R.id.lvList);
		waitUntil("payees", () -> list.getAdapter() != null);
		return p;
	}

	/**
	 * Card 0018 lists two payees; deleting row 0 leaves 0026, which opens TransferGlobalActivity
	 * with AccNo set, and deleting that too leaves an empty list.
	 */
	@Test
	public void recentPayeesOpenDeleteAndEmpty() {
		TransferPersonActivity p = payees("5319480000000018", "111111");
		ListView list = p.findViewById(R.id.lvList);
		assertEquals(2, list.getAdapter().getCount());
		list.getOnItemLongClickListener().onItemLongClick(list, null, 0, 0);
		StartTest.clickPositive();
		waitUntil("row deleted", () -> list.getAdapter().getCount() == 1);
		// After the first delete, row 0 is 0026, checked through the started intent's AccNo.
		list.performItemClick(null, 0, 0);
		Intent open = shadowOf(p).getNextStartedActivity();
		assertEquals(TransferGlobalActivity.class.getName(), open.getComponent().getClassName());
		assertEquals("5319480000000026", open.getStringExtra("AccNo"));
		list.getOnItemLongClickListener().onItemLongClick(list, null, 0, 0);
		StartTest.clickPositive();
		waitUntil("row deleted", () -> list.getAdapter().getCount() == 0);
		// A freshly built screen also shows no payees and the 暂无转账数据 toast, so the deletions
		// outlast the screen that made them.
		loaded(Robolectric.buildActivity(TransferPersonActivity.class).setup().get());
		waitForToast("暂无转账数据");
	}

	/** The tab's content, TransferActivity, built from the tab's intent (Robolectric runs no child activities). */
	static TransferActivity tabContent(TransferTabActivity tab) {
		Intent i = new Intent(tab, TransferActivity.class);
		// Copies the tab's extras, when there are any, so TransferActivity gets the same arguments
		// the tab was started with.
		if (tab.getIntent().getExtras() != null) {
			i.putExtras(tab.getIntent().getExtras());
		}
		return Robolectric.buildActivity(TransferActivity.class, i).setup().get();
	}

	/** From log-in with card 0018 to the confirm screen of a 100.00 transfer to wallet card 0042. */
	static TransferConfirmActivity walletTransferOf100() {
		TransferPersonActivity p = payees("5319480000000018", "111111");
		p.findViewById(R.id.btn_globalcast).performClick();
		TransferGlobalActivity g = next(p, TransferGlobalActivity.class);
		// Focus goes into the account field and then on to the amount field, as a user moving
		// between the fields would.
		g.findViewById(R.id.et_Account).requestFocus();
		type(g, R.id.et_Account, "5319480000000042");
		g.findViewById(R.id.et_Amount).requestFocus();
		// The payee's name comes back masked as " *三" and must arrive before the amount is typed
		// and the form submitted.
		waitUntil("payee name", () -> StartTest.text(g, R.id.et_name).equals(" *三"));
		type(g, R.id.et_Amount, "100");
		((android.widget.CheckBox) g.findViewById(R.id.cb_yuedu)).setChecked(true);
		g.findViewById(R.id.btn_submit).performClick();
		TransferConfirmActivity c = next(g, TransferConfirmActivity.class);
		return c;
	}

	/**
	 * Moves 100.00 from 0018 to 0042: pay password 000000 brings the 请输入正确的支付密码 dialog, then
	 * 123456 succeeds.
	 */
	@Test
	public void transferToAnotherWalletAccount() {
		TransferConfirmActivity c = walletTransferOf100();
		waitUntil("fee", () -> StartTest.text(c, R.id.tv_cost).contains("CNY"));
		c.findViewById(R.id.rl_phone).performClick();
		TransferConfirmCodeActivity code = next(c, TransferConfirmCodeActivity.class);
		type(code, R.id.et_password, "000000");
		code.findViewById(R.id.btn_confirm).performClick();
		waitUntil("wrong password", () -> dialogText().equals("请输入正确的支付密码"));
		type(code, R.id.et_password, "123456");
		com.brividex.wangfu.ui.BaseActivity.lastClickTime = 0; // retyping takes the user over the 2 s guard
		code.findViewById(R.id.btn_confirm).performClick();
		next(code, TransferSuccessActivity.class);
		// 5000.00 − 100.00 and 300.00 + 100.00: neither balance is charged a fee.
		assertEquals("4900.00", StandInServer.balance("5319480000000018"));
		assertEquals("400.00", StandInServer.balance("5319480000000042"));
		ListView saved = loaded(Robolectric.buildActivity(TransferPersonActivity.class).setup().get()).findViewById(R.id.lvList);
		// Payee 0042 has been saved, so the list has 3 rows where 0018 showed 2 in
		// recentPayeesOpenDeleteAndEmpty.
		assertEquals(3, saved.getAdapter().getCount());
	}

	/** Logs in and opens the transfer form with the bank-card type chosen. */
	static TransferActivity bankForm(String card) {
		TransferPersonActivity p = payees(card, "111111");
		p.findViewById(R.id.btn_bankcard).performClick();
		TransferActivity t = tabContent(next(p, TransferTabActivity.class));
		((android.widget.Spinner) t.findViewById(R.id.sp_type)).setSelection(1);
		waitUntil("bank type", () -> t.findViewById(R.id.et_name).isEnabled());
		return t;
	}

	/** Submits the bank-card form, sees the fee of 2.00 and confirms with the pay password. */
	static FundsToBankConfirmCodeActivity confirmBankTransfer(TransferActivity t) {
		((android.widget.CheckBox) t.findViewById(R.id.cb_yuedu)).setChecked(true);
		t.findViewById(R.id.btn_submit).performClick();
		FundsToBankConfirmActivity c = next(t, FundsToBankConfirmActivity.class);
		// Both bank tests expect this flat 2.00: 200.00 is charged as 202.00 and 299.50 as 301.50.
		waitUntil("fee", () -> StartTest.text(c, R.id.tv_servicecost).equals("2.00 CNY"));
		c.findViewById(R.id.rl_phone).performClick();
		FundsToBankConfirmCodeActivity code = next(c, FundsToBankConfirmCodeActivity.class);
		type(code, R.id.et_password, "123456");
		code.findViewById(R.id.btn_confirm).performClick();
		// Returns the code screen so the caller checks the outcome, success or failure.
		return code;
	}

	/**
	 * The picker opened by btn_queryAccount lists one bank payee for 0018; choosing it fills the
	 * account and sets the spinner to 招商银行 before 200.00 is sent.
	 */
	@Test
	public void transferToABankCardPickedFromRecentPayees() {
		TransferActivity t = bankForm("5319480000000018");
		android.widget.Spinner types = t.findViewById(R.id.sp_type);
		t.findViewById(R.id.btn_queryAccount).performClick();
		TransferPersonActivity pick = loaded(next(t, TransferPersonActivity.class));
		ListView bankPayees = pick.findViewById(R.id.lvList);
		assertEquals(1, bankPayees.getAdapter().getCount());
		bankPayees.performItemClick(null, 0, 0);
		// The picker's result is handed back by hand, as TopUpTest.returnResult does.
		shadowOf(t).receiveResult(pick.getIntent(), shadowOf(pick).getResultCode(), shadowOf(pick).getResultIntent());
		assertEquals("6225880000001111", StartTest.text(t, R.id.et_Account));
		assertEquals("招商银行", types.getSelectedItem().toString());
		type(t, R.id.et_Amount, "200");
		next(confirmBankTransfer(t), TransferSuccessActivity.class);
		// 5000.00 − 200.00 − 2.00.
		assertEquals("4798.00", StandInServer.balance("5319480000000018"));
	}

	/**
	 * A bank transfer from 0042 that its balance cannot cover ends on TransferFailActivity and
	 * leaves the balance as it was.
	 */
	@Test
	public void aShortBalanceEndsOnTheFailureScreen() {
		TransferActivity t = bankForm("5319480000000042");
		type(t, R.id.et_Account, "6222020200009999");
		type(t, R.id.et_name, "李四");
		type(t, R.id.et_Amount, "299.50"); // + the fee of 2.00: more than the balance of 300.00
		TransferFailActivity fail = next(confirmBankTransfer(t), TransferFailActivity.class);
		assertEquals("转账失败！", StartTest.text(fail, R.id.tv_title));
		assertEquals("余额不足", StartTest.text(fail, R.id.tv_enter));
		assertEquals("300.00", StandInServer.balance("5319480000000042"));
	}

	@Test
	public void transferFormsCheckInputAndOfferTopUp() {
		TransferPersonActivity p = payees("5319480000000042", "111111");
		// 0042 has no recent payees, so the empty-list toast shows first.
		waitForToast("暂无转账数据");
		p.findViewById(R.id.btn_globalcast).performClick();
		TransferGlobalActivity g = next(p, TransferGlobalActivity.class);
		submit(g, R.id.btn_submit, "请输入汇通宝账号");
		g.findViewById(R.id.et_Account).requestFocus();
		type(g, R.id.et_Account, "5319480000000026");
		g.findViewById(R.id.et_Amount).requestFocus();
		// 0026 is not real-name verified, so it is refused as a payee with 对方账号未实名不能转账.
		waitForToast("对方账号未实名不能转账");
		// btn_bankcard sits on p, the payee list, which stays open under the global form.
		p.findViewById(R.id.btn_bankcard).performClick();
		TransferActivity t = tabContent(next(p, TransferTabActivity.class));
		android.widget.Spinner types = t.findViewById(R.id.sp_type);
		types.setSelection(1);
		waitUntil("bank type", () -> t.findViewById(R.id.et_name).isEnabled());
		// A 12-digit account fails the 16-to-19-digit rule.
		type(t, R.id.et_Account, "622202020000");
		submit(t, R.id.btn_submit, "请输入16位到19位的收款账号");
		type(t, R.id.et_Account, "6222020200009999");
		type(t, R.id.et_Amount, "400");
		((android.widget.CheckBox) t.findViewById(R.id.cb_notice)).setChecked(true);
		type(t, R.id.et_phoneNum, "12345678901");
		// 12345678901 fails the phone-number check while 13900139000 passes.
		submit(t, R.id.btn_submit, "手机号码格式不正确");
		type(t, R.id.et_phoneNum, "13900139000");
		submit(t, R.id.btn_submit, "开户人姓名不能为空");
		type(t, R.id.et_name, "李四");
		submit(t, R.id.btn_submit, "请阅读转账说明后进行交易");
		// Position 0, the 易票 type, disables the name field; the masked name "**三" is then filled
		// in from account 0018.
		types.setSelection(0);
		waitUntil("易票 type", () -> !t.findViewById(R.id.et_name).isEnabled());
		t.findViewById(R.id.et_Account).requestFocus();
		type(t, R.id.et_Account, "5319480000000018");
		t.findViewById(R.id.et_Amount).requestFocus();
		waitUntil("易票 payee name", () -> StartTest.text(t, R.id.et_name).equals("**三"));
		((android.widget.CheckBox) t.findViewById(R.id.cb_yuedu)).setChecked(true);
		t.findViewById(R.id.btn_submit).performClick();
		TransferConfirmActivity c = next(t, TransferConfirmActivity.class);
		// For a 易票 transfer, tv_account_name reads 易票联支付.
		assertEquals("易票联支付", StartTest.text(c, R.id.tv_account_name));
		waitUntil("fee", () -> StartTest.text(c, R.id.tv_cost).contains("CNY"));
		c.findViewById(R.id.rl_phone).performClick();
		// 0042's 300.00 does not cover 400.00, so confirming offers a top-up dialog, and its
		// positive button opens VoucherPayActivity.
		waitUntil("top-up offer", () -> dialogText().equals("账户余额不足,请充值!"));
		StartTest.clickPositive();
		next(c, VoucherPayActivity.class);
	}
}
