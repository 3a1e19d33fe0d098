/*
 * Records finger strokes into an offscreen white bitmap, so a signature can be read back with
 * getBitmap. Touch events build a Path that onDraw paints over the bitmap. When the finger lifts,
 * the path is drawn into the bitmap and reset. isDrawn tells whether anything was touched since
 * the last clear, and a static soft-reference map caches one bitmap by key.
 */
package com.brividex.wangfu.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;

import java.lang.ref.SoftReference;
import java.util.HashMap;

public final class SignatureView extends View {
	static HashMap bitmapCache;
	private Bitmap bitmap;
	private Canvas canvas;
	private Context context;
	private boolean drawn;
	private float lastX;
	private float lastY;
	private Paint paint;
	private Path path;

	public SignatureView(Context context) {
		super(context);
		drawn = false;
		this.context = context;
		DisplayMetrics displaymetrics = this.context.getResources()
				.getDisplayMetrics();
		paint = new Paint();
		paint.setAntiAlias(true);
		paint.setStrokeWidth(5F);
		paint.setStyle(android.graphics.Paint.Style.STROKE);
		paint.setColor(0xff000000);
		path = new Path();
		// Starts at the display's pixel size; onSizeChanged replaces it only when the view is
		// larger in either dimension.
		bitmap = Bitmap.createBitmap(displaymetrics.widthPixels,
				displaymetrics.heightPixels, android.graphics.Bitmap.Config.ARGB_8888);
		canvas = new Canvas(bitmap);
		canvas.drawColor(-1);
	}

	public static Bitmap getCachedBitmap(String s) {
		if (bitmapCache != null && bitmapCache.containsKey(s))
			return (Bitmap) ((SoftReference) bitmapCache.get(s)).get();
		else
			return null;
	}

	/**
	 * The map is cleared before each put, so it holds at most one entry; getCachedBitmap returns
	 * null for other keys or once the soft reference is cleared.
	 */
	public static void cacheBitmap(Bitmap bitmap1, String s) {
		if (bitmapCache == null)
			bitmapCache = new HashMap();
		else
			bitmapCache.clear();
		bitmapCache.put(s, new SoftReference(bitmap1));
	}

	public final boolean isDrawn() {
		return drawn;
	}

	public final Bitmap getBitmap() {
		return bitmap;
	}

	public final void clearCanvas() {
		if (canvas != null) {
			canvas.drawPaint(paint);
			paint.setColor(0xff000000);
			canvas.drawColor(-1);
			drawn = false;
			invalidate();
		}
	}

	protected final void onDraw(Canvas canvas1) {
		canvas1.drawBitmap(bitmap, 0.0F, 0.0F, null);
		canvas1.drawPath(path, paint);
	}

	protected final void onSizeChanged(int i, int j, int k, int l) {
		int i1;
		int j1;
		if (bitmap != null)
			i1 = bitmap.getWidth();
		else
			i1 = 0;
		if (bitmap != null)
			j1 = bitmap.getHeight();
		else
			j1 = 0;
		// Example: a 1080 by 1920 bitmap and a 1080 by 1500 view keep the old bitmap, while a
		// 1200-wide view gets a new one with the old pixels copied to its top-left corner.
		if (i1 < i || j1 < j) {
			Bitmap bitmap1 = Bitmap.createBitmap(i, j,
					android.graphics.Bitmap.Config.ARGB_8888);
			Canvas canvas1 = new Canvas();
			canvas1.setBitmap(bitmap1);
			if (bitmap != null)
				canvas1.drawBitmap(bitmap, 0.0F, 0.0F, null);
			bitmap = bitmap1;
			canvas = canvas1;
		}
	}

	public final boolean onTouchEvent(MotionEvent motionevent) {
		float f;
		float f1;
		f = motionevent.getX();
		f1 = motionevent.getY();
		// Actions 0, 1 and 2 are down, up and move. Each move adds a quadratic segment that uses
		// the previous point as its control point, and returning true keeps the rest of the
		// gesture coming.
		switch (motionevent.getAction()) {
		case 0:
			lastX = f;
			lastY = f1;
			path.moveTo(lastX, lastY);
			drawn = true;
			break;

		case 2:
			path.quadTo(lastX, lastY, f, f1);
			lastX = f;
			lastY = f1;
			break;

		case 1:
			canvas.drawPath(path, paint);
			path.reset();
			drawn = true;
			break;
		}
		invalidate();
		return true;
	}
}
