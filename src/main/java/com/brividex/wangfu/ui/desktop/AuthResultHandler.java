/*
 * Receives the codes posted by the upload and submit threads and applies them on the thread whose
 * Looper the handler was created with, using the activity as shared state. Codes 1 and 2 start a
 * background photo upload, and each such thread posts code 3 once uploadFile returns. Code 3
 * parses activity.requestResult, shows the bitmap in the view chosen by activity.state and keeps
 * photoPath in the matching field for SubmitAuthClickListener. Code 4 follows SubmitAuthThread and
 * opens either the card application or the result screen. Other codes are ignored.
 */
package com.brividex.wangfu.ui.desktop;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.brividex.wangfu.model.AuthResponse;
import com.brividex.wangfu.model.RealNameFileUploadResult;
import com.brividex.wangfu.parse.RealNameFileUploadParser;
import com.brividex.wangfu.parse.RealNameRegParser;
import com.brividex.wangfu.ui.RegisteAuthResult;
import com.brividex.wangfu.ui.user.UserAccountActivity;

/**
 * 认证结果处理器
 * 作用：在主线程中处理上传结果，更新UI界面
 * 继承Handler的好处：子线程执行异步操作，但UI和Context相关操作必须在主线程执行
 */
final class AuthResultHandler extends Handler {
  final RegisterPersonAuthActivity activity;

  private AuthResultHandler(RegisterPersonAuthActivity activity) {
    super();
    this.activity = activity;
  }

  AuthResultHandler(RegisterPersonAuthActivity activity, byte ignored) {
    this(activity);
  }

