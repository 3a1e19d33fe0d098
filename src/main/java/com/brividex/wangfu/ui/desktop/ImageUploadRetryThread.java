/*
 * Uploads the activity's photo off the calling thread by hex-encoding it and sending it as jpg
 * through uploadFile. It then posts code 3 to activity.resultHandler.
 */
package com.brividex.wangfu.ui.desktop;

import android.os.Message;

final class ImageUploadRetryThread extends Thread {
  final AuthResultHandler handler;

  ImageUploadRetryThread(AuthResultHandler handler){
    this.handler = handler;
  }

  @Override
  public final void run() {
    // 将刚选择的照片转换为字符串（用于网络上传）
    String photoHex = BitmapUtils.bitmapToHexString(handler.activity.photo);
    
    // 上传图片到服务器（扩展名为jpg）
    RegisterPersonAuthActivity.uploadFile(handler.activity, photoHex, "jpg");

    // ========== 通知主线程处理上传结果 ==========
    Message message = new Message();
    // Posted only after uploadFile returns, so case 3 can read requestResult.
    message.what = 3;
    
    // 发送消息，AuthResultHandler会在主线程中处理
    handler.activity.resultHandler.sendMessage(message);
  }

}
