package com.brividex.wangfu.ui.desktop;

import android.os.Message;

/**
 * 提交认证线程
 * 作用：在后台线程中将认证信息提交到服务器
 */
final class SubmitAuthThread extends Thread{
  final RegisterPersonAuthActivity activity;

  SubmitAuthThread(RegisterPersonAuthActivity activity){
    this.activity = activity;
  }

  /**
   * 线程执行函数，在后台进行上传操作
   */
  @Override
  public final void run() {
    // ========== 在后台线程中提交认证信息 ==========
    RegisterPersonAuthActivity.submitInfo(activity);

    // ========== 在UI线程中更新上传结果 ==========
    // 使用Handler将消息发送到主线程处理
    Message message = new Message();
    // Sent once submitInfo returns. Case 4 treats an empty requestResult as a network
    // error.
    message.what = 4;  // 消息类型4：上传完成，需要更新UI
    activity.resultHandler.sendMessage(message);
  }

}
