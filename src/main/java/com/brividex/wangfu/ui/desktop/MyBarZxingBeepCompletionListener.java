/*
 * Rewinds the MediaPlayer to position 0 when playback ends, so the next start() plays the beep
 * from the beginning.
 */
package com.brividex.wangfu.ui.desktop;

import android.media.MediaPlayer;

final class MyBarZxingBeepCompletionListener implements MediaPlayer.OnCompletionListener {
    final MyBarZxingActivity activity;
    
    MyBarZxingBeepCompletionListener(MyBarZxingActivity activity) {
        this.activity = activity;
    }
    
	public void onCompletion(MediaPlayer mediaPlayer) {
		mediaPlayer.seekTo(0);
	}
}
