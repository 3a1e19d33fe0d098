package com.brividex.share.wechat;

import android.app.Activity;
import android.content.Intent;

/**
 * Stand-in for the WeChat share SDK: hands the title, text and link on with an Android share
 * intent (kind "favourite" = chat, "timeline" = moments; the system chooser picks the app).
 */
public final class ShareChannelLauncher {
    private final Activity activity;

    public ShareChannelLauncher(Activity activity) {
        this.activity = activity;
    }

    public void share(String kind, String url, String title, String text) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, title);
        intent.putExtra(Intent.EXTRA_TEXT, text + " " + url);
        activity.startActivity(Intent.createChooser(intent, "timeline".equals(kind) ? "分享到朋友圈" : "分享给微信好友"));
    }
}
