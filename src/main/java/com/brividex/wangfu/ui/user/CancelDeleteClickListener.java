/*
 * Acts as the cancel button of the delete dialog; it only calls showProgress on the shared list
 * instance, the same call the confirm button makes first.
 */
package com.brividex.wangfu.ui.user;

import android.view.View;

/*
 * 取消删除跨境记录
 */
final class CancelDeleteClickListener implements android.view.View.OnClickListener{
	
	final ForeignListLongClickListener owner;
	
	CancelDeleteClickListener(ForeignListLongClickListener instance) {
		owner = instance;
	}
	public final void onClick(View view)
	{
		TransferForeignListActivity.showProgress(TransferForeignListActivity.instance);
	}
}
