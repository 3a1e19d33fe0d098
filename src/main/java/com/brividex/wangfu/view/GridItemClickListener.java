/*
 * Dispatches taps on the account grid by position. Positions 0 and 2 open VoucherPayActivity and
 * OrderRecordActivity. Positions 1 and 3 open TransferPersonActivity and QRCodeActivity, but only
 * after a real-name status check. Position 4 calls AccountView.requestReward, and position 5 opens
 * PayCenterActivity only for CNY or RMB accounts. Positions outside 0 to 5 do nothing.
 */
package com.brividex.wangfu.view;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.brividex.wangfu.R;
import com.brividex.wangfu.ui.BaseActivity;
import com.brividex.wangfu.ui.pay.PayCenterActivity;
import com.brividex.wangfu.ui.qrpay.QRCodeActivity;
import com.brividex.wangfu.ui.transfer.TransferPersonActivity;
import com.brividex.wangfu.ui.user.OrderRecordActivity;
import com.brividex.wangfu.ui.user.VoucherPayActivity;

final class GridItemClickListener implements AdapterView.OnItemClickListener {
	final AccountView owner;

	GridItemClickListener(AccountView _owner) {
		owner = _owner;
	}

	public final void onItemClick(AdapterView adapterview, View view, int j,
			long l) {
		// Only the dialog branch of positions 1 and 3 receives this intent; the other screens
		// start with it after setClass, or with their own intent.
		Intent intent = new Intent();
		switch (j) {
		default:
			break;

		case 0:
			intent.setClass(owner.activity, VoucherPayActivity.class);
			owner.activity.startActivity(intent);
			owner.activity.overridePendingTransition(R.anim.push_left_in,
					R.anim.push_left_out);
			break;

		case 1:
			// Status 90, 21 or 23 asks through a two-button dialog. SubmitClickListener gets this
			// listener and the intent, which still has no target class, and NoticeCheckedListener
			// handles the second button.
			if ("90".equals(owner.userInfo.getRealNameStatus())
					|| "21".equals(owner.userInfo.getRealNameStatus())
					|| "23".equals(owner.userInfo.getRealNameStatus())) {
				BaseActivity.showTwoButtonDialog(owner.activity, "该卡尚未通过实名认证，马上去实名？",
						"确定", "取消",
						new SubmitClickListener(this, intent),
						new NoticeCheckedListener(this));
				break;
			}
			// Status 01 or 03 only shows a pending toast, and 13 or 11 opens the transfer screen.
			// Any other status, including null, does nothing.
			if ("01".equals(owner.userInfo.getRealNameStatus())
					|| "03".equals(owner.userInfo.getRealNameStatus()))
				Toast.makeText(owner.activity, "实名认证审核中...", Toast.LENGTH_SHORT).show();
			else if ("13".equals(owner.userInfo.getRealNameStatus())
					|| "11".equals(owner.userInfo.getRealNameStatus())) {
				intent.setClass(owner.activity, TransferPersonActivity.class);
				owner.activity.startActivity(intent);
				owner.activity.overridePendingTransition(
						R.anim.push_left_in, R.anim.push_left_out);
			}
			break;

		case 2:
			intent.setClass(owner.activity, OrderRecordActivity.class);
			owner.activity.startActivity(intent);
			owner.activity.overridePendingTransition(R.anim.push_left_in,
					R.anim.push_left_out);
			break;

		case 3:
			// Same status gating and dialog callbacks as position 1.
			if ("90".equals(owner.userInfo.getRealNameStatus())
					|| "21".equals(owner.userInfo.getRealNameStatus())
					|| "23".equals(owner.userInfo.getRealNameStatus())) {
				BaseActivity.showTwoButtonDialog(owner.activity, "该卡尚未通过实名认证，马上去实名？",
						"确定", "取消",
						new SubmitClickListener(this, intent),
						new NoticeCheckedListener(this));
				break;
			}
			if ("01".equals(owner.userInfo.getRealNameStatus())
					|| "03".equals(owner.userInfo.getRealNameStatus())){
				Toast.makeText(owner.activity, "实名认证审核中...", Toast.LENGTH_SHORT).show();
			}else if ("13".equals(owner.userInfo.getRealNameStatus())
					|| "11".equals(owner.userInfo.getRealNameStatus())){
				// Opened with its own intent; the outer intent is only handed to the dialog
				// branch.
				Intent intent1 = new Intent(owner.activity, QRCodeActivity.class);
				owner.activity.startActivity(intent1);
				owner.activity.overridePendingTransition(R.anim.push_left_in,
						R.anim.push_left_out);
			}
			break;

		case 4:
			AccountView.requestReward(owner);
			break;
		case 5:
			// Allowed only when the currency equals CNY or RMB, ignoring case; a null currency
			// fails both checks and shows the unsupported toast.
			if(!"CNY".equalsIgnoreCase(owner.userInfo.getCurrency())&&!"RMB".equalsIgnoreCase(owner.userInfo.getCurrency())){
				Toast.makeText(owner.activity, "您的账户暂时不支持该业务", Toast.LENGTH_SHORT).show();
			}else{
			Intent intent1 = new Intent(owner.activity, PayCenterActivity.class);
			owner.activity.startActivity(intent1);
			}
			break;
		}
	}

}
