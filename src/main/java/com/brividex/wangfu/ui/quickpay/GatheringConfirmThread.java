/*
 * Runs GatheringConfirmActivity.requestEasyPay on a new thread, then sends message code 3 to
 * activity.handler once it returns.
 */
package com.brividex.wangfu.ui.quickpay;

import android.os.Message;

final class GatheringConfirmThread extends Thread {
  final GatheringConfirmActivity activity;

  GatheringConfirmThread(GatheringConfirmActivity activity) {
    this.activity = activity;
  }

  @Override
  public void run() {
    GatheringConfirmActivity.requestEasyPay(activity);


    Message msg = new Message();
    msg.what = 3;
    activity.handler.sendMessage(msg);
  }
}
