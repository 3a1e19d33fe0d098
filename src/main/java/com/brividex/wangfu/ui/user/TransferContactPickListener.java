/*
 * Opens one of two payee pickers, chosen by the clicked button's id. Each picker is started for a
 * result, so its choice comes back to TransferActivity's onActivityResult under the request code
 * used here.
 */
package com.brividex.wangfu.ui.user;

import android.content.Intent;
import android.provider.ContactsContract;
import android.view.View;

import com.brividex.wangfu.R;
import com.brividex.wangfu.ui.transfer.TransferPersonActivity;
import com.brividex.wangfu.util.DialogUtil;

final class TransferContactPickListener implements View.OnClickListener{
	
	final TransferActivity activity;

	TransferContactPickListener(TransferActivity activity) {
		this.activity=activity;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// 手机通讯录选择联系人中的手机号
		case R.id.btn_queryPhone:
			// Request code 1 marks a pick from the device's contact phone numbers; any dialog held
			// by DialogUtil is closed after the picker is launched.
			Intent it = new Intent(Intent.ACTION_PICK, ContactsContract.CommonDataKinds.Phone.CONTENT_URI);
			activity.startActivityForResult(it, 1);
			DialogUtil.dismiss();
			activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
			break;

		// 选择与我有转账关系的人的通讯录
		case R.id.btn_queryAccount:

			Intent intent = new Intent(activity, TransferPersonActivity.class);
			// CardType tells TransferPersonActivity which list to show: "2" in easy-ticket mode
			// and "1" otherwise. The result returns under request code 2.
			if (activity.easyTicketSelected) {
				intent.putExtra("CardType", "2");
			} else {
				intent.putExtra("CardType", "1");
			}
			activity.startActivityForResult(intent, 2);
			activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
			break;
		}
	}

}
