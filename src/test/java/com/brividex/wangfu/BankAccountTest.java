package com.brividex.wangfu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TabHost;
import android.widget.TextView;
import android.widget.Gallery;
import android.widget.PopupWindow;

import com.brividex.wangfu.ui.transfer.AddAccountManagerActivity;
import com.brividex.wangfu.ui.transfer.EditAccountManagerActivity;
import com.brividex.wangfu.ui.transfer.GatherAccountManagerActivity;
import com.brividex.wangfu.ui.transfer.MyBarReceiveMoneyActivity;
import com.brividex.wangfu.ui.transfer.TransferPersonActivity;
import com.brividex.wangfu.ui.transfer.TransferSuccessActivity;
import com.brividex.wangfu.ui.user.AccountToBankActivity;
import com.brividex.wangfu.ui.user.TransferForeignActivity;
import com.brividex.wangfu.ui.user.TransferForeignAddActivity;
import com.brividex.wangfu.ui.user.TransferForeignConfirmActivity;
import com.brividex.wangfu.ui.user.TransferForeignListActivity;
import com.brividex.wangfu.ui.user.TransferForeignPasswordActivity;
import com.brividex.wangfu.ui.user.TransferTabActivity;
import com.brividex.wangfu.ui.user.UserAccountActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import standin.StandInServer;

/** Bank-account management and cross-border remittance. */
public class BankAccountTest extends AppTestBase {

	/** Logs in, opens the withdraw screen (nothing on the main screen opens it) and its bank field. */
	private static MyBarReceiveMoneyActivity receiveMoneyCards(String card, String password) {
		// The screen that logIn returns is not needed here.
		StartTest.logIn(card, password);
		AccountToBankActivity withdraw = Robolectric.buildActivity(AccountToBankActivity.class).setup().get();
		// Tapping the bank type field opens the receiving-card screen.
		withdraw.findViewById(R.id.et_type).performClick();
		return next(withdraw, MyBarReceiveMoneyActivity.class);
	}

	@Test
	public void receiveMoneyCardsShowTheBoundCardsAndDeleteOne() {
		MyBarReceiveMoneyActivity bar = receiveMoneyCards("5319480000000018", "111111");
		Gallery gallery = bar.findViewById(R.id.gallery);
		// The adapter is set only once the reply arrives, so counting any earlier would fail; this
		// login has three bound cards on the server.
		waitUntil("cards", () -> gallery.getAdapter() != null);
		assertEquals(3, gallery.getAdapter().getCount());
		click(bar, R.id.btn_clickManager);
		// The manage button opens a popup, and the first entry of its action list starts the
		// delete that clickPositive confirms.
		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		ViewGroup items = popup.getContentView().findViewById(R.id.lly_action);
		items.getChildAt(0).findViewById(R.id.rl_action).performClick();
		StartTest.clickPositive();
		waitUntil("deleted", () -> gallery.getAdapter().getCount() == 2);
		// linked gives null once the server has dropped the record.
		assertNull(StandInServer.linked("5319480000000018", "6222020200001234567", "bankAccNo"));
		// Picking a card returns to withdraw with UserInfo joined by '@' as bank code, bank name,
		// account number, holder and mobile.
		gallery.performItemClick(gallery.getAdapter().getView(0, null, gallery), 0, 0);
		AccountToBankActivity withdraw = next(bar, AccountToBankActivity.class);
		assertEquals("105@建设银行@6227000000007654321@张三@13800138000", withdraw.getIntent().getStringExtra("UserInfo"));
	}

