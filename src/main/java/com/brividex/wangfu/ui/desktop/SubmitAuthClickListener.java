/*
 * Validates the authentication form when the submit view is clicked and, if every check for the
 * current layout passes, builds an HTML summary and starts the background submission. Text values
 * are read from the inputs into activity fields, while photo slots come from path fields that
 * AuthResultHandler fills after each upload. layoutResId selects the rules: mainland adds
 * phone-length, ID-format, date and handheld-photo checks. Ganao and taiwan need a handheld or
 * card photo and pair the card number with its photo. Other needs passport and entry photos. The
 * summary is left in activity.messageBuilder, and SubmitAuthThread later posts code 4 to the
 * handler.
 */
package com.brividex.wangfu.ui.desktop;

import android.text.TextUtils;
import android.view.View;

import com.brividex.wangfu.R;
import com.brividex.wangfu.util.RegexUtil;
import com.brividex.wangfu.util.StringUtil;

/**
 * 提交认证按钮的点击监听器
 * 职责：收集并验证所有认证信息，验证通过后上传到服务器
 */
final class SubmitAuthClickListener implements View.OnClickListener{
  final RegisterPersonAuthActivity activity;

  SubmitAuthClickListener(RegisterPersonAuthActivity activity){
    this.activity = activity;
  }

