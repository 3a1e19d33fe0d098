/*
 * On a long press, asks whether to delete the row. Confirm is wired to DeleteConfirmClickListener
 * with the row position, and cancel to CancelDeleteClickListener.
 */
package com.brividex.wangfu.ui.user;

import android.view.View;
import android.widget.AdapterView;

/*
 * 跨境list长按
 */
final class ForeignListLongClickListener implements AdapterView.OnItemLongClickListener{
	
	ForeignListLongClickListener(com.brividex.wangfu.ui.user.TransferForeignListActivity instance) {
		super();
		this.activity = instance;
	}
	
			final com.brividex.wangfu.ui.user.TransferForeignListActivity activity;

			public final boolean onItemLongClick(AdapterView<?> adapterview,
					View view, int i, long l)
			{
				com.brividex.wangfu.ui.user.TransferForeignListActivity.showTwoButtonDialog(com.brividex.wangfu.ui.user.TransferForeignListActivity.instance, "是否删除信息？", "确定", "取消", new DeleteConfirmClickListener(this,i) , new CancelDeleteClickListener(this));
				// Returning false reports the long press as not consumed.
				return false;
			}
		}
