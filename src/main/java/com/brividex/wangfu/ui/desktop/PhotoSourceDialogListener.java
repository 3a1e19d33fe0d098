package com.brividex.wangfu.ui.desktop;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.Toast;

import java.io.File;

/**
 * 相机/相册选择对话框的点击监听器
 * 职责：根据用户的选择，打开相机或相册，或取消
 */
final class PhotoSourceDialogListener implements DialogInterface.OnClickListener{
  final PhotoPickerClickListener pickerListener;

  PhotoSourceDialogListener(PhotoPickerClickListener pickerListener){
    this.pickerListener = pickerListener;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which) {
    // which is the item index: 0 is camera, 1 is gallery, 2 is cancel.
    switch (which) {
      
      // ========== 用户选择 "手机拍照" ==========
      case 0:
        // Each shot gets a new path from the current millisecond time, e.g. /sdcard/1700000000000.jpg
        // (external storage), so a capture does not overwrite the previous file. The camera
        // writes to it through EXTRA_OUTPUT, and request code 2 marks the camera result.
        try {
          // 创建打开相机的Intent
          Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
          
          // 生成临时图片路径，以当前时间戳命名
          pickerListener.activity.photoPath = Environment.getExternalStorageDirectory() + "/" + System.currentTimeMillis() + ".jpg";
          
          // 设置拍照结果的保存位置
          intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(pickerListener.activity.photoPath)));
          
          // 启动相机应用，请求码为2
          pickerListener.activity.startActivityForResult(intent, 2);
        } catch (Exception e) {
          // 如果打开相机失败（比如没有相机应用），显示提示
          Toast.makeText(pickerListener.activity.activityContext, "相册没有图片", 1).show();
        }
        break;
        
      // ========== 用户选择 "手机图片" ==========
      case 1:
        // No output location is passed to the gallery, so photoPath only gets a new name here.
        // Request code 3 marks the gallery result.
        try {
          // 创建打开相册的Intent
          Intent intent = new Intent("android.intent.action.PICK", MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
          
          // 生成临时图片路径
          pickerListener.activity.photoPath = Environment.getExternalStorageDirectory() + "/" + System.currentTimeMillis() + ".jpg";
          
          // 启动相册应用，请求码为3
          pickerListener.activity.startActivityForResult(intent, 3);
        } catch (Exception e) {
          // 如果打开相册失败，显示提示
          Toast.makeText(pickerListener.activity.activityContext, "相册没有图片", 1).show();
        }
        break;
        
      // ========== 用户选择 "取消" ==========
      case 2:
        // 关闭对话框
        dialog.dismiss();
        break;
    }
  }
}