	@Test
	public void addABankAccountAfterTheNoCardPromptChecksTheForm() {
		// This login has no bound account, so the screen prompts first; accepting the prompt opens
		// the add form.
		MyBarReceiveMoneyActivity bar = receiveMoneyCards("5319480000000042", "111111");
		StartTest.clickPositive();
		AddAccountManagerActivity add = next(bar, AddAccountManagerActivity.class);
		// The checks run in order: empty number, then number length (12 digits fail, 16 pass),
		// then phone format.
		click(add, R.id.btn_confirm);
		waitForToast("请输入银行账号");
		type(add, R.id.et_bankNo, "622700000000");
		click(add, R.id.btn_confirm);
		waitForToast("银行账号长度不正确，请重新输入");
		type(add, R.id.et_bankNo, "6227000000009999");
		type(add, R.id.et_userName, "张三");
		type(add, R.id.et_phoneNum, "15400000000");
		click(add, R.id.btn_confirm);
		waitForToast("手机号码格式不正确，请重新输入");
		type(add, R.id.et_phoneNum, "13800138000");
		click(add, R.id.btn_confirm);
		waitForToast("添加银行卡成功");
		// A successful add returns to a fresh receive-money screen, which reloads its list from
		// the server.
		MyBarReceiveMoneyActivity again = next(add, MyBarReceiveMoneyActivity.class);
		Gallery gallery = again.findViewById(R.id.gallery);
		waitUntil("card", () -> gallery.getAdapter() != null && gallery.getAdapter().getCount() == 1);
		assertEquals("张三", StandInServer.linked("5319480000000042", "6227000000009999", "bankAccName"));
		assertEquals("13800138000", StandInServer.linked("5319480000000042", "6227000000009999", "mobNo"));
	}

	@Test
	public void bankAccountListOpensWithdrawAndDeletesOnLongPress() {
		StartTest.logIn("5319480000000018", "111111");
		GatherAccountManagerActivity list = Robolectric.buildActivity(GatherAccountManagerActivity.class).setup().get();
		ViewGroup rows = list.findViewById(R.id.lly_content);
		// Rows are added only after the reply, so wait until all three are present.
		waitUntil("rows", () -> rows.getChildCount() == 3);
		// Row text is position/total, two spaces, the holder, then on a new line the bank and the
		// last four digits.
		assertEquals("2/3  张三\n建设银行(4321)", ((TextView) rows.getChildAt(1)
				.findViewById(R.id.tv_remark)).getText().toString());
		rows.getChildAt(1).performLongClick();
		// In the long-press menu, item 1 deletes and item 0 edits.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
		StartTest.clickPositive();
		waitUntil("row removed", () -> rows.getChildCount() == 2);
		assertNull(StandInServer.linked("5319480000000018", "6227000000007654321", "bankAccNo"));
		// After the second row is deleted, the first row is still the 6222 account.
		rows.getChildAt(0).performClick();
		AccountToBankActivity withdraw = next(list, AccountToBankActivity.class);
		assertEquals("102@工商银行@6222020200001234567@张三@13800138000", withdraw.getIntent().getStringExtra("UserInfo"));
	}

	@Test
	public void editABankAccountFromTheList() {
		StartTest.logIn("5319480000000018", "111111");
		GatherAccountManagerActivity list = Robolectric.buildActivity(GatherAccountManagerActivity.class).setup().get();
		ViewGroup rows = list.findViewById(R.id.lly_content);
		waitUntil("rows", () -> rows.getChildCount() == 3);
		rows.getChildAt(0).performLongClick();
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
		EditAccountManagerActivity edit = next(list, EditAccountManagerActivity.class);
		// The edit form opens prefilled with the chosen account.
		assertEquals("6222020200001234567", StartTest.text(edit, R.id.et_bankNo));
		type(edit, R.id.et_userName, "");
		click(edit, R.id.btn_confirm);
		waitForToast("请输入开户人姓名");
		type(edit, R.id.et_userName, "张小三");
		type(edit, R.id.et_phoneNum, "13600136000");
		((Spinner) edit.findViewById(R.id.sp_type)).setSelection(4);
		click(edit, R.id.btn_confirm);
		waitForToast("修改成功");
		next(edit, MyBarReceiveMoneyActivity.class);
		assertEquals("张小三", StandInServer.linked("5319480000000018", "6222020200001234567", "bankAccName"));
		assertEquals("13600136000", StandInServer.linked("5319480000000018", "6222020200001234567", "mobNo"));
		assertEquals("301", StandInServer.linked("5319480000000018", "6222020200001234567", "bankCode"));
		assertEquals("交通银行", StandInServer.linked("5319480000000018", "6222020200001234567", "bankName"));
	}

