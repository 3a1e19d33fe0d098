package com.brividex.wangfu.config;

/**
 * Merchant and terminal settings of the current environment (test values shared with the
 * stand-in server). Login of user type "3" replaces productCode, merchantNo/merchantSecret and
 * branchId/branchKey with the server's values; other users get the defaults back through
 * applyEnvironment().
 */
public final class EnvConfig {

	private static final String PRODUCT_CODE = "0001";
	private static final String MERCHANT_NO = "888000000000003";
	private static final String MERCHANT_SECRET = "wangfuTestMerchantSecret";

	// procService terminal: cardId normally, merchantId when ServiceUrls.useTestServer
	public static final String cardId = "70000001";
	public static final String merchantId = "70000002";
	public static final String merchantKey = "wangfuTestMerchantKey";
	public static final String cardKey = "wangfuTestCardKey";
	public static final String serviceCode = "888000000000004";
	// IPHONE pay terminal and store
	public static final String terminalId = "80000001";
	public static final String terminalKey = "wangfuTestTerminalKey";
	public static final String orderCode = "900000007";
	/** Product-list orderNo of the entries the game pay screens show. */
	public static final String payMode = "1003";
	// BANK pay
	public static final String payMerchantNo = "888000000000005";
	public static final String payKey = "wangfuTestPayKey";
	public static final String bankMerchantNo = "888000000000006";
	public static final String bankKey = "wangfuTestBankKey";
	public static final String transferKey = "wangfuTestTransferKey";

	public static String productCode = PRODUCT_CODE;
	public static String merchantNo = MERCHANT_NO;
	public static String merchantSecret = MERCHANT_SECRET;
	public static String branchId = MERCHANT_NO;
	public static String branchKey = MERCHANT_SECRET;

	private EnvConfig() {
	}

	/** Restores the default merchant settings after another user's login replaced them. */
	public static void applyEnvironment() {
		productCode = PRODUCT_CODE;
		merchantNo = MERCHANT_NO;
		merchantSecret = MERCHANT_SECRET;
		branchId = MERCHANT_NO;
		branchKey = MERCHANT_SECRET;
	}
}
