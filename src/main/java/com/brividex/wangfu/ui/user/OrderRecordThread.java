/*
 * Background thread that sets a five-day range, runs queryRecords and then posts what 1 to
 * responseHandler for handling on that handler's thread.
 */
package com.brividex.wangfu.ui.user;

import android.os.Message;

/**
 * <p>查询订单记录的线程
 * 
 */
final class OrderRecordThread extends Thread {

	final OrderRecordActivity activity;
	
	OrderRecordThread(final OrderRecordActivity a) {
		activity = a;
	}
	
	@Override
	public final void run() {
		// pageDays is reset to 5 on every run, before updateTimeRange reads it.
		activity.pageDays = 5;
		OrderRecordActivity.updateTimeRange(activity, activity.pageDays);
		OrderRecordActivity.queryRecords(activity);
		Message msg = new Message();
		msg.what = 1;
		activity.responseHandler.sendMessage(msg);
	}
	
}
