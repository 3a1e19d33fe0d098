/*
 * Cancel listener of the optional update prompt. It does nothing, so cancelling only closes the
 * prompt.
 */
package com.brividex.wangfu.ui.version;

import android.content.DialogInterface;

final class UpdateCancelListener  implements DialogInterface.OnCancelListener {
	private final AppUpdater owner;
	UpdateCancelListener(AppUpdater owner){
		this.owner = owner;
	}
	@Override
	public final void onCancel(DialogInterface dialog) {
	}
}