  /**
   * Checks run in a fixed order and the first failure shows a toast and returns, so the user sees
   * one problem per click and nothing is sent. Only a click that passes every check for its layout
   * reaches markSenior, the loading dialog and SubmitAuthThread.
   */
  @Override
  public final void onClick(View v) {
    // Rebuilt on every click so an earlier, aborted attempt leaves no partial HTML.
    // uploadInProgress is reset because the ganao and taiwan sections use it as an
    // either-half-given flag.
    activity.messageBuilder = new StringBuilder();
    activity.messageBuilder.append("<html><head></head><body>");
    activity.uploadInProgress = false;

    // 获取用户输入的所有信息
    activity.userName = activity.userNameInput.getText().toString();           // 中文名
    // None of these values is trimmed, so a value made of spaces passes the empty checks below;
    // only the address check trims.
    activity.legalPersonName = activity.englishNameInput.getText().toString(); // 持卡人姓名
    activity.certId = activity.certIdInput.getText().toString();               // 证件号码
    activity.telNo = activity.contactInput.getText().toString();               // 联系方式
    activity.address = activity.addressInput.getText().toString();             // 住址
    activity.profession = activity.professionInput.getText().toString();       // 职业

    // ========== 第1步：验证中文名 ==========
    if("".equals(activity.userName)) {
      activity.showShortToast("中文名不能为空");
      return;
    }
    // The Chinese-character test runs only on a non-empty name, so each rule gets its own toast.
    if(!RegisterPersonAuthActivity.isChineseText(activity.userName)) {
      activity.showShortToast("中文名不能含有非中文字符");
      return;
    }
    // Each entry is HTML-escaped and appended only after its own checks pass.
    activity.messageBuilder.append("真实姓名：" + TextUtils.htmlEncode(activity.userName) + "<br><br>");

    // ========== 第2步：验证持卡人姓名 ==========
    if("".equals(activity.legalPersonName)) {
      activity.showShortToast("持卡人名不能为空");
      return;
    }
    activity.messageBuilder.append("持卡人姓名：" + TextUtils.htmlEncode(activity.legalPersonName) + "<br><br>");

    // ========== 第3步：验证职业 ==========
    if("".equals(activity.profession)) {
      activity.showShortToast("职业不能为空");
      return;
    }
    if(RegisterPersonAuthActivity.hasSpecialChars(activity.profession)) {
      activity.showShortToast("职业不能含有特殊字符");
      return;
    }
    activity.messageBuilder.append("职业：" + TextUtils.htmlEncode(activity.profession) + "<br><br>");

    // ========== 第4步：验证联系方式 ==========
    if(TextUtils.isEmpty(activity.telNo)){
      activity.showShortToast("联系方式不能为空");
      return;
    }
    // 大陆户口的联系方式必须是11位
    if(activity.layoutResId == R.layout.certification_mainland && activity.telNo.length() != 11) {
      activity.showShortToast("联系方式格式不正确，请重新输入");
      return;
    }
    activity.messageBuilder.append("联系方式：" + TextUtils.htmlEncode(activity.telNo) + "<br><br><hr>");

    // ========== 第5步：验证证件号码 ==========
    if("".equals(activity.certId)){
      activity.showShortToast("证件号码不能为空");
      return;
    }
    // 大陆户口的证件号码必须是18位（或15位）
    if(!RegexUtil.matches("(^\\d{15}$)|(\\d{17}(?:\\d|x|X)$)", activity.certId) && activity.layoutResId == R.layout.certification_mainland) {
      activity.showShortToast("证件号码格式不正确，请重新输入");
      return;
    }
    if(RegisterPersonAuthActivity.hasSpecialChars(activity.certId)) {
      activity.showShortToast("证件号码不能含有特殊字符");
      return;
    }
    activity.messageBuilder.append("证件号码：" + TextUtils.htmlEncode(activity.certId) + "<br><br>");

    // ========== 第6步：验证证件有效期（仅大陆户口需要） ==========
    if(activity.layoutResId == R.layout.certification_mainland){
      if(TextUtils.isEmpty(activity.certEndDatePrefix)){
        activity.showShortToast("起始日期不能为空");
        return;
      }
      if (TextUtils.isEmpty(activity.certEndDateSuffix)) {
        activity.showShortToast("结束日期不能为空");
        return;
      }
      activity.messageBuilder.append("证件有效期："+TextUtils.htmlEncode(activity.certEndDatePrefix)+"-"+TextUtils.htmlEncode(activity.certEndDateSuffix)+"<br><br>");
    }

    // ========== 第7步：验证住址 ==========
    if(activity.address == null || TextUtils.isEmpty(activity.address.trim())){
      activity.showShortToast("住址不能为空");
      return;
    }
    if(RegisterPersonAuthActivity.hasSpecialChars(activity.address)) {
      activity.showShortToast("住址不能含有特殊字符");
      return;
    }
    activity.messageBuilder.append("住址："+TextUtils.htmlEncode(activity.address)+"<br><br>");

    // ========== 第8步：验证证件照片 ==========
    // 根据不同的认证类型，验证不同的证件照片

    // 非国外户口需要：身份证正面照和反面照
    if(activity.layoutResId != R.layout.certification_other){
      if(StringUtil.isEmpty(activity.nameText)){
        activity.showShortToast("身份证正面照不能为空");
        return;
      }
      if(StringUtil.isEmpty(activity.cardNumber)){
        activity.showShortToast("身份证背面照不能为空");
        return;
      }
      activity.messageBuilder.append("身份证正面照："+"<img src=\""+ activity.nameText +"\"/>"+"<br><br>");
      activity.messageBuilder.append("身份证反面照："+"<img src=\""+ activity.cardNumber +"\"/>"+"<br><br>");
    }

    // 大陆户口还需要：手持身份证照
    if(activity.layoutResId == R.layout.certification_mainland){
      if(StringUtil.isEmpty(activity.expiryText)){
        activity.showShortToast("手持身份证照不能为空");
        return;
      }
      activity.messageBuilder.append("手持身份证正面照："+"<img src=\""+ activity.expiryText +"\"/>"+"<br><br>");
    }

    // 港澳户口的特殊验证
    if(activity.layoutResId == R.layout.certification_ganao){
      // 港澳需要验证回乡证号码和回乡证照片
      if(StringUtil.isEmpty(activity.expiryText)
          && StringUtil.isEmpty(activity.taiwanFlag)){
        // Ganao passes this check if either the handheld photo (expiryText) or the return-card
        // photo (taiwanFlag) exists.
        activity.showShortToast("回乡证照和手持身份证照不能都为空");
        return;
      } else {
        // 验证手持身份证照
        if(!StringUtil.isEmpty(activity.expiryText)) {
          activity.messageBuilder.append("手持身份证正面照："+"<img src=\""+ activity.expiryText +"\"/>"+"<br><br>");
        }
        
        // 验证回乡证号码格式
        activity.customParamValue = activity.returnNumberInput.getText().toString();
        if (!StringUtil.isEmpty(activity.customParamValue)) {
          String regex = null;
          // The number pattern depends on regionLetter: H or M followed by ten digits. For
          // example, with H, H1234567890 passes and H123 fails. The failure toast is chosen by
          // comparing area with the HK and MO strings.
          if (activity.regionLetter.equals("H")) {
            regex = "^H\\d{10}";  // 香港回乡证号码：H+10位数字
          } else if (activity.regionLetter.equals("M")) {
            regex = "^M\\d{10}";  // 澳门回乡证号码：M+10位数字
          }
          if (!RegexUtil.matches(regex, activity.customParamValue)) {
            if (activity.area.equals(activity.getResources().getString(R.string.HK))) {
              activity.showShortToast("回乡证证号格式不对，香港回乡证号格式为：H+10位数字");
              return;
            }
            if (activity.area.equals(activity.getResources().getString(R.string.MO))) {
              activity.showShortToast("回乡证证号格式不对，澳门回乡证号格式为：M+10位数字");
              return;
            }
          } else {
            activity.messageBuilder.append("回乡证号码："+TextUtils.htmlEncode(activity.customParamValue)+"<br><br>");
          }
          // A non-empty number or photo sets uploadInProgress, which makes the other half of the
          // pair mandatory below.
          activity.uploadInProgress = true;
        }
        
        // 验证回乡证照片
        if (!StringUtil.isEmpty(activity.taiwanFlag)) {
          activity.messageBuilder.append("回乡证照："+"<img src=\""+ activity.taiwanFlag +"\"/>"+"<br><br>");
          activity.uploadInProgress = true;
        }
        
        // Number and photo are all-or-nothing: a return-card photo without a number shows the
        // missing-number toast. The flag is cleared afterwards so the taiwan section starts from
        // false.
        if (activity.uploadInProgress) {
          if (StringUtil.isEmpty(activity.taiwanFlag)) {
            activity.showShortToast("回乡照不能为空");
            return;
          } else if (StringUtil.isEmpty(activity.customParamValue)) {
            activity.showShortToast("回乡证号不能为空");
            return;
          }
          activity.uploadInProgress = false;
        }
      }
    }

    // 台胞户口的特殊验证
    if(activity.layoutResId == R.layout.certification_taiwan){
      // 台胞需要验证台胞证相关信息
      if(StringUtil.isEmpty(activity.expiryText)
          && StringUtil.isEmpty(activity.taiwanCardPhotoPath)){
        // Taiwan follows the same scheme with taiwanComNum and taiwanCardPhotoPath (state 8). One
        // of the handheld or card photos is needed, and the number and card photo must be given
        // together.
        activity.showShortToast("台胞证照和手持身份证照不能都为空");
        return;
      } else {
        // 验证手持身份证照
        if(!StringUtil.isEmpty(activity.expiryText)) {
          activity.messageBuilder.append("手持身份证正面照："+"<img src=\""+ activity.expiryText +"\"/>"+"<br><br>");
        }
        
        // 验证台胞证号码
        activity.taiwanComNum = activity.taiwanComNumInput.getText().toString();
        if (!StringUtil.isEmpty(activity.taiwanComNum)) {
          activity.messageBuilder.append("台胞证号码："+TextUtils.htmlEncode(activity.taiwanComNum)+"<br><br>");
          activity.uploadInProgress = true;
        }
        
        // 验证台胞证照片
        if (!StringUtil.isEmpty(activity.taiwanCardPhotoPath)) {
          activity.messageBuilder.append("台胞证照："+"<img src=\""+ activity.taiwanCardPhotoPath +"\"/>"+"<br><br>");
          activity.uploadInProgress = true;
        }
        
        if (activity.uploadInProgress) {
          if (StringUtil.isEmpty(activity.taiwanComNum)) {
            activity.showShortToast("台胞证证号不能为空");
            return;
          } else if (StringUtil.isEmpty(activity.taiwanCardPhotoPath)) {
            activity.showShortToast("台胞证照不能为空");
            return;
          }
          activity.uploadInProgress = false;
        }
      }
    }

    // 国外户口的验证
    if(activity.layoutResId == R.layout.certification_other){
      // 国外户口需要验证护照和入境证照
      if(StringUtil.isEmpty(activity.remarkText)){
        // The other layout skips the ID photos and instead needs the passport path (state 5,
        // remarkText) and the entry-certificate path (state 4, unusedTextL).
        activity.showShortToast("护照证照不能为空");
        return;
      }
      if(StringUtil.isEmpty(activity.unusedTextL)){
        activity.showShortToast("入境证照不能为空");
        return;
      }
      activity.messageBuilder.append("护照证照："+"<img src=\""+ activity.remarkText +"\"/>"+"<br><br>");
      activity.messageBuilder.append("入境证照："+"<img src=\""+ activity.unusedTextL +"\"/>"+"<br><br>");
    }

    // 完成消息构建
    activity.messageBuilder.append("</body></head></html>");
    
    // ========== 第9步：准备提交 ==========
    RegisterPersonAuthActivity.markSenior(activity);
    
    // 显示加载动画
    activity.showCancelableLoadingDialog(false);
    
    // ========== 第10步：在后台线程中上传到服务器 ==========
    new SubmitAuthThread(activity).start();
  }

}
