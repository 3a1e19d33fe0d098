package com.brividex.wangfu.ui.desktop;

import android.app.AlertDialog;
import android.view.View;

import com.brividex.wangfu.R;

/**
 * 拍照按钮的点击监听器
 * 职责：显示相机/相册选择对话框，并设置对应的状态标识
 * 
 * 支持的图片类型（对应 activity.state）：
 * - 状态1：身份证正面照 (iv_certZ)
 * - 状态2：身份证反面照 (iv_certB)
 * - 状态3：手持身份证照 (iv_certHB)
 * - 状态4：入境证照 (iv_Entrycertificate)
 * - 状态5：护照证照 (iv_passport)
 * - 状态7：回乡证照 (iv_returncard)
 * - 状态8：台胞证照 (iv_taiwancomnum)
 */
final class PhotoPickerClickListener implements View.OnClickListener {
  final RegisterPersonAuthActivity activity;

  PhotoPickerClickListener(RegisterPersonAuthActivity activity){
    this.activity = activity;
  }

  /**
   * 点击事件处理
   * @param iv_certZ 被点击的View
   */
  @Override
  public final void onClick(View iv_certZ) {
    // 第1步：显示对话框让用户选择 "拍照" 或 "从相册选择"
    AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(activity.activityContext);
    alertDialogBuilder.setTitle("获取图片");
    alertDialogBuilder.setItems(new String[] {"手机拍照", "手机图片", "取消"},
        
        // 使用内部类监听用户选择
        new PhotoSourceDialogListener(this));
    // show() does not block, so the switch below sets state and realNameFileType before the user
    // can pick a source. The upload result handler depends on state to know which photo it
    // received.
    alertDialogBuilder.show();

    // 第2步：根据用户点击的是哪一个View，设置对应的状态标识
    // 这样在后续的拍照/选图回调中，才知道是哪个证件
    switch (iv_certZ.getId()) {
      
      // 身份证正面照
      case R.id.iv_certZ:
        // These state values must match the branches in AuthResultHandler case 3. State 6 is never
        // set here, and a view not listed leaves the previous state and file type unchanged.
        activity.state = 1;                           // 设置状态1
        activity.realNameFileType = "iczmFile";       // 设置文件类型
        break;
        
      // 身份证反面照
      case R.id.iv_certB:
        activity.state = 2;                           // 设置状态2
        activity.realNameFileType = "icfmFile";       // 设置文件类型
        break;
        
      // 手持身份证照
      case R.id.iv_certHB:
        activity.state = 3;                           // 设置状态3
        activity.realNameFileType = "hczmFile";       // 设置文件类型
        break;
        
      // 港澳 - 回乡证照
      case R.id.iv_returncard:
        activity.state = 7;                           // 设置状态7
        activity.realNameFileType = "hrpFile";        // 设置文件类型
        break;
        
      // 国外 - 护照证照
      case R.id.iv_passport:
        activity.state = 5;                           // 设置状态5
        activity.realNameFileType = "hczmFile";       // 设置文件类型
        break;
        
      // 国外 - 入境证照
      case R.id.iv_Entrycertificate:
        activity.state = 4;                           // 设置状态4
        activity.realNameFileType = "entryPermitFile"; // 设置文件类型
        break;
        
      // 台胞 - 台胞证照
      case R.id.iv_taiwancomnum:
        activity.state = 8;                           // 设置状态8
        activity.realNameFileType = "hrpFile";        // 设置文件类型
        break;
    }
  }
}
