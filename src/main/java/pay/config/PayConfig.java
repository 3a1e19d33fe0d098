package pay.config;

import com.brividex.wangfu.config.ServiceUrls;

/**
 * Pay-gateway settings: one product per currency (index 0 RMB, 1 USD, 2 HKD, 3 other = EUR) and
 * the gateway pages on the server of ServiceUrls. Test values shared with the stand-in server.
 */
public final class PayConfig {

	public static final String[] currencyCodes = { "RMB", "USD", "HKD", "EUR" };
	public static final String[] currencyNames = { "人民币", "美元", "港币", "欧元" };
	/** Gateway partner number, its MD5 sign key, the procService terminal and its MAC key. */
	public static final String[] productCodes = { "100000000001", "100000000002", "100000000003", "100000000004" };
	public static final String[] productKeys = { "wangfuTestProductKeyRmb", "wangfuTestProductKeyUsd",
			"wangfuTestProductKeyHkd", "wangfuTestProductKeyEur" };
	public static final String[] productMerchantIds = { "71000001", "71000002", "71000003", "71000004" };
	public static final String[] productSecrets = { "wangfuTestSecretRmb", "wangfuTestSecretUsd",
			"wangfuTestSecretHkd", "wangfuTestSecretEur" };
	/** Activation charge per currency. */
	public static final String[] amountLimits = { "100", "20", "100", "20" };

	public static final String merchantId = "72000001";
	/** Sign suffix and, through KeyUtil.getKey, the password-cipher key. */
	public static final String merchantKey = "wangfuTestPayMerchantKey";
	public static final String terminalNo = "72000002";
	public static final String procKey = "wangfuTestProcKey";

	/** Gateway page; return URL the WebView waits for; server notify URLs. */
	public static String queryUrl, returnUrl, chargeResultUrl, signResultUrl;

	static {
		setBase(ServiceUrls.base);
	}

	private PayConfig() {
	}

	/** Called by ServiceUrls.setBase. */
	public static void setBase(String base) {
		queryUrl = base + "/paygateway/pay";
		returnUrl = base + "/paygateway/return";
		chargeResultUrl = base + "/paygateway/notify/charge";
		signResultUrl = base + "/paygateway/notify/sign";
	}
}
