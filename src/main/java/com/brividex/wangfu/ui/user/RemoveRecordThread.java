/*
 * Sends the request for one list row in the background and reports back with message 3, carrying
 * the row index.
 */
package com.brividex.wangfu.ui.user;

import android.os.Message;

import com.brividex.wangfu.model.OrderDetail;

/**
 * 删除list
 */
final class RemoveRecordThread extends Thread{
	
	final DeleteThread owner;
	private final int position;
	
	RemoveRecordThread(DeleteThread instance, int i) {
		this.owner = instance;
		this.position = i;
	}

	@Override
	public void run()
	{
		// Reaches the list activity through DeleteThread, DeleteConfirmClickListener and
		// ForeignListLongClickListener; position indexes cardList as ForeignListHandler built it.
		OrderDetail info = (OrderDetail)owner.owner.owner.activity.cardList.get(position);
		TransferForeignListActivity.bindForeignAccount(owner.owner.owner.activity, info);
		Message m3 = new Message();
		m3.what = 3;
		// arg1 tells ForeignListHandler which row to remove.
		m3.arg1 = position;
		owner.owner.owner.activity.handler.sendMessage(m3);
	}
};
