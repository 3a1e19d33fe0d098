/*
 * Shows transferLayout while the box is checked and hides it when unchecked. 0 is View.VISIBLE; 8
 * is View.GONE, which also gives up the layout space.
 */
package com.brividex.wangfu.ui.user;

import android.widget.CompoundButton;

/*
 * 设置visibility
 */
final class VisibilityCheckedListener implements CompoundButton.OnCheckedChangeListener {
	
	VisibilityCheckedListener(com.brividex.wangfu.ui.user.TransferGlobalActivity instance) {
		super();
		this.activity = instance;
	}
			final com.brividex.wangfu.ui.user.TransferGlobalActivity activity;

			public final void onCheckedChanged(CompoundButton compoundbutton,
					boolean flag) {
				if (flag)
					activity.transferLayout.setVisibility(0);
				else
					activity.transferLayout.setVisibility(8);
			}
		}
