/*
 * Runs GatheringConfirmComActivity.payToBank on a new thread, then sends message code 2 to
 * activity.handler once that call returns.
 */
package com.brividex.wangfu.ui.quickpay;

import android.os.Message;

final class GatheringComThread extends Thread {
  final GatheringConfirmComActivity activity;

  GatheringComThread(GatheringConfirmComActivity activity) {
    this.activity = activity;
  }

  @Override
  public void run() {
    GatheringConfirmComActivity.payToBank(activity);
    
    // Code 2 tells the activity's handler that payToBank has finished.
    Message msg = new Message();
    msg.what = 2;
    activity.handler.sendMessage(msg);
  }
}
