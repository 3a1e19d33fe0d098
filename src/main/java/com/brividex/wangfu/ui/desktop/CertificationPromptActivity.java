/*
 * Shows a help text and a sample picture for one certification upload field, chosen by matching
 * the int "viewid" extra against seven view ids.
 */
package com.brividex.wangfu.ui.desktop;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.brividex.wangfu.R;
import com.brividex.wangfu.ui.BaseActivity;

/**
 * 认证提示Activity
 */
public class CertificationPromptActivity extends BaseActivity {

	private TextView promptText;
	private ImageView promptImage;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		super.setContentView(R.layout.certification_help);

		promptText = (TextView) findViewById(R.id.tv_prompt_content);
		promptImage = (ImageView) findViewById(R.id.iv_img);

		Intent intent = getIntent();
		// A missing extra reads as 0, which matches no case, so the text and image keep their
		// layout defaults.
		int viewId = intent.getIntExtra("viewid", 0);
		// Switching on R.id values compiles only while they are constant fields, as they are in an
		// application module.
		switch (viewId) {
		// The tv_sfzz1 and tv_sfzb1 cases share one text and differ only in the drawable shown.
		case R.id.tv_sfzz1:
			promptText.setText("  请上传清晰彩色原件电子版，可以是扫描或者数码拍摄照片。仅支持.jpg.jpeg的图片格式。");
			promptImage.setImageResource(R.drawable.identity_card_front);
			break;
		case R.id.tv_sfzb1:
			promptText.setText("  请上传清晰彩色原件电子版，可以是扫描或者数码拍摄照片。仅支持.jpg.jpeg的图片格式。");
			promptImage.setImageResource(R.drawable.identity_card_back);
			break;
		case R.id.tv_sfzs1:
			promptText.setText("  身份证正面头部照，把身份证放在下巴处拍摄请确保身份证上的姓名、号码清晰!");
			promptImage.setImageResource(R.drawable.identity_card);
			break;
		case R.id.tv_huixiangzheng:
			promptText.setText("  若有则上传，回乡证或手持身份证必须上传一个，也可以都上传。");
			promptImage.setImageResource(R.drawable.huixiangzheng);
			break;
		case R.id.tv_hz:
			promptText.setText("  请上传清晰彩色原件电子版，可以是扫描件或者数码拍摄照片。仅支持.jpg .jpeg 的图片格式");
			promptImage.setImageResource(R.drawable.huzhao);
			break;
		case R.id.tv_rjzm:
			promptText.setText("  若有则上传，仅支持.jpg .jpeg的图片格式。");
			promptImage.setImageResource(R.drawable.rujingzhengming);
			break;
		case R.id.tv_tbz:
			promptText.setText("  台胞证或手持身份证必须上传一个，也可以都上传。仅支持.jpg .jpeg的图片格式。");
			promptImage.setImageResource(R.drawable.taibaozheng);
			break;
		default:
			break;
		}
	}
}
