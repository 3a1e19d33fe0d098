/*
 * Walks the password and phone-number screens in Robolectric. Each screen's input rules are
 * checked through its messages, and the outcome is checked in StandInServer or in
 * GlobalApplication's user info. Flows start from StartTest.logIn, whose post-login prompt depends
 * on which passwords the card still lacks, and go on through menu items 0 and 5 of the main
 * screen. answer finds a shown dialog by its message text, and setPayPassword chains the
 * set-password screen's confirm and success dialogs. Wrong SMS codes are always chosen to differ
 * from the code the server actually sent.
 */
package com.brividex.wangfu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.widget.TextView;

import com.brividex.wangfu.config.GlobalApplication;
import com.brividex.wangfu.ui.ChangePasswordActivity;
import com.brividex.wangfu.ui.desktop.BindNumberActivity;
import com.brividex.wangfu.ui.desktop.EditPasswordActivity;
import com.brividex.wangfu.ui.desktop.ModifyNumberActivity;
import com.brividex.wangfu.ui.desktop.ModifyNumberConfirmActivity;
import com.brividex.wangfu.ui.desktop.ModifyPasswordActivity;
import com.brividex.wangfu.ui.desktop.ResettingPasswordActivity;
import com.brividex.wangfu.ui.desktop.SecurityCenterActivity;
import com.brividex.wangfu.ui.user.UserAccountActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import standin.StandInServer;

/** Passwords and phone number: set, change and reset passwords, bind and change the phone. */
public class PasswordPhoneTest extends AppTestBase {
	static final String CARD = "5319480000000018", NEW_CARD = "5319480000000059"; // NEW_CARD: no phone, no pay password

	/** Waits for the shown dialog with this message and clicks one of its buttons. */
	static void answer(String message, int button) {
		// A one-element array carries the match out of the lambda, and a dialog found in an
		// earlier poll is kept even if a later poll misses it.
		Dialog[] d = new Dialog[1];
		waitUntil("dialog " + message, () -> {
			// Every shown dialog is scanned, not just the latest, so a prompt under a newer dialog
			// is still found; if several match, the last one in the list wins.
			for (Dialog x : ShadowDialog.getShownDialogs()) {
				TextView t = x.findViewById(R.id.dialog_message);
				// String.valueOf keeps a null text from throwing, and a dialog that is hidden or
				// lacks dialog_message never matches.
				d[0] = x.isShowing() && t != null && message.equals(String.valueOf(t.getText())) ? x : d[0];
			}
			return d[0] != null;
		});
		d[0].findViewById(button).performClick();
	}

	static void passwords(Activity a, String pwd, String confirm) {
		type(a, R.id.et_newpwd, pwd);
		type(a, R.id.et_newpwdconfirm, confirm);
	}

	static SecurityCenterActivity security(String card, String pwd) {
		// This route assumes a card for which menu item 0 opens the security centre, as it does
		// for CARD.
		UserAccountActivity main = StartTest.logIn(card, pwd);
		StartTest.clickMenu(main, 0);
		return next(main, SecurityCenterActivity.class);
	}

	/** Sets the password 112233 on ChangePasswordActivity (the pay password for Type 1). */
	static void setPayPassword(ChangePasswordActivity cp) {
		passwords(cp, "112233", "112233");
		cp.findViewById(R.id.btnSubmit).performClick();
		// The confirm dialog comes first and the success dialog only after that, so the two
		// answers must be given in this order.
		answer("确认设置密码？", R.id.btn_positive);
		answer("密码设置成功", R.id.btn_ok);
	}

	@Test
	public void postLoginPromptSetsThePayPassword() {
		UserAccountActivity main = StartTest.logIn(NEW_CARD, "444444");
		answer("尚未设置支付密码,现在去设置?", R.id.btn_positive);
		ChangePasswordActivity cp = next(main, ChangePasswordActivity.class);
		// Each input breaks exactly one rule in turn: empty, five digits for the length, two
		// different six-digit values for the match, and six characters including a letter for
		// digits only, so each message proves its own check.
		submit(cp, R.id.btnSubmit, "请输入新密码");
		passwords(cp, "12345", "12345");
		submit(cp, R.id.btnSubmit, "输入的密码长度不正确");
		passwords(cp, "123456", "654321");
		submit(cp, R.id.btnSubmit, "两次输入的密码不一致，请重新输入");
		passwords(cp, "12345a", "12345a");
		submit(cp, R.id.btnSubmit, "输入的密码不是纯数字，请重新输入");
		setPayPassword(cp);
		next(cp, UserAccountActivity.class);
		// The user info held by the app, not only the server, must reflect the new password.
		assertEquals("0", GlobalApplication.getInstance().getUserInfo().getPasswordType());
	}

