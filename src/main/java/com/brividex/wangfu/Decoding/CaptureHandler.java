/*
 * Scans one preview frame at a time. requestPreviewFrame arms a one-shot camera callback,
 * onPreviewFrame posts that frame to the decode thread, and decode sends DECODED or FAILED back to
 * this handler. handleMessage then hands a result to the activity, or after a failure requests the
 * next frame, so the loop continues only through failures. quitSynchronously stops the loop by
 * clearing running, stopping the preview, ending the decode thread and dropping queued result
 * messages.
 */
package com.brividex.wangfu.Decoding;

import android.hardware.Camera;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import com.brividex.wangfu.camera.CameraManager;
import com.brividex.wangfu.ui.desktop.MyBarZxingActivity;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.util.Hashtable;
import java.util.Vector;

/**
 * The zxing Android sample's capture handler, written small on zxing core: preview frames are
 * decoded on a worker thread; a read code goes to MyBarZxingActivity.handleDecode, otherwise the
 * next frame is requested.
 */
public final class CaptureHandler extends Handler implements Camera.PreviewCallback {
	/**
	 * Message codes the decode thread posts back to this handler's looper.
	 */
	private static final int DECODED = 1, FAILED = 2;
	private final MyBarZxingActivity activity;
	/**
	 * decode uses the reader only on the decode thread; the constructor sets its hints before that
	 * thread starts.
	 */
	private final MultiFormatReader reader = new MultiFormatReader();
	private final HandlerThread decodeThread = new HandlerThread("decode");
	private final Handler decodeHandler;
	/**
	 * Cleared by quitSynchronously so that results arriving after shutdown are ignored.
	 */
	private boolean running = true;

	public CaptureHandler(MyBarZxingActivity activity, Vector<BarcodeFormat> formats, String charset) {
		this.activity = activity;
		Hashtable<DecodeHintType, Object> hints = new Hashtable<DecodeHintType, Object>();
		if (formats != null && !formats.isEmpty())
			hints.put(DecodeHintType.POSSIBLE_FORMATS, formats);
		if (charset != null)
			hints.put(DecodeHintType.CHARACTER_SET, charset);
		reader.setHints(hints);
		decodeThread.start();
		decodeHandler = new Handler(decodeThread.getLooper());
		CameraManager.get().startPreview();
		restartPreviewAndDecode();
	}

	@Override
	public void onPreviewFrame(final byte[] data, Camera camera) {
		if (data == null || camera == null)
			return;
		// The size is read now and captured in the runnable, so the worker never touches the
		// camera itself.
		final Camera.Size size = camera.getParameters().getPreviewSize();
		decodeHandler.post(new Runnable() {
			public void run() {
				decode(data, size.width, size.height);
			}
		});
	}

	private void decode(byte[] data, int width, int height) {
		Result result = null;
		try {
			// Decodes the full frame as luminance, cropped from 0,0 to width by height and not
			// mirrored.
			result = reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(
					new PlanarYUVLuminanceSource(data, width, height, 0, 0, width, height, false))));
		} catch (Exception e) {
			// no code in this frame
		} finally {
			// Resetting in finally clears the reader's state after every frame, found or not.
			reader.reset();
		}
		// A null result means no code was found; FAILED makes handleMessage request another frame.
		obtainMessage(result != null ? DECODED : FAILED, result).sendToTarget();
	}

	@Override
	public void handleMessage(Message msg) {
		// Messages already queued when quitSynchronously ran are dropped here.
		if (!running)
			return;
		if (msg.what == DECODED)
			activity.handleDecode((Result) msg.obj, null);
		else
			CameraManager.get().requestPreviewFrame(this);
	}

	public void restartPreviewAndDecode() {
		CameraManager.get().requestPreviewFrame(this);
		activity.drawViewfinder();
	}

	public void quitSynchronously() {
		running = false;
		CameraManager.get().stopPreview();
		decodeThread.quit();
		try {
			// Waits at most 500 ms for the decode thread; anything it posts later is ignored
			// because running is false.
			decodeThread.join(500);
		} catch (InterruptedException e) {
			// leave it
		}
		removeMessages(DECODED);
		removeMessages(FAILED);
	}
}
