/*
 * Exercises the app's network layer against StandInServer at two levels: HttpSoapRequester called
 * synchronously with a hand-built VcnLogin request, and the ApiClient facade, whose results arrive
 * through a ResultCallback. vcnLogin builds its request by wrapping the XML under a single data
 * entry and digesting the password with CryptoUtil, then hands the reply to VcnLoginParser. The
 * last test stops the server before a request to see how the requester reports a call that gets no
 * answer.
 */
package com.brividex.wangfu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.brividex.wangfu.model.BillInfo;
import com.brividex.wangfu.net.HttpSoapRequester;
import com.brividex.wangfu.net.NetworkType;
import com.brividex.wangfu.net.ServiceType;
import com.brividex.wangfu.net.api.ApiClient;
import com.brividex.wangfu.net.api.ResultCallback;
import com.brividex.wangfu.param.XmlUtil;
import com.brividex.wangfu.parse.VcnLoginParser;
import com.brividex.wangfu.util.CryptoUtil;

import java.util.HashMap;
import java.util.LinkedHashMap;

import org.junit.Test;

import standin.StandInServer;

/** The app's SOAP client and its async facade against the stand-in server. */
public class NetTest extends AppTestBase {

	private static BillInfo vcnLogin(String card, String password) {
		// The LinkedHashMap keeps insertion order, so buildXml receives the fields in the order
		// they are put here.
		LinkedHashMap<String, String> par = new LinkedHashMap<>();
		par.put("PackId", "1");
		par.put("LoginType", "1");
		par.put("VcnCardNo", card);
		// Only CryptoUtil's digest of the password is sent, so the right and wrong cases differ in
		// the digest alone.
		par.put("VcnPwd", CryptoUtil.digest(password));
		String xml = new HttpSoapRequester().request("vcnLogin",
				XmlUtil.singleEntryMap("data", XmlUtil.buildXml("VcnLogin", par)), ServiceType.UPMS, NetworkType.WAN);
		return VcnLoginParser.parseVcnLogin(xml);
	}

	@Test
	public void soapLoginChecksThePassword() {
		assertEquals("0000", vcnLogin("5319480000000018", "111111").getCode());
		// Any code other than 0000 counts as a refusal; the exact failure code is not pinned.
		assertTrue(!"0000".equals(vcnLogin("5319480000000018", "999999").getCode()));
	}

	@Test
	public void facadeCallReachesItsCallbackWithTheServersMap() {
		// A one-element array lets the anonymous callback store the map, since a local captured by
		// an inner class must be effectively final.
		HashMap[] got = new HashMap[1];
		LinkedHashMap<String, String> par = new LinkedHashMap<>();
		par.put("MobNo", "13700137000");
		ApiClient.queryCards(par, new ResultCallback() {
			@Override
			public void onSuccess(HashMap map) {
				got[0] = map;
			}
		});
		// The callback can arrive after queryCards returns, so the map is polled for.
		waitUntil("queryCards", () -> got[0] != null);
		assertEquals("0000", got[0].get("Result"));
		assertEquals("5387000000000034", got[0].get("CardNo"));
	}

	@Test
	public void aCallTheServerNeverAnswersReportsNoConnection() {
		HttpSoapRequester requester = new HttpSoapRequester();
		// The requester is built before the server stops, so only the request itself meets no
		// listener.
		StandInServer.stop();
		// With no answer the requester returns an empty string rather than throwing, and getStatus
		// reads 0.
		assertEquals("", requester.request("vcnLogin", XmlUtil.singleEntryMap("data", "<VcnLogin/>"), ServiceType.UPMS, NetworkType.WAN));
		assertEquals(0, requester.getStatus());
	}
}
