/*
 * Opens CreditLicenceActivity with the title extra "zzm_global" and a left-push slide transition.
 * Unlike AddTransferClickListener, it does not finish the current screen.
 */
package com.brividex.wangfu.ui.user;

import android.content.Intent;
import android.view.View;

import com.brividex.wangfu.R;
import com.brividex.wangfu.ui.CreditLicenceActivity;

/*
 * 授权书
 */
final class LicenceClickListener implements View.OnClickListener {
	
	LicenceClickListener(com.brividex.wangfu.ui.user.TransferGlobalActivity instance) {
		super();
		activity = instance;
	}
	
			final com.brividex.wangfu.ui.user.TransferGlobalActivity activity;

			public final void onClick(View view) {
	            Intent intent11 = new Intent();
	            intent11.putExtra("title", "zzm_global");
	            intent11.setClass(activity.instance,CreditLicenceActivity.class);
	            activity.startActivity(intent11);
	            activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
				

			}
		}
