/*
 * Serves two buttons, told apart by view id. One opens the system picker for phone numbers, and
 * the other opens TransferPersonActivity to choose an account. The request codes 1 and 2 let the
 * activity tell the two results apart.
 */
package com.brividex.wangfu.ui.user;

import android.content.Intent;
import android.provider.ContactsContract;
import android.view.View;

import com.brividex.wangfu.R;
import com.brividex.wangfu.ui.transfer.TransferPersonActivity;
import com.brividex.wangfu.util.DialogUtil;

/*
 * 选取通讯联系人
 */
final class ContactPickClickListener implements View.OnClickListener {
	
	ContactPickClickListener(com.brividex.wangfu.ui.user.TransferGlobalActivity instance) {
		super();
		this.activity = instance;
	}
			final com.brividex.wangfu.ui.user.TransferGlobalActivity activity;

			public final void onClick(View v) {
				Intent intent;
				switch (v.getId()) {

				case R.id.btn_queryPhone:
					// ACTION_PICK on the Phone content URI lets the user choose a single
					// phone-number entry rather than a whole contact.
					intent = new Intent(Intent.ACTION_PICK,
							ContactsContract.CommonDataKinds.Phone.CONTENT_URI);
					// 请求码1：选取联系人号码
					activity.startActivityForResult(intent, 1);
					// The DialogUtil dialog is dismissed only in the contact-picker branch.
					DialogUtil.dismiss();
					activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
					break;
				case R.id.btn_queryAccount:
					intent = new Intent(activity.instance, TransferPersonActivity.class);
					intent.putExtra("CardType", "3");
					// 请求码2：选取收款账户
					activity.startActivityForResult(intent, 2);
					activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
					break;
				}

			}

		}
