/*
 * Later button of the optional update prompt. It does nothing, so the prompt simply closes and no
 * download starts.
 */
package com.brividex.wangfu.ui.version;

import android.content.DialogInterface;

final class LaterClickListener  implements DialogInterface.OnClickListener {
	private final AppUpdater owner;
	LaterClickListener(AppUpdater owner){
		this.owner = owner;
	}
	/**
	 * 用户点击了“下次再说”按钮后不做处理
	 */
	@Override
	public final void onClick(DialogInterface dialog, int which) {

	}
}
