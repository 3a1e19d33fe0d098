/*
 * Waits for the splash animation to end and then calls SplashActivity.goToLogin; start and repeat
 * events do nothing.
 */
package com.brividex.wangfu.ui;

import android.view.animation.Animation;

/**
 *事件监听器:Splash动画监听
 *
 */
    final class SplashAnimationListener implements Animation.AnimationListener {
        final SplashActivity splashActivity;

    SplashAnimationListener(SplashActivity splashActivity) {
        this.splashActivity = splashActivity;
    }

    public void onAnimationStart(Animation paramAnimation) {

    }

    public void onAnimationEnd(Animation paramAnimation) {
        // 动画结束后跳转到下一页面
        SplashActivity.goToLogin(this.splashActivity);
    }

    public void onAnimationRepeat(Animation paramAnimation) {

    }
}
