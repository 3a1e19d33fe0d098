/*
 * Shown after a timeout: its button goes to login through LoginRedirectListener, and the back key
 * asks whether to quit, wiring ExitClickListener and CancelClickListener to the dialog's two
 * buttons.
 */
package com.tools.widget.timeout;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.Button;

import com.brividex.wangfu.R;
import com.brividex.wangfu.ui.BaseActivity;

/*超时跳转引导*/
public class TimeOutActivity extends Activity {

    Button loginButton;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.timeout);
        loginButton = (Button) findViewById(R.id.timeout_btn_login);
        loginButton.setOnClickListener(new LoginRedirectListener(this));
    }
    
    @Override 
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A repeat count of zero means holding the back key opens the dialog only once.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            BaseActivity.showTwoButtonDialog(this, "您确定要退出示例钱包吗？", "确定", "取消", new ExitClickListener(this), new CancelClickListener(this));
        }
        return false;
    }
}
