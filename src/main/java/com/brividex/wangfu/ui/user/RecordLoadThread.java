/*
 * Loads more records off the main thread. It widens pageDays by five, recomputes the time range
 * and queries, then sends message 2 so that RecordHandler appends the rows.
 */
package com.brividex.wangfu.ui.user;

import android.os.Message;

/**
 * 加载记录线程
 */
final class RecordLoadThread extends Thread {
    
    final OrderRecordActivity activity;

    RecordLoadThread(OrderRecordActivity activity) {
        
        this.activity = activity;
    }

    public void run() {
        
        activity.pageDays += 5;
        
        OrderRecordActivity.updateTimeRange(activity, activity.pageDays);
        
        OrderRecordActivity.queryRecords(activity);
        
        Message msg = new Message();
        msg.what = 2;
        activity.responseHandler.sendMessage(msg);
    }

}
