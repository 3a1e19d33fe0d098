/*
 * Drives the real-name certification screens through Robolectric. Every test logs in a card, then
 * either follows a route from the route choice to a result screen, or opens an existing record to
 * view and edit it. select and clickLast operate the route screen's spinners and its trailing
 * button. photo answers the camera-or-gallery picker with a freshly written JPEG and waits for the
 * upload toast. The tests check that each route reaches its own screen class, that forms stop at
 * an empty field before submitting, and that a successful submit changes the account's real-name
 * status and what the grid does next.
 */
package com.brividex.wangfu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.Spinner;

import com.brividex.wangfu.ui.RegisteAuthResult;
import com.brividex.wangfu.ui.desktop.CertificationMainActivity;
import com.brividex.wangfu.ui.desktop.CertificationPromptActivity;
import com.brividex.wangfu.ui.desktop.RegisterEpaylinkAuthActivity;
import com.brividex.wangfu.ui.desktop.RegisterGlobalAuthActivity;
import com.brividex.wangfu.ui.desktop.RegisterPersonAuthActivity;
import com.brividex.wangfu.ui.desktop.RegisterPersonAuthViewActivity;
import com.brividex.wangfu.ui.transfer.TransferPersonActivity;
import com.brividex.wangfu.ui.user.UserAccountActivity;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Real-name certification: route choice, photo registration, linked accounts, view and edit. */
public class CertificationTest extends AppTestBase {

	/**
	 * Unlike 5319480000000018, this card opens the route choice from menu item 3 rather than the
	 * view screen; the four route tests log in with it and password 222222.
	 */
	private static final String NOT_REAL_NAMED = "5319480000000026";

