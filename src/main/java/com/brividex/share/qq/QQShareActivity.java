package com.brividex.share.qq;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * Stand-in for the QQ share SDK screen: hands title, shareContent and targetUrl (extras) on with an
 * Android share intent, then closes.
 */
public class QQShareActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent in = getIntent();
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, in.getStringExtra("title"));
        intent.putExtra(Intent.EXTRA_TEXT, in.getStringExtra("title") + in.getStringExtra("shareContent") + " "
                + in.getStringExtra("targetUrl"));
        startActivity(Intent.createChooser(intent, "分享到QQ"));
        finish();
    }
}
