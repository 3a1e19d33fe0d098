/*
 * Renders the "result" extra of the launching intent as HTML, resolving its images through
 * DrawableImageGetter, and keeps the "paramValue" extra. commit(View) shows a loading dialog and
 * starts a RealNameRegisterThread built with this activity. The handler and the image getter are
 * field initializers, so they exist before onCreate runs.
 */
package com.brividex.wangfu.ui.desktop;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.brividex.wangfu.R;
import com.brividex.wangfu.ui.BaseActivity;
import com.brividex.wangfu.util.DialogUtil;

/**
 * 认证信息确认Activity
 *
 */
public class AuthConfirmActivity extends BaseActivity {

	String confirmResult;
	String paramValue;
	Handler handler = new AuthConfirmHandler(this, (byte) 0);

	Html.ImageGetter imageGetter = new DrawableImageGetter(this);

	/**
	 * 提交方法
	 *
	 * @param view
	 *            the view
	 */
	public void commit(View view) {
		showLoadingDialog();
		RealNameRegisterThread thread = new RealNameRegisterThread(this);
		thread.start();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_person_auth_confirm);

		Intent intent = getIntent();
		// getExtras() is dereferenced without a check, so the launching intent must carry extras.
		String confirm_result = intent.getExtras().getString("result");

		String logText = "confirm_result------->" + confirm_result;

		DialogUtil.log();

		paramValue = intent.getExtras().getString("paramValue");

		TextView resultView = (TextView) findViewById(R.id.result);
		resultView.setText(Html.fromHtml(confirm_result, imageGetter,
				null));
	}
}
