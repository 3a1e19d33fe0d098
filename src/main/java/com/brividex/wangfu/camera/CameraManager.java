package com.brividex.wangfu.camera;

import android.content.Context;
import android.hardware.Camera;
import android.view.SurfaceHolder;

import java.io.IOException;

/**
 * The zxing Android sample's camera manager, written small on android.hardware.Camera: opens the
 * back camera on the scan screen's surface and hands single preview frames to the decoder.
 */
public final class CameraManager {
	private static CameraManager instance;
	private Camera camera;
	private boolean previewing;

	public static void init(Context context) {
		if (instance == null)
			instance = new CameraManager();
	}

	public static CameraManager get() {
		return instance;
	}

	public void openDriver(SurfaceHolder holder) throws IOException {
		if (camera == null) {
			camera = Camera.open();
			if (camera == null)
				throw new IOException("no camera");
			camera.setPreviewDisplay(holder);
		}
	}

	public void closeDriver() {
		if (camera != null) {
			stopPreview();
			camera.release();
			camera = null;
		}
	}

	public void startPreview() {
		if (camera != null && !previewing) {
			camera.startPreview();
			previewing = true;
		}
	}

	public void stopPreview() {
		if (camera != null && previewing) {
			camera.setOneShotPreviewCallback(null);
			camera.stopPreview();
			previewing = false;
		}
	}

	/** The next preview frame goes to the callback once. */
	public void requestPreviewFrame(Camera.PreviewCallback callback) {
		if (camera != null && previewing)
			camera.setOneShotPreviewCallback(callback);
	}
}
