/*
 * Builds the request parameters for two card-binding server calls and passes them, together with
 * the caller's callback, to ApiClient. One shared instance is created lazily through getInstance.
 * checkBind asks for an account's deposit setting, and the reply is judged in the callback.
 * queryAccounts asks for the account's bank card list.
 */
package com.brividex.wangfu.ui.relevance;

import com.brividex.wangfu.net.api.ApiClient;
import com.brividex.wangfu.net.api.ResultCallback;

import java.util.LinkedHashMap;
import java.util.List;

/**
 * 绑卡信息查询。checkBind: 账户的自动圈存设置(回调对照已关联的卡号 bankCards)；queryAccounts: 账户已签约的银行卡列表
 */
final class CardBindManager {
	private static CardBindManager instance;

	/**
	 * This method is synchronized, so two threads calling it at the same time cannot each create
	 * an instance.
	 */
	static synchronized CardBindManager getInstance() {
		if (instance == null)
			instance = new CardBindManager();
		return instance;
	}

	void checkBind(String cardNo, List bankCards, ResultCallback cb) {
		// A LinkedHashMap keeps insertion order, so the parameters reach ApiClient in the order
		// they are put here.
		LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
		params.put("acct_id", cardNo);
		params.put("bank_card_no", "");
		params.put("pay_passwd", "");
		params.put("io_at_fee", "");
		params.put("io_fee_per", "");
		params.put("io_type", "1");
		params.put("action", "2");
		ApiClient.requestDepositSetting(params, cb);
	}

	void queryAccounts(String cardNo, List bankCards, ResultCallback cb) {
		LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
		params.put("cardNo", cardNo);
		// isSign "1" limits the list to cards the account has signed.
		params.put("isSign", "1");
		ApiClient.queryCardList(params, cb);
	}
}