  /**
   * 处理各种类型的消息
   * @param msg 接收到的消息对象
   */
  @Override
  public final void handleMessage(Message msg) {
    // Codes 3 and 4 both dismiss the loading dialog first, so it closes whatever the outcome, and
    // both treat an empty requestResult as a network failure.
    switch (msg.what) {
      
      // 消息类型1：启动图片上传线程
      case 1:
        // Codes 1 and 2 start different thread classes whose run bodies are identical: encode
        // activity.photo, upload it as jpg, then post code 3.
        new ImageUploadRetryThread(this).start();
        break;

      // 消息类型2：启动图片上传线程
      case 2:
        new ImageUploadThread(this).start();
        break;

      // ========== 消息类型3：图片上传完成，显示缩略图 ==========
      // 当图片上传结束后，会发送这个消息来更新UI
      case 3:
        // 隐藏加载动画
        activity.dismissLoadingDialog();
        
        // 检查是否有返回结果
        if (!"".equals(activity.requestResult)) {
          // 解析服务器返回的数据
          RealNameFileUploadResult realNameFileUploadResult = RealNameFileUploadParser.parseRealNameUpload(activity.requestResult);
          
          // 检查上传是否成功（返回码为0000表示成功）
          if ("0000".equals(realNameFileUploadResult.getCode())) {
            // 显示成功提示
            activity.showShortToast("图片上传成功！");
            
            // 检查照片是否有效
            if (activity.photo != null) {
              // 根据不同的状态（证件类型），在对应的ImageView中显示缩略图
              if(activity.state == 1){
                // 身份证正面照
                activity.certZImage.setImageBitmap(activity.photo);
                // Each branch stores the path in a field that SubmitAuthClickListener later
                // requires: state 1 sets nameText, 2 cardNumber, 3 expiryText, 4 unusedTextL, 5
                // remarkText, 7 taiwanFlag, 8 taiwanCardPhotoPath. Example: state 2 shows the
                // bitmap in certBImage and sets cardNumber, so the back-photo check passes.
                activity.nameText = activity.photoPath;
              }else if (activity.state == 2){
                // 身份证反面照
                activity.certBImage.setImageBitmap(activity.photo);
                activity.cardNumber = activity.photoPath;
              }else if (activity.state == 3){
                // 手持身份证照
                activity.certHBImage.setImageBitmap(activity.photo);
                activity.expiryText = activity.photoPath;
              }else if (activity.state == 4){
                // 入境证照
                activity.entryCertImage.setImageBitmap(activity.photo);
                activity.unusedTextL = activity.photoPath;
              }else if (activity.state == 5){
                // 护照证照
                activity.passportImage.setImageBitmap(activity.photo);
                activity.remarkText = activity.photoPath;
              }else if (activity.state == 6){
                activity.otherCertImage.setImageBitmap(activity.photo);
                activity.unusedTextM = activity.photoPath;
              }else if (activity.state == 7){
                // 港澳 - 回乡证照
                activity.returnCardImage.setImageBitmap(activity.photo);
                activity.taiwanFlag = activity.photoPath;
              }else if (activity.state == 8){
                // 台胞 - 台胞证照
                activity.taiwanComNumImage.setImageBitmap(activity.photo);
                // If photo is null, the success toast still shows but no path is stored, so that
                // slot stays empty for the submit checks. clearPhoto runs only after a photo was
                // shown.
                activity.taiwanCardPhotoPath = activity.photoPath;
              }

              // 缩略图已显示，释放照片
              RegisterPersonAuthActivity.clearPhoto(activity);
            }
          } else {
            // 上传失败，显示错误信息
            String failMessage = realNameFileUploadResult.getMessage();
            // On failure no view or path field is touched.
            activity.showShortToast(failMessage);
          }
        } else {
          // 没有返回结果，可能是网络问题
          activity.showShortToast("网络异常,请重试！");
        }
        break;

      // ========== 消息类型4：认证提交完成 ==========
      // 当整个认证信息上传完成后，会发送这个消息来更新UI
      case 4:
        // 隐藏加载动画
        activity.dismissLoadingDialog();
        
        // 检查是否有返回结果
        if (!"".equals(activity.requestResult)) {
          // 解析服务器返回的数据
          AuthResponse authResponse = RealNameRegParser.parseRealNameReg(activity.requestResult);
          
          // 准备跳转到结果页面的Intent和数据
          Intent intent = new Intent();
          // The keys result, remsg, logo and flag reach RegisteAuthResult inside the single extra
          // msg.
          Bundle bundle = new Bundle();
          
          // 检查认证是否成功（返回码为0000表示成功）
          if ("0000".equals(authResponse.getCode())) {
            // In the apply-card flow a successful reply leaves the bundle empty, because that case
            // opens the card application instead of the result screen.
            if(!activity.isApplyCard){
              UserAccountActivity.setQueryFlag(activity.activityContext, "");
              
              // 准备成功提示信息
              String successMessage = "实名认证申请提交成功。";
              bundle.putString("result", successMessage);

              // 详细的成功说明
              String detailsMessage = "资料提交成功，我们会在2天内审核，通过后提升您的账户等级，谢谢您的支持！";
              bundle.putString("remsg", detailsMessage);

              // 成功的标题
              String successTitle = "认证成功";
              bundle.putString("logo", successTitle);

              // 成功的标记
              String successFlag = "success";
              bundle.putString("flag", successFlag);
            }
            
            // Runs on every success, including the apply-card flow.
            activity.account.setAuthState("03");
            
          } else {
            // 认证失败，准备失败提示信息
            String failureMessage = "实名认证申请提交失败。";
            bundle.putString("result", failureMessage);
            // remsg carries the server's failure text, while the success branch uses a fixed text.
            bundle.putString("remsg", authResponse.getMessage());

            // 失败的标记
            String failedFlag = "failed";
            bundle.putString("flag", failedFlag);

            // 失败的标题
            String failedTitle = "认证失败";
            bundle.putString("logo", failedTitle);
          }
          
          // 将数据放入Intent
          intent.putExtra("msg", bundle);
          
          // 如果是申请卡片流程且认证成功
          if (activity.isApplyCard && "0000".equals(authResponse.getCode())) {
            activity.openApplyCardActivity();
          } else {
            // 否则，跳转到认证结果页面，显示成功或失败
            intent.setClass(activity.activityContext, RegisteAuthResult.class);
            activity.startActivity(intent);
          }
        } else {
          // 没有返回结果，网络问题
          activity.showShortToast("网络异常,请重试！");
        }
        break;
    }
  }
}