	/** Passwords still to set: the log-in password (type 2) from the prompt, both (type 3) from menu item 0. */
	@Test
	public void loginPasswordOrBothStillToSet() {
		UserAccountActivity main = StartTest.logIn("5319480000000083", "555555");
		// This card lacks its log-in password, yet the same screen and helper set it; logging in
		// with 112233 afterwards shows which password changed.
		answer("尚未设置登录密码,现在去设置?", R.id.btn_positive);
		ChangePasswordActivity cp = next(main, ChangePasswordActivity.class);
		setPayPassword(cp);
		next(cp, UserAccountActivity.class);
		StartTest.logIn("5319480000000083", "112233");
		main = StartTest.logIn("5319480000000091", "666666");
		// After the prompt is declined, menu item 0 opens the set-password screen for this card
		// rather than the security centre.
		answer("尚未设置密码,现在去设置?", R.id.btn_negative);
		StartTest.clickMenu(main, 0);
		cp = next(main, ChangePasswordActivity.class);
		setPayPassword(cp);
		next(cp, UserAccountActivity.class);
		StartTest.logIn("5319480000000091", "112233");
	}

	@Test
	public void securityCentreRowsAndResetWithoutPhoneAsksToBind() {
		UserAccountActivity main = StartTest.logIn(NEW_CARD, "444444");
		// Declining keeps NEW_CARD without a pay password, and the rows below are checked in that
		// state.
		answer("尚未设置支付密码,现在去设置?", R.id.btn_negative);
		StartTest.clickMenu(main, 0);
		SecurityCenterActivity sc = next(main, SecurityCenterActivity.class);
		// All three rows are clicked on the same centre activity, and each must open its own
		// screen.
		sc.findViewById(R.id.editPasswordIjv).performClick();
		next(sc, EditPasswordActivity.class);
		sc.findViewById(R.id.editPayPasswordIjv).performClick();
		next(sc, ModifyPasswordActivity.class);
		sc.findViewById(R.id.resetPayPasswordIjv).performClick();
		// NEW_CARD has no phone, so resetting asks to bind one first instead of opening the reset
		// screen.
		answer("该账户未绑定手机号码，现在绑定？", R.id.btn_positive);
		next(sc, BindNumberActivity.class);
	}

	@Test
	public void changeLoginPasswordChecksTheOldOne() {
		SecurityCenterActivity sc = security(CARD, "111111");
		sc.findViewById(R.id.editPasswordIjv).performClick();
		EditPasswordActivity e = next(sc, EditPasswordActivity.class);
		// Only the empty old password is caught on the device; a wrong one gets past the confirm
		// dialog and is then refused with a toast.
		submit(e, R.id.btnSubmit, "请输入原密码");
		type(e, R.id.et_password, "999999");
		passwords(e, "222333", "222333");
		e.findViewById(R.id.btnSubmit).performClick();
		answer("确认修改登录密码？", R.id.btn_positive);
		waitForToast("原密码错误");
		// The new passwords typed earlier stay in their fields, so only the old password is
		// corrected before resubmitting.
		type(e, R.id.et_password, "111111");
		e.findViewById(R.id.btnSubmit).performClick();
		answer("确认修改登录密码？", R.id.btn_positive);
		answer("登录密码修改成功", R.id.btn_ok);
		// Logging in with the new password shows the server stored it.
		StartTest.logIn(CARD, "222333");
	}

	@Test
	public void changePayPassword() {
		SecurityCenterActivity sc = security(CARD, "111111");
		sc.findViewById(R.id.editPayPasswordIjv).performClick();
		ModifyPasswordActivity m = next(sc, ModifyPasswordActivity.class);
		// 123456 is CARD's pay password, the same one the pay-centre tests use.
		type(m, R.id.et_password, "123456");
		passwords(m, "13524a", "13524a");
		// Six characters with a letter in them trip this message.
		submit(m, R.id.btnSubmit, "请输入6位纯数字密码");
		passwords(m, "135246", "135246");
		m.findViewById(R.id.btnSubmit).performClick();
		answer("确认修改支付密码？", R.id.btn_positive);
		answer("支付密码修改成功", R.id.btn_ok);
		assertTrue(StandInServer.isPayPassword(CARD, "135246"));
	}

