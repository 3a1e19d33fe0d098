/*
 * Holds constants only: every member is a static final String, grouped by the channel that uses
 * it, and the private constructor prevents instances. Number fields and key fields for the same
 * channel sit next to each other.
 */
package com.brividex.wangfu.config;

/**
 * Terminal numbers, merchant numbers and keys the app signs and encrypts with. These are fixed
 * test values shared with the stand-in server (stubs/server), not real credentials.
 */
public final class AppConfig {

	// UPMS / procService / BANK terminal
	public static final String termNo = "10000001";
	/**
	 * These are compile-time constants, so javac inlines them into every class that reads them;
	 * changing a value means recompiling all of those classes.
	 */
	public static final String macKey = "wangfuTestMacKey";
	public static final String appTermNo = "10000002";
	public static final String merNo = "888000000000001";
	public static final String signKey = "wangfuTestSignKey";
	public static final String signSalt = "wangfuTestSalt";
	public static final String signSuffix = "wangfuTestSuffix";
	public static final String secretKey = "wangfuTestSecretKey";
	public static final String encryptKey = "wangfuTestEncryptKey";
	// BANK with its own terminal
	public static final String bankTermNo = "20000001";
	/**
	 * The bank channel's terminal, merchant and signing values are kept apart from the shared set
	 * above.
	 */
	public static final String bankTermKey = "wangfuTestBankTermKey";
	public static final String bankMerNo = "888000000000002";
	public static final String bankMerKey = "wangfuTestBankMerKey";
	public static final String bankSignKey = "wangfuTestBankSignKey";
	public static final String bankSignSuffix = "wangfuTestBankSuffix";
	// SMS / charge / IPHONE terminals and stores
	public static final String smsTermNo = "30000001";
	public static final String smsTerminalNo = "30000002";
	public static final String smsTermKey = "wangfuTestSmsTermKey";
	public static final String smsSignKey = "wangfuTestSmsSignKey";
	public static final String smsStoreNo = "900000001";
	public static final String chargeTermNo = "40000001";
	public static final String chargePassword = "wangfuTestChargePwd";
	public static final String chargeStoreNo = "900000002";
	public static final String iphoneTerminalNo = "50000001";
	public static final String iphonePassword = "wangfuTestIphonePwd";
	public static final String iphoneStoreNo = "900000003";
	public static final String agentStoreNo = "900000004";
	public static final String altStoreNo = "900000005";
	public static final String storeNo = "900000006";
	public static final String terminalNo = "60000001";
	public static final String payTermNo = "60000002";
	public static final String payTermKey = "wangfuTestPayTermKey";

	/**
	 * Private and empty, because the class only carries constants.
	 */
	private AppConfig() {
	}
}
