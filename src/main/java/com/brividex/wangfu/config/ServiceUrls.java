package com.brividex.wangfu.config;

import java.io.InputStream;
import java.util.Properties;

import com.brividex.wangfu.model.CardInfoResponse;

import pay.config.PayConfig;

/**
 * Server addresses and session values shared by the screens. Every namespace and URL is built
 * from one base address: key server.base of server.properties (next to this class), overridden
 * by the system property wangfu.server.base. SOAP endpoints are base/ws/service, namespaces
 * http://service.ws.wangfu/. HttpSoapRequester picks one pair per (ServiceType, NetworkType).
 */
public final class ServiceUrls {

	public static boolean useProdServer = true;
	public static boolean useTestServer = false;
	public static boolean isDebug = false;
	public static boolean isOffline = false;

	public static String base;
	// CASE
	public static String caseUrlTest2, caseUrlWww, caseUrlAlt2, caseUrlAlt1;
	public static String caseTestUrl, caseUrlPublic, caseUrlIntranet2, caseUrlIntranet1;
	// ORDER
	public static String spaceUrlTest2, spaceUrlWww, spaceUrlBackup2, spaceUrlBackup1;
	public static String spaceTestUrl, spaceUrlPublic, spaceUrlIntranet2, spaceUrlIntranet1;
	// APP
	public static String appsWsdlTest2, appsWsdlWww, appsWsdlAlt2, appsWsdlAlt1;
	public static String appsWsdlTestUrl, appsUrlPublic, appsWsdlIntranet2, appsWsdlIntranet1;
	// BANK
	public static String dsfNamespace, dsfNamespaceWww, dsfNamespaceAlt2, dsfNamespaceAlt;
	public static String dsfTestUrl, dsfUrlPublic, dsfWsdlIntranet2, dsfWsdlIntranet1;
	// UPMS (the Www/Public pair also serves UPMS2 on the production server)
	public static String umpsTradeUrlTest2, umpsTradeUrlWww, umpsTradeUrlBackup2, umpsTradeUrlBackup1;
	public static String umpsTradeTestUrl, umpsTradeUrlPublic, umpsTradeUrlIntranet2, umpsTradeUrlIntranet1;
	// UPMS2
	public static String umpsTradeUrlTest3, umpsTradeUrlAlt2, umpsTradeUrlAlt1;
	public static String umpsTradeTestUrlNoPort, umpsTradeUrlIntranet4, umpsTradeUrlIntranet3;
	// IPHONE
	public static String iPhoneUrlTest2, mobileUrlWww, mobileUrlAlt2, mobileUrlAlt1;
	public static String iPhoneTestUrl, mobileUrlPublic, mobileUrlIntranet2, mobileUrlIntranet1;

	/** Version check (POST, JSON reply), barcode image of a card number (append it), promo page. */
	public static String updateUrl, barcodeUrl, globalCashPromoUrl;

	// Session values the screens set after queries and read on later screens.
	public static String balance = "0.00", fee = "0.00", feeRate = "0.00", frozenAmount = "0.00";
	public static String maxAmount = "0.00", minAmount = "0.00", transferLimit = "0.00", creditAmount = "0";
	public static String dailyLimit = "0", limitAmount = "0", unitCount = "0", customerId = "", tradeType;
	public static CardInfoResponse loginSession;

	static {
		String b = null;
		try (InputStream in = ServiceUrls.class.getResourceAsStream("server.properties")) {
			Properties p = new Properties();
			if (in != null) {
				p.load(in);
				b = p.getProperty("server.base");
			}
		} catch (Exception e) {
			// keep the default below
		}
		setBase(System.getProperty("wangfu.server.base", b == null ? "http://127.0.0.1:8090" : b.trim()));
	}

	private ServiceUrls() {
	}

	/** Points every address at another server, e.g. a stand-in started on a free port. */
	public static void setBase(String address) {
		base = address.endsWith("/") ? address.substring(0, address.length() - 1) : address;
		caseUrlTest2 = caseUrlWww = caseUrlAlt2 = caseUrlAlt1 = ns("case");
		caseTestUrl = caseUrlPublic = caseUrlIntranet2 = caseUrlIntranet1 = ws("case");
		spaceUrlTest2 = spaceUrlWww = spaceUrlBackup2 = spaceUrlBackup1 = ns("order");
		spaceTestUrl = spaceUrlPublic = spaceUrlIntranet2 = spaceUrlIntranet1 = ws("order");
		appsWsdlTest2 = appsWsdlWww = appsWsdlAlt2 = appsWsdlAlt1 = ns("app");
		appsWsdlTestUrl = appsUrlPublic = appsWsdlIntranet2 = appsWsdlIntranet1 = ws("app");
		dsfNamespace = dsfNamespaceWww = dsfNamespaceAlt2 = dsfNamespaceAlt = ns("bank");
		dsfTestUrl = dsfUrlPublic = dsfWsdlIntranet2 = dsfWsdlIntranet1 = ws("bank");
		umpsTradeUrlTest2 = umpsTradeUrlWww = umpsTradeUrlBackup2 = umpsTradeUrlBackup1 = ns("upms");
		umpsTradeTestUrl = umpsTradeUrlPublic = umpsTradeUrlIntranet2 = umpsTradeUrlIntranet1 = ws("upms");
		umpsTradeUrlTest3 = umpsTradeUrlAlt2 = umpsTradeUrlAlt1 = ns("upms2");
		umpsTradeTestUrlNoPort = umpsTradeUrlIntranet4 = umpsTradeUrlIntranet3 = ws("upms2");
		iPhoneUrlTest2 = mobileUrlWww = mobileUrlAlt2 = mobileUrlAlt1 = ns("iphone");
		iPhoneTestUrl = mobileUrlPublic = mobileUrlIntranet2 = mobileUrlIntranet1 = ws("iphone");
		updateUrl = base + "/update/appsUpdate.do?platform=android&appid=1";
		barcodeUrl = base + "/umps/barcode?msg=";
		globalCashPromoUrl = base + "/promo/globalCash.html";
		PayConfig.setBase(base);
	}

	private static String ns(String service) {
		return "http://" + service + ".ws.wangfu/";
	}

	private static String ws(String service) {
		return base + "/ws/" + service;
	}
}
