/*
 * Looks up the recipient account when the account field loses focus. A number that is not 16
 * characters is rejected at once with state 2. Any other number is sent as query 3201, and
 * AccountQueryCallback writes the reply back into the activity. The shared state field set here is
 * read later by TransferSubmitClickListener to pick its error message.
 */
package com.brividex.wangfu.ui.user;

import android.view.View;

import com.brividex.wangfu.config.EnvConfig;
import com.brividex.wangfu.config.ServiceUrls;

import java.util.LinkedHashMap;
import java.util.Map;

import com.brividex.wangfu.net.api.ApiClient;

final class AccountFocusChangeListener implements View.OnFocusChangeListener {
	
	AccountFocusChangeListener(com.brividex.wangfu.ui.user.TransferGlobalActivity instance){
		super();
		this.activity = instance;
				
	}
	
					final com.brividex.wangfu.ui.user.TransferGlobalActivity activity;

					/**
					 * Nothing happens when focus is gained (flag true); all the work is done on
					 * focus loss.
					 */
					public final void onFocusChange(View view, boolean flag) {
						if (!flag) {

							activity.accountNo = activity.accountEdit.getText().toString();
							activity.submitButton.setEnabled(true);
							// State 0 means the lookup is pending or succeeded; the callback
							// changes it to 1 or 2 on failure.
							activity.state=0;
							if ("".equals(activity.accountNo) ||activity.accountNo.length()!=16) {
								activity.accountName = "";
								
						        activity.nameText.setText("");
							
								// While the submit button holds focus, its own listener shows the
								// same state-based message, so this toast is skipped to avoid
								// showing it twice.
								if(!activity.submitButton.hasFocus())
									activity.showShortToast("输入账号不正确，请重新输入");
								activity.state=2;
								return;
							}
							
							
							
							String merchantId = EnvConfig.cardId;
							
							// On the test server, merchantId replaces cardId as the terminal_no
							// sent with the query.
							if(ServiceUrls.useTestServer)
							{
								merchantId = EnvConfig.merchantId;
							}
							
							// 3201：查询对方账户信息
							Map<String, String> map1 = new LinkedHashMap<String, String>();
							
							map1.put("interface_code", "3201");
							map1.put("terminal_no", merchantId);
							map1.put("acct_id", activity.accountNo);
							map1.put("acct_type", "");
							map1.put("qry_acc_id", activity.accountNo);
							map1.put("qry_passwd", "");
							map1.put("sign", "");
							  
							ApiClient.queryAccountInfo(map1, new AccountQueryCallback(this));
					}
				}
		}
