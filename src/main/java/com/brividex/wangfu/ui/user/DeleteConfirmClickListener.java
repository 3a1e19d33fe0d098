/*
 * Acts as the confirm button of the delete dialog. It calls showProgress, shows the loading dialog
 * and starts DeleteThread with the row position it was built with, beginning the chain that ends
 * in ForeignListHandler's message 3.
 */
package com.brividex.wangfu.ui.user;

import android.view.View;

/*
 * 删除确定
 */
final class DeleteConfirmClickListener implements android.view.View.OnClickListener{
	DeleteConfirmClickListener(ForeignListLongClickListener instance,int i){
		this.owner = instance;
		this.position = i;
	}
	
	private final int position;
	final ForeignListLongClickListener owner;

			public final void onClick(View view)
			{
				TransferForeignListActivity.showProgress(TransferForeignListActivity.instance);
				owner.activity.showLoadingDialog();
				new DeleteThread(this,position).start();
			}
		}
