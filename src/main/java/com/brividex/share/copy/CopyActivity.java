/*
 * Has no layout of its own: onCreate does the whole job and finishes, so starting the activity is
 * its only entry point.
 */
package com.brividex.share.copy;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.widget.Toast;

/** Copies extra shareContent to the clipboard, then closes. */
public class CopyActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        // A missing extra gives null here, which is passed on as the clip text.
        clipboard.setPrimaryClip(ClipData.newPlainText("share", getIntent().getStringExtra("shareContent")));
        Toast.makeText(this, "已复制到剪贴板", Toast.LENGTH_SHORT).show();
        finish();
    }
}
