/*
 * Shows a startup image, prepares an image cache folder and then either checks for an update or
 * plays a short fade, depending on network state. onCreate picks a gpay folder on external storage
 * when it is mounted, else under the app cache, and reads the last image URL saved in
 * SharedPreferences. With no active or connecting network it runs a one-second fade whose
 * SplashAnimationListener takes over afterwards; otherwise CheckUpdateTask runs. goToLogin opens
 * LoginActivity with a left-slide and finishes the splash.
 */
package com.brividex.wangfu.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Environment;
import android.view.KeyEvent;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;

import com.brividex.wangfu.R;
import com.brividex.wangfu.ui.version.CheckUpdateTask;

import java.io.File;

public class SplashActivity extends BaseActivity {

	/**
	 * 要显示的启动图片
	 */
	private ImageView splashImage;
	private com.b.a.a.a_2 requestHelper;
	
	private final String imageUrl = "http://www.startimg.example/cms/www/apps/cashStartImg.html";//从server端获取的显示在首页上的资源图片
	/**
	 * 缓存下载的图片的目录
	 */
	public String cacheDir;
	private final String prefsName = "epay_global_pay";
	private final String imageUrlKey = "home_page_image_url_key";
	private SharedPreferences prefs;
	private SharedPreferences.Editor prefsEditor;
	
	private String cachedImageUrl;
	
	
	public SplashActivity() {
		requestHelper = new com.b.a.a.a_2();
	}

	/**
	 * 跳转到登录页面
	 */
	public static void goToLogin(SplashActivity activity) {
		activity.startActivityWithAnim(LoginActivity.class);
		activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
		activity.finish();
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_splash);
		
		splashImage = (ImageView)findViewById(R.id.splashIv);
		
		//创建图片的缓存目录
		String chcheDirStr;
		boolean sdcardExit = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
		if (sdcardExit) {
			chcheDirStr = Environment.getExternalStorageDirectory() + File.separator + "gpay";
		} else {
			chcheDirStr = getCacheDir().getAbsolutePath() + File.separator + "gpay";
		}
		
		File cacheDir = new File(chcheDirStr);
		
		if (!cacheDir.exists()) {
			cacheDir.mkdirs();
		}
		
		this.cacheDir = chcheDirStr;
		
		
		//读取保存的上次请求返回的图片路径
		prefs = getSharedPreferences(prefsName, MODE_PRIVATE);
		prefsEditor = prefs.edit();
		
		// Empty string when no URL has been saved yet.
		cachedImageUrl = prefs.getString(imageUrlKey, "");
		
		
		splashImage.setImageResource(R.drawable.loading);
		
		//检查网络连接
		ConnectivityManager conMan = (ConnectivityManager)getSystemService(Context.CONNECTIVITY_SERVICE);
		boolean isAvailable = true;
		final NetworkInfo activeNetInfo = conMan.getActiveNetworkInfo();
		// A network that is still connecting counts as available, so it goes to the update check.
		if (activeNetInfo == null || !activeNetInfo.isConnectedOrConnecting()) {
			isAvailable = false;
		}
		
		if(!isAvailable) {//如果网络不可用
			// Fades from 0.8 to full opacity over 1000 ms before the listener runs.
			AlphaAnimation anima = new AlphaAnimation(0.8f, 1.0f);
			anima.setDuration(1000);
			findViewById(R.id.startView).startAnimation(anima);
			anima.setAnimationListener(new SplashAnimationListener(this));
		} else {//如果网络可用
			CheckUpdateTask cut = new CheckUpdateTask(this);
			cut.execute();
		}
		
		
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first Back press finishes the splash; auto-repeated key events get the default
		// handling.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