	@Test
	public void remitAbroadFromTheTransferTab() {
		UserAccountActivity main = StartTest.logIn("5319480000000018", "111111");
		((GridView) main.findViewById(R.id.gifts_display)).performItemClick(null, 1, 1);
		TransferPersonActivity person = next(main, TransferPersonActivity.class);
		click(person, R.id.btn_bankcard);
		TransferTabActivity tabs = next(person, TransferTabActivity.class);
		((RadioButton) tabs.findViewById(R.id.rb_foreignBank)).setChecked(true);
		// Checking the foreign-bank radio switches the tab host to tab 1.
		assertEquals(1, ((TabHost) tabs.findViewById(android.R.id.tabhost)).getCurrentTab());
		// The list is built directly rather than through the tab content, so its views can be
		// reached.
		TransferForeignListActivity list = Robolectric.buildActivity(TransferForeignListActivity.class).setup().get();
		ListView rows = list.findViewById(R.id.lvList);
		waitUntil("foreign accounts", () -> rows.getAdapter() != null);
		assertEquals(1, rows.getAdapter().getCount());
		rows.performItemClick(rows.getAdapter().getView(0, null, rows), 0, 0);
		TransferForeignActivity form = next(list, TransferForeignActivity.class);
		assertEquals("004123456789", StartTest.text(form, R.id.et_account));
		((Spinner) form.findViewById(R.id.sp_cion)).setSelection(1);
		type(form, R.id.et_Amount, "100");
		((EditText) form.findViewById(R.id.et_Amount)).onEditorAction(EditorInfo.IME_ACTION_DONE);
		// 0.1% of 100 is 0.10, which is below the floor, so the fee is 50.00.
		waitUntil("fee", () -> StartTest.text(form, R.id.et_freeName).equals("50.00")); // 0.1%, at least 50 CNY
		click(form, R.id.btn_submit);
		// Submit is refused until the remittance notice is ticked.
		waitForToast("请阅读汇款说明后进行交易");
		((CheckBox) form.findViewById(R.id.cb_yuedu)).setChecked(true);
		click(form, R.id.btn_submit);
		TransferForeignConfirmActivity confirm = next(form, TransferForeignConfirmActivity.class);
		assertEquals("100.00 CNY（收款币种 HKD）", StartTest.text(confirm, R.id.tv_amount));
		click(confirm, R.id.btn_submit);
		TransferForeignPasswordActivity pay = next(confirm, TransferForeignPasswordActivity.class);
		type(pay, R.id.et_password, "123456");
		click(pay, R.id.btn_submit);
		TransferSuccessActivity done = next(pay, TransferSuccessActivity.class);
		assertEquals("50.00", done.getIntent().getStringExtra("ServiceCost"));
		// The amount plus the fee, 150.00, is taken off the card, which leaves 4850.00.
		assertEquals("4850.00", StandInServer.balance("5319480000000018"));
	}

	@Test
	public void foreignAccountsAddAndDeleteOnLongPress() {
		StartTest.logIn("5319480000000018", "111111");
		TransferForeignListActivity list = Robolectric.buildActivity(TransferForeignListActivity.class).setup().get();
		waitUntil("list", () -> ((ListView) list.findViewById(R.id.lvList)).getAdapter() != null);
		click(list, R.id.btnConfirm);
		TransferForeignAddActivity add = next(list, TransferForeignAddActivity.class);
		// values and ids pair up by index, so both arrays must keep the same order.
		String[] values = { "12345678901234", "LI SI", "Bank of America", "Citibank", "USA", "1 Main St", "USA", "New York" };
		int[] ids = { R.id.et_account, R.id.et_name, R.id.et_bankName, R.id.et_proxyBank, R.id.et_country, R.id.et_address,
				R.id.et_bankCountry, R.id.et_bankCity };
		for (int i = 0; i < ids.length; i++) {
			type(add, ids[i], values[i]);
		}
		click(add, R.id.btn_submit);
		waitForToast("添加账户成功");
		// The server stores the account before the app goes back to the list.
		assertEquals("New York", StandInServer.linked("5319480000000018", "12345678901234", "bankCity"));
		TransferForeignListActivity again = next(add, TransferForeignListActivity.class);
		ListView rows = again.findViewById(R.id.lvList);
		waitUntil("two accounts", () -> rows.getAdapter() != null && rows.getAdapter().getCount() == 2);
		// Position 1 is the new account; the listener is called directly with it.
		rows.getOnItemLongClickListener().onItemLongClick(rows, null, 1, 1);
		StartTest.clickPositive();
		waitUntil("deleted", () -> rows.getAdapter().getCount() == 1);
		assertNull(StandInServer.linked("5319480000000018", "12345678901234", "bankAccNo"));
	}
}
