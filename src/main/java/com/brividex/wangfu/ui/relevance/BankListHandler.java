/*
 * Runs on the looper of the thread that created it and turns background results into UI changes on
 * RelevanceBankCardActivity, switching on msg.what. Message 1 carries the bank list and fills the
 * activity's code, name and type arrays and the bank spinner. Messages 2 and 3 read a reply from
 * the activity's sendResult field, for the verification-code request and for the binding check,
 * and re-enable the button disabled before that request. Each branch first hides the loading
 * dialog.
 */
package com.brividex.wangfu.ui.relevance;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;

import com.brividex.wangfu.adapter.SpinnerAdapter;
import com.brividex.wangfu.model.AccountInfo2;
import com.brividex.wangfu.model.PaymentResult2;
import com.brividex.wangfu.model.SpinnerItem;
import com.brividex.wangfu.parse.SendValidationCodeParser;
import com.brividex.wangfu.parse.ValidationCodeParser;
import com.brividex.wangfu.service.BankInfo;
import com.brividex.wangfu.util.DialogUtil;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({ "unchecked", "rawtypes" })
@SuppressLint("HandlerLeak")
final class BankListHandler extends Handler {

	final RelevanceBankCardActivity activity;

	BankListHandler(RelevanceBankCardActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 1:
			activity.dismissLoadingDialog();
			// msg.obj is the list posted by BankListLoadThread, and each element is read as a
			// BankInfo.
			ArrayList bankCards = (ArrayList) msg.obj;
			int count = bankCards.size();
			if (count > 0) {
				// The three arrays share one index, which is also the spinner position, so
				// bankCodes[position] and bankTypes[selectedIndex] in the listeners refer to the
				// bank whose name is shown.
				activity.bankCodes = new String[count];
				activity.bankNames = new String[count];
				activity.bankTypes = new String[count];
				for (int index = 0; index < count; index++) {
					activity.bankCodes[index] = ((BankInfo) (bankCards
							.get(index))).getBankCode();
					activity.bankNames[index] = ((BankInfo) (bankCards
							.get(index))).getBankName();
					activity.bankTypes[index] = ((BankInfo) (bankCards
							.get(index))).getBankType();
				}

				List mData = new ArrayList();
				for (int i = 0; i < count; i++) {
					SpinnerItem data = new SpinnerItem();
					data.setName(activity.bankNames[i]);
					mData.add(data);
				}
				SpinnerAdapter adapter = new SpinnerAdapter(activity,
						mData);
				// The listener is attached before the adapter, so the selection the spinner
				// reports for its first entry already fills bankNameSel and bankCode.
				activity.bankSpinner.setOnItemSelectedListener(new BankListItemListener(this));
				activity.bankSpinner.setAdapter(adapter);
				activity.bankSpinner.setPrompt("请选择银行");
				activity.bankSpinner.performClick();
			} else {
				activity.showLongToast("暂时无法获取银行列表");
			}
			break;

		case 2: // 绑定卡验证码信息
			activity.getCodeButton.setEnabled(true);
			activity.dismissLoadingDialog();
			// The countdown starts before the reply is checked, so it also runs after a failed or
			// empty reply.
			activity.smsTimer.start();
			if (!"".equals(activity.sendResult)) {
				String log = "返回结果：resultXml=" + activity.sendResult;
				DialogUtil.log();
				PaymentResult2 result = SendValidationCodeParser.parseSendValidationCode(activity.sendResult);
				activity.smsCode = result.getValidationCode();
				String respCode = result.getRespCode();
				if ("0000".equals(respCode)) {
					// The snapshot joins pay password, account type, bank code, card number,
					// validity, CVV2, mobile number and the returned code in that order;
					// SubmitClickListener rebuilds the same string and refuses to bind if any of
					// these changed since.
					activity.combinationCode = (activity.payPass
							+ activity.bankAccType + activity.bankCode + activity.bankAccNo
							+ activity.validity + activity.cvv2 + activity.mobNo + activity.smsCode);
					String cCode = "combinationCode=" + activity.combinationCode;
					DialogUtil.log();
					activity.showShortToast("获取验证码成功");
				} else {
					activity.showShortToast(result.getRespMsg());
				}
			} else {
				activity.showShortToast("网络异常");
			}
			break;

		case 3: // 绑定卡验证信息
			activity.submitButton.setEnabled(true);
			activity.dismissLoadingDialog();
			if (!"".equals(activity.sendResult)) {
				AccountInfo2 user = ValidationCodeParser.parseValidationCode(activity.sendResult);
				if ("0000".equals(user.getRespCode())) {
					// The dialog just hidden is shown again to cover the follow-up bank-info
					// query.
					activity.showLoadingDialog();
					activity.queryBankInfo();
				} else {
					activity.showShortToast(user.getRespMsg());
				}
			} else {
				activity.showShortToast("网络异常");
			}
			break;
		default:
			break;
		}
	}
}