	@Test
	public void resetPayPasswordBySmsCode() {
		SecurityCenterActivity sc = security(CARD, "111111");
		sc.findViewById(R.id.resetPayPasswordIjv).performClick();
		ResettingPasswordActivity r = next(sc, ResettingPasswordActivity.class);
		// The bound phone is masked down to its first three and last four digits.
		assertEquals("138****8000", StartTest.text(r, R.id.tv_phoneNum));
		passwords(r, "246802", "246803");
		// The two new passwords are compared before any code is requested.
		submit(r, R.id.btnGetCode, "新密码输入不一致，请重新输入");
		passwords(r, "246802", "246802");
		submit(r, R.id.btnGetCode, "获取验证码成功");
		String code = StandInServer.lastSms("13800138000");
		// The wrong code is picked to differ from the real one: 000001 if the server sent 000000,
		// otherwise 000000.
		type(r, R.id.et_checkNum, code.equals("000000") ? "000001" : "000000");
		submit(r, R.id.btnSubmit, "验证码错误");
		type(r, R.id.et_checkNum, code);
		r.findViewById(R.id.btnSubmit).performClick();
		answer("重置密码成功", R.id.btn_ok);
		// A successful reset returns to the main screen, and the server now holds the new pay
		// password.
		next(r, UserAccountActivity.class);
		assertTrue(StandInServer.isPayPassword(CARD, "246802"));
	}

	@Test
	public void bindPhoneAfterSettingThePayPasswordFromTheMenu() {
		UserAccountActivity main = StartTest.logIn(NEW_CARD, "444444");
		answer("尚未设置支付密码,现在去设置?", R.id.btn_negative);
		// Menu item 5 checks for a pay password again, so the prompt that was declined comes back
		// here.
		StartTest.clickMenu(main, 5);
		answer("尚未设置支付密码,现在去设置?", R.id.btn_positive);
		ChangePasswordActivity cp = next(main, ChangePasswordActivity.class);
		setPayPassword(cp);
		// Set from this route, the password screen continues to BindNumberActivity instead of the
		// main screen.
		BindNumberActivity b = next(cp, BindNumberActivity.class);
		// The first number fails the format check before a code is requested; the second one
		// passes and receives the SMS read back below.
		type(b, R.id.et_phoneNum, "12512345678");
		type(b, R.id.et_cardPasswrod, "112233");
		submit(b, R.id.btnGetCode, "手机号码格式不正确");
		type(b, R.id.et_phoneNum, "13512345678");
		submit(b, R.id.btnGetCode, "获取验证码成功");
		String code = StandInServer.lastSms("13512345678");
		type(b, R.id.et_checkNum, code.equals("000000") ? "000001" : "000000");
		submit(b, R.id.btnSubmit, "验证码校验失败");
		type(b, R.id.et_checkNum, code);
		b.findViewById(R.id.btnSubmit).performClick();
		answer("手机号码修改成功", R.id.btn_ok);
		assertEquals("13512345678", GlobalApplication.getInstance().getUserInfo().getMobileNo());
		assertEquals("150.00", StandInServer.balance("13512345678")); // the server finds the card by its new phone
	}

	@Test
	public void changePhoneInTwoSteps() {
		UserAccountActivity main = StartTest.logIn(CARD, "111111");
		// CARD already has a phone, so item 5 opens the two-step change instead of binding.
		StartTest.clickMenu(main, 5);
		ModifyNumberActivity m = next(main, ModifyNumberActivity.class);
		submit(m, R.id.btnGetCode, "获取验证码成功");
		// A five-digit code is rejected for its length alone.
		type(m, R.id.et_checkNum, "12345");
		submit(m, R.id.btnSubmit, "验证码长度不正确");
		type(m, R.id.et_checkNum, StandInServer.lastSms("13800138000"));
		type(m, R.id.et_cardPasswrod, "123456");
		m.findViewById(R.id.btnSubmit).performClick();
		ModifyNumberConfirmActivity c = next(m, ModifyNumberConfirmActivity.class);
		type(c, R.id.et_phoneNum, "13612345678");
		// The confirm step checks the pay password's length as well, and the code for the new
		// number is then read from that number's last SMS.
		type(c, R.id.et_cardPasswrod, "12345");
		submit(c, R.id.btnGetCode, "支付密码长度不正确");
		type(c, R.id.et_cardPasswrod, "123456");
		submit(c, R.id.btnGetCode, "获取验证码成功");
		type(c, R.id.et_checkNum, StandInServer.lastSms("13612345678"));
		c.findViewById(R.id.btnSubmit).performClick();
		answer("手机号码修改成功", R.id.btn_ok);
		assertEquals("13612345678", GlobalApplication.getInstance().getUserInfo().getMobileNo());
		// The balance found by the new phone is CARD's 5000.00, which shows the server moved the
		// number to this card.
		assertEquals("5000.00", StandInServer.balance("13612345678"));
	}
}
