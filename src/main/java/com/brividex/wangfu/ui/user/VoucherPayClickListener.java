/*
 * Checks the recharge amount taken from amountView. For user types other than 13 and 11, it also
 * enforces a currency minimum based on coinTypeView. It then opens VcnPayConfirmActivity with the
 * amount and finishes VoucherPayActivity.
 */
package com.brividex.wangfu.ui.user;

import com.brividex.wangfu.util.AmountUtil;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.brividex.wangfu.R;

/**
 * 充值按钮监听
 */
final class VoucherPayClickListener implements View.OnClickListener {

	final VoucherPayActivity activity;
	VoucherPayClickListener(final VoucherPayActivity a) {
		activity = a;
	}

	@Override
	public final void onClick(View view) {
		activity.transferNote = activity.amountView.getText()
				.toString();
		// The checks run in order: empty, longer than 9 characters, not above 0, then
		// AmountUtil.isValidAmount. The first to fail shows a toast and stops.
		if ("".equals(activity.transferNote)) {
			activity.showShortToast("请输入金额");
			return;
		} else if (activity.transferNote.length() > 9) {
			activity.showShortToast("输入金额不正确");
			return;
		} else if (!(Double
				.parseDouble(activity.transferNote) > 0)) {
			activity.showShortToast("输入金额必须大于0");
			return;
		} else if (!AmountUtil
				.isValidAmount(activity.transferNote)) {
			activity.showShortToast("输入金额不能超过两位小数");
			return;
		}

		// Only user types 13 and 11 skip the minimum-amount check.
		if (!activity.account.getUserType()
				.equals("13")
				&& !activity.account.getUserType().equals(
						"11")) {
			double max = 0;
			String coinType = activity.coinTypeView
					.getText().toString().trim();
			String alertMsg = null;
			// For a symbol other than "￥", "HKD" or "USD", tempStr stays "10000" and no
			// currency-specific alertMsg is set.
			String tempStr = "10000";
			if (coinType.equals("￥")) {
				alertMsg = "非实名账户,充值金额不低于100元!";
				tempStr = "10000";
			}

			if (coinType.equals("HKD")) {
				alertMsg = "非实名账户,充值金额不低于100港元!";
				tempStr = "10000";
			}

			if (coinType.equals("USD")) {
				alertMsg = "非实名账户,充值金额不低于10美元!";
				tempStr = "1000";
			}

			// Despite its name, max is the lowest amount accepted; tempStr passes through
			// formatAmount before parsing.
			max = Double.parseDouble(VoucherPayActivity
					.formatAmount(tempStr));

			if (Double.parseDouble(activity.transferNote) < max) {
				// For an unknown symbol, the message is built from the formatted minimum and the
				// symbol itself.
				if (alertMsg == null) {
					alertMsg = "非实名账户,充值金额不低于"
							+ VoucherPayActivity.formatAmount(tempStr) + coinType + "!";
				}
				VoucherPayActivity.showMessage(VoucherPayActivity.instance,
						alertMsg);
				return;
			}
		}
		Intent intent = new Intent();
		intent.setClass(VoucherPayActivity.instance,
				VcnPayConfirmActivity.class);
		Bundle extras = new Bundle();
		extras.putString("Amount",
				activity.transferNote);
		intent.putExtras(extras);
		activity.startActivity(intent);
		activity.overridePendingTransition(
				R.anim.push_left_in, R.anim.push_left_out);
		// Finishing removes the recharge screen, so going back from the confirm screen skips it.
		activity.finish();
	}

}