	private static void select(Activity a, int spinner, int position) {
		((Spinner) a.findViewById(spinner)).setSelection(position);
		// Setting a Spinner's selection only queues its selection listener on the main looper, so
		// idling runs the listener before the caller reads or clicks anything that depends on the
		// choice.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Menu item 3 of a card that is not real-named opens the route choice. */
	private static CertificationMainActivity certification(UserAccountActivity main) {
		// Menu item 3 depends on the card: for the real-named card used further down, the same
		// item opens RegisterPersonAuthViewActivity instead.
		StartTest.clickMenu(main, 3);
		return next(main, CertificationMainActivity.class);
	}

	/** Clicks the layout's last view: the button its android:onClick joins to next(View) / commit(View). */
	private static void clickLast(Activity a) {
		// The content frame's first child is the inflated layout root, and its last child is taken
		// as the submit button; reordering the layout would make this click a different view.
		ViewGroup root = (ViewGroup) ((ViewGroup) a.findViewById(android.R.id.content)).getChildAt(0);
		root.getChildAt(root.getChildCount() - 1).performClick();
	}

	/** Taps a photo, picks camera (0) or gallery (1) and answers as that app would, then waits for the upload. */
	private static void photo(RegisterPersonAuthActivity person, int id, int source) throws Exception {
		// Clicking the image opens a list dialog, and the item index chosen on the latest alert
		// dialog selects the source branch below.
		click(person, id);
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(source);
		// startActivityForResult is recorded both as a for-result start and as a plain start, so
		// both queues are drained; otherwise a later next(...) could pick up the picker intent.
		ShadowActivity.IntentForResult asked = shadowOf(person).getNextStartedActivityForResult();
		shadowOf(person).getNextStartedActivity();
		// A 64x48 bitmap is enough to write a real, small JPEG that the upload can read.
		Bitmap b = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
		Intent answer = new Intent();
		File f;
		if (source == 0) {
			// Camera branch: the app names its output file in EXTRA_OUTPUT, so the picture is
			// written to that path and the answer intent carries no data.
			f = new File(((Uri) asked.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
		} else {
			// Gallery branch: the pick must target the external images collection, and the chosen
			// file comes back as the result's data Uri; the file name includes the view id, so two
			// gallery photos use different files.
			assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, asked.intent.getData());
			f = new File(Environment.getExternalStorageDirectory(), "gallery" + id + ".jpg");
			answer.setData(Uri.fromFile(f));
		}
		try (FileOutputStream out = new FileOutputStream(f)) {
			b.compress(Bitmap.CompressFormat.JPEG, 90, out);
		}
		// Counting toasts before the result is delivered lets the wait notice a new toast even if
		// an earlier toast had the same text.
		int toasts = ShadowToast.shownToastCount();
		// Delivering RESULT_OK with the original request intent runs the activity's
		// onActivityResult, which starts the upload that the toast reports.
		shadowOf(person).receiveResult(asked.intent, Activity.RESULT_OK, answer);
		waitUntil("upload", () -> ShadowToast.shownToastCount() > toasts);
		// Any new toast ends the wait, so a failure toast would also get here; the assertion then
		// demands the upload-success text.
		assertEquals("图片上传成功！", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void routeAndRegionOpenTheChosenScreen() {
		CertificationMainActivity main = certification(StartTest.logIn(NOT_REAL_NAMED, "222222"));
		// Area position 1 on the default type leads to the person form labelled Hong Kong, which
		// also carries the et_returnnumber field.
		select(main, R.id.cetification_area, 1);
		clickLast(main);
		RegisterPersonAuthActivity person = next(main, RegisterPersonAuthActivity.class);
		assertEquals("香港", StartTest.text(person, R.id.tv_guoji));
		assertNotNull(person.findViewById(R.id.et_returnnumber));
		// Type position 1 narrows the area spinner to a single entry, and the route screen stays
		// open, so the test changes the type and clicks again without going back.
		select(main, R.id.cetification_type, 1);
		assertEquals(1, ((Spinner) main.findViewById(R.id.cetification_area)).getCount());
		clickLast(main);
		next(main, RegisterGlobalAuthActivity.class);
		select(main, R.id.cetification_type, 2);
		clickLast(main);
		next(main, RegisterEpaylinkAuthActivity.class);
	}

	@Test
	public void personRegistrationChecksTheNameUploadsPhotosAndSubmits() throws Exception {
		UserAccountActivity account = StartTest.logIn(NOT_REAL_NAMED, "222222");
		CertificationMainActivity main = certification(account);
		clickLast(main);
		RegisterPersonAuthActivity person = next(main, RegisterPersonAuthActivity.class);
		// Submitting the untouched form stops at the empty Chinese-name check.
		click(person, R.id.btnRegister);
		waitForToast("中文名不能为空");
		// show(View) is called directly with the hint view, as its click would; it opens the
		// prompt screen, whose text is checked for the phrase about electronic copies of
		// originals.
		person.show(person.findViewById(R.id.tv_sfzz1));
		CertificationPromptActivity help = next(person, CertificationPromptActivity.class);
		assertTrue(StartTest.text(help, R.id.tv_prompt_content).contains("原件电子版"));
		type(person, R.id.et_userName, "李四");
		type(person, R.id.et_profession, "教师");
		type(person, R.id.et_contact, "13900139000");
		type(person, R.id.et_certId, "44010119900101123X");
		type(person, R.id.et_address, "广州市天河路1号");
		pickDate(person, R.id.et_startDate, 2015, 0, 15);
		pickDate(person, R.id.et_endDate, 2035, 0, 15);
		// iv_certZ and iv_certHB go through the gallery and iv_certB through the camera, so both
		// branches of photo run.
		photo(person, R.id.iv_certZ, 1);
		photo(person, R.id.iv_certB, 0);
		photo(person, R.id.iv_certHB, 1);
		click(person, R.id.btnRegister);
		RegisteAuthResult result = next(person, RegisteAuthResult.class);
		assertEquals("实名认证申请提交成功。", StartTest.text(result, R.id.tv_result));
		click(result, R.id.btnBack);
		UserAccountActivity back = next(result, UserAccountActivity.class);
		// The wait polls the reloaded user info until the real-name status reads "03"; after that,
		// grid item 1 shows the under-review toast instead of opening a screen.
		waitUntil("status", () -> "03".equals(back.userInfo.getRealNameStatus()));
		((GridView) back.findViewById(R.id.gifts_display)).performItemClick(null, 1, 1);
		waitForToast("实名认证审核中...");
	}

	@Test
	public void linkedGlobalAccountCertifiesAndOpensTheTransferGate() {
		UserAccountActivity account = StartTest.logIn(NOT_REAL_NAMED, "222222");
		GridView grid = account.findViewById(R.id.gifts_display);
		// For this card, grid item 1 first asks whether to certify, and confirming opens the same
		// route choice that menu item 3 reaches.
		grid.performItemClick(null, 1, 1);
		StartTest.clickPositive();
		CertificationMainActivity main = next(account, CertificationMainActivity.class);
		select(main, R.id.cetification_type, 1);
		clickLast(main);
		RegisterGlobalAuthActivity global = next(main, RegisterGlobalAuthActivity.class);
		clickLast(global);
		waitForToast("账号不能为空");
		// Only the account field was empty at the first click; with all four fields filled, the
		// submit goes to the server.
		type(global, R.id.et_authGlobalnum, "5319480000000018");
		type(global, R.id.et_authGlobalname, "张三");
		type(global, R.id.et_certId, "110101199001011234");
		type(global, R.id.et_globalpasswd, "123456");
		clickLast(global);
		RegisteAuthResult result = next(global, RegisteAuthResult.class);
		// Unlike the photo route, this linked-account route returns the immediate-success text,
		// and the status below becomes "13" rather than "03".
		assertEquals("实名认证成功。", StartTest.text(result, R.id.tv_result));
		click(result, R.id.btnBack);
		UserAccountActivity back = next(result, UserAccountActivity.class);
		// Once the status is "13", the same grid item 1 opens the transfer screen instead of
		// prompting for certification.
		waitUntil("status", () -> "13".equals(back.userInfo.getRealNameStatus()));
		((GridView) back.findViewById(R.id.gifts_display)).performItemClick(null, 1, 1);
		next(back, TransferPersonActivity.class);
	}

	@Test
	public void linkedEpaylinkAccountChecksTheCertIdAndItsPassword() {
		UserAccountActivity account = StartTest.logIn(NOT_REAL_NAMED, "222222");
		// Menu item 1 reaches the same certify prompt for this card as grid item 1 does.
		StartTest.clickMenu(account, 1);
		StartTest.clickPositive();
		CertificationMainActivity main = next(account, CertificationMainActivity.class);
		select(main, R.id.cetification_type, 2);
		clickLast(main);
		RegisterEpaylinkAuthActivity epay = next(main, RegisterEpaylinkAuthActivity.class);
		type(epay, R.id.et_authEpaylinknum, "5387000000000034");
		type(epay, R.id.et_authEpaylinkname, "王五");
		type(epay, R.id.et_Epaylinkpasswd, "999999");
		// The certificate number is the one field left empty, so the submit stops at its check.
		clickLast(epay);
		waitForToast("证件号不能为空");
		type(epay, R.id.et_certId, "440301198505051234");
		clickLast(epay);
		// A wrong linked-account password still opens the result screen, with the server's message
		// in tv_remsg; the test then retypes the password on epay and submits again.
		RegisteAuthResult failed = next(epay, RegisteAuthResult.class);
		assertEquals("关联账户密码错误", StartTest.text(failed, R.id.tv_remsg));
		type(epay, R.id.et_Epaylinkpasswd, "135790");
		clickLast(epay);
		RegisteAuthResult result = next(epay, RegisteAuthResult.class);
		assertEquals("实名认证成功。", StartTest.text(result, R.id.tv_result));
	}

	@Test
	public void realNameInfoIsShownEditedAndSavedOnBack() {
		// This card is already real-named, so menu item 3 opens the view screen; its fields load
		// asynchronously, and the wait on the name keeps the test from reading empty text.
		UserAccountActivity account = StartTest.logIn("5319480000000018", "111111");
		StartTest.clickMenu(account, 3);
		RegisterPersonAuthViewActivity view = next(account, RegisterPersonAuthViewActivity.class);
		waitUntil("person info", () -> "张三".equals(StartTest.text(view, R.id.tv_userName)));
		assertEquals("13800138000", StartTest.text(view, R.id.tv_contact));
		// Seven digits fail the 11-digit minimum when the menu button tries to save.
		type(view, R.id.tv_contact, "1380013");
		click(view, R.id.btnMenu);
		waitForToast("请输入不少于11位的手机号码");
		type(view, R.id.tv_contact, "13800138001");
		type(view, R.id.tv_address, "北京市东城区1号");
		// Back is sent straight to onKeyDown, so the screen's own back handling runs and asks
		// whether to save the edits.
		view.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		waitUntil("save prompt", () -> "是否保存修改?".equals(dialogText()));
		// Confirming saves; the OK button on the success dialog then finishes the view screen.
		StartTest.clickPositive();
		waitUntil("saved", () -> "修改成功".equals(dialogText()));
		ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
		assertTrue(view.isFinishing());
		// Reopening from the same account screen loads the record again, so the new address shows
		// the edit was stored.
		StartTest.clickMenu(account, 3);
		RegisterPersonAuthViewActivity again = next(account, RegisterPersonAuthViewActivity.class);
		waitUntil("saved address", () -> "北京市东城区1号".equals(StartTest.text(again, R.id.tv_address)));
	}

	@Test
	public void professionIsRefusedOverTenCharactersHoweverItWasTyped() {
		UserAccountActivity account = StartTest.logIn("5319480000000018", "111111");
		StartTest.clickMenu(account, 3);
		RegisterPersonAuthViewActivity view = next(account, RegisterPersonAuthViewActivity.class);
		waitUntil("person info", () -> "张三".equals(StartTest.text(view, R.id.tv_userName)));
		// Eleven characters exceed the 10-character limit and draw the refusal text.
		type(view, R.id.tv_profession, "一二三四五六七八九十一");
		submit(view, R.id.btnMenu, "职业不能超过10个字符");
		// Twelve characters are typed and then replaced by nine before clicking, which shows the
		// limit is checked on the field's value at save time; the nine-character value saves.
		type(view, R.id.tv_profession, "一二三四五六七八九十一二");
		type(view, R.id.tv_profession, "软件开发工程师助理");
		click(view, R.id.btnMenu);
		waitUntil("saved", () -> "修改成功".equals(dialogText()));
	}
}
