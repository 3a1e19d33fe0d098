package com.brividex.wangfu.util;

import android.graphics.Camera;
import android.graphics.Matrix;
import android.view.animation.Animation;
import android.view.animation.Transformation;

/** Turns a view about its vertical axis through (centerX, centerY); reverse moves it away, else towards the viewer. */
public class FlipAnimation extends Animation {

	private static final float DEPTH = 300f;
	private final float from, to, centerX, centerY;
	private final boolean reverse;
	private Camera camera;

	public FlipAnimation(float from, float to, float centerX, float centerY, boolean reverse) {
		this.from = from;
		this.to = to;
		this.centerX = centerX;
		this.centerY = centerY;
		this.reverse = reverse;
	}

	@Override
	public void initialize(int width, int height, int parentWidth, int parentHeight) {
		super.initialize(width, height, parentWidth, parentHeight);
		camera = new Camera();
	}

	@Override
	protected void applyTransformation(float t, Transformation trans) {
		Matrix matrix = trans.getMatrix();
		camera.save();
		camera.translate(0f, 0f, DEPTH * (reverse ? t : 1f - t));
		camera.rotateY(from + (to - from) * t);
		camera.getMatrix(matrix);
		camera.restore();
		matrix.preTranslate(-centerX, -centerY);
		matrix.postTranslate(centerX, centerY);
	}
}
