/*
 * Opens TransferForeignAddActivity from the list screen and finishes the list screen. Both the
 * intent context and the finish call go through the static TransferForeignListActivity.instance,
 * not the activity field.
 */
package com.brividex.wangfu.ui.user;

import android.content.Intent;
import android.view.View;

import com.brividex.wangfu.R;

/*
* 添加转账按钮
*/
final class AddTransferClickListener implements View.OnClickListener{
	
	AddTransferClickListener(com.brividex.wangfu.ui.user.TransferForeignListActivity instance) {
		super();
		this.activity = instance;
	}
			final com.brividex.wangfu.ui.user.TransferForeignListActivity activity;

			public final void onClick(View view)
			{
				Intent intent = new Intent();
				intent.setClass(com.brividex.wangfu.ui.user.TransferForeignListActivity.instance, com.brividex.wangfu.ui.user.TransferForeignAddActivity.class);
				activity.startActivity(intent);
				com.brividex.wangfu.ui.user.TransferForeignListActivity.instance.finish();
				// The transition is set right after startActivity, which is where Android applies
				// overridePendingTransition.
				activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
			}
		}
