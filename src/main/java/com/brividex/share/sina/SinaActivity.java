package com.brividex.share.sina;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/** Stand-in for the Weibo share SDK screen: hands extra shareContent on with a share intent. */
public class SinaActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, getIntent().getStringExtra("shareContent"));
        startActivity(Intent.createChooser(intent, "分享到新浪微博"));
        finish();
    }
}
