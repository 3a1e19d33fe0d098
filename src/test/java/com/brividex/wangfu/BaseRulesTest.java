/*
 * Feeds hand-written inputs straight to static helpers, or to a freshly created LoginActivity,
 * without any server. Each test checks exact outputs, so a change in element names, element order,
 * letter case, encoding or rounding fails here.
 */
package com.brividex.wangfu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;

import com.brividex.wangfu.db.DbManager;
import com.brividex.wangfu.model.BillInfo;
import com.brividex.wangfu.model.LoginResponse;
import com.brividex.wangfu.model.ResponseWrapper;
import com.brividex.wangfu.param.XmlUtil;
import com.brividex.wangfu.parse.LimitQueryParser;
import com.brividex.wangfu.parse.LoginParser;
import com.brividex.wangfu.parse.ParamParser;
import com.brividex.wangfu.parse.VcnLoginParser;
import com.brividex.wangfu.ui.LoginActivity;
import com.brividex.wangfu.util.AmountUtil;
import com.brividex.wangfu.util.CryptoUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The shared base: reply parsers of each family, the XML builder, the account memory, digest and amounts. */
@RunWith(RobolectricTestRunner.class)
public class BaseRulesTest {

	@Test
	public void parsersReadEachReplyFamily() {
		// The flat VcnLogin shape: the code comes from Result.
		BillInfo u = VcnLoginParser.parseVcnLogin("<?xml version=\"1.0\"?><VcnLoginResult><PackId>1</PackId>"
				+ "<Result>0065</Result><ErrMsg>卡号错误</ErrMsg><UserNo>U9</UserNo></VcnLoginResult>");
		assertEquals("0065", u.getCode());
		// The header and dataBody shape: respCode gives the header code, and biQuota is read as
		// the single limit.
		ResponseWrapper b = LimitQueryParser.parseLimitQuery("<r><header><respCode>0000</respCode><respMsg>ok</respMsg>"
				+ "</header><dataBody><maxAmount>500</maxAmount><biQuota>200</biQuota></dataBody></r>");
		assertEquals("0000", b.getHeader().getCode());
		assertEquals("500", b.getLimitInfo().getMaxAmount());
		assertEquals("200", b.getLimitInfo().getSingleLimit());
		// The loginIn shape: ReturnCode gives the code and CardNo gives the account number.
		LoginResponse i = LoginParser.parseLogin("<loginIn><ReturnCode>0</ReturnCode><ReturnDesc>成功</ReturnDesc>"
				+ "<CardNo>5319480000000018</CardNo></loginIn>");
		assertEquals("0", i.getCode());
		assertEquals("5319480000000018", i.getAccountNo());
		// procService replies come back as a flat map of the dataBody fields.
		HashMap p = ParamParser.parse("<procService><header><packId>3</packId></header><dataBody>"
				+ "<return_code>0000</return_code><error_msg>none</error_msg></dataBody></procService>");
		assertEquals("0000", p.get("return_code"));
		assertEquals("none", p.get("error_msg"));
	}

	@Test
	public void xmlUtilBuildsFlatAndNestedRequests() {
		LinkedHashMap<String, Object> flat = new LinkedHashMap<>();
		flat.put("PackId", "7");
		// A non-String value is left out of flat output, and LinkedHashMap keeps the elements in
		// insertion order.
		flat.put("Skipped", 5);
		flat.put("Mac", "M");
		assertEquals("<?xml version=\"1.0\" encoding=\"UTF-8\"?><AccQuery><PackId>7</PackId><Mac>M</Mac></AccQuery>",
				XmlUtil.buildXml("AccQuery", flat));
		LinkedHashMap<String, Object> header = new LinkedHashMap<>();
		header.put("tranCode", "8019");
		LinkedHashMap<String, Object> body = new LinkedHashMap<>();
		body.put("cardNo", "5387");
		LinkedHashMap<String, Object> nested = new LinkedHashMap<>();
		nested.put("header", header);
		nested.put("dataBody", body);
		// Nested maps become nested elements; only the tail is checked, so the XML declaration is
		// not compared.
		String xml = XmlUtil.buildNestedXml("qryAccCurrFee", nested);
		assertTrue(xml, xml.endsWith("<qryAccCurrFee><header><tranCode>8019</tranCode></header>"
				+ "<dataBody><cardNo>5387</cardNo></dataBody></qryAccCurrFee>"));
	}

	@Test
	public void accountMemoryKeepsTheLastThreeCards() {
		LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).create().get();
		// The table is emptied so that only the saves below count.
		DbManager.getInstance(activity).delete("Account", null, null);
		// Saves 18, 26, 34, 42 and then 34 again: the repeat moves 34 to the end and 18, the
		// oldest, drops, leaving 26, 42, 34.
		for (String card : new String[] {"5319480000000018", "5319480000000026", "5387000000000034",
				"5319480000000042", "5387000000000034"}) {
			activity.saveAccount(card, "");
		}
		List<String> kept = new ArrayList<>();
		Cursor c = DbManager.getInstance(activity).query("select AccountId from Account");
		while (c.moveToNext()) {
			kept.add(c.getString(0));
		}
		c.close();
		assertEquals(List.of("5319480000000026", "5319480000000042", "5387000000000034"), kept);
	}

	@Test
	public void digestAndAmountRules() {
		// This is the standard MD5 test vector for "abc", expected as upper-case hex.
		assertEquals("900150983CD24FB0D6963F7D28E17F72", CryptoUtil.digest("abc"));
		assertEquals(CryptoUtil.digest("网付", "GBK"), CryptoUtil.digest("网付", "GBK"));
		// The one-argument form encodes these characters differently from GBK, so the digests
		// differ.
		assertFalse(CryptoUtil.digest("网付", "GBK").equals(CryptoUtil.digest("网付")));
		// Decimal addition gives "0.3", where double addition would give 0.30000000000000004.
		assertEquals("0.3", AmountUtil.add("0.1", "0.2"));
		assertTrue(AmountUtil.isValidAmount("12.34"));
		// Three decimal places are rejected.
		assertFalse(AmountUtil.isValidAmount("12.345"));
	}
}
