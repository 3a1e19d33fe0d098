/*
 * Draws a shared bitmap rotated by 22.5 degrees more on each draw, pausing 80 ms and then
 * invalidating itself, so the view keeps redrawing as a spinning progress image. The bitmap and
 * matrix are static, so every instance shares them. The two-argument constructor creates them
 * once, scaling the image to the screen width.
 */
package com.tools.widget.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.TextView;

import com.brividex.wangfu.util.DialogUtil;

/**
 * 自定义进度
 */
@SuppressLint("DrawAllocation")
public class CustomProgress extends TextView {

	Paint p =new Paint();//创建画笔           
	public CustomProgress(Context context) {
		super(context);
	}

	/**
	 * Static, so it is loaded and scaled only once per process, then reused by every later
	 * instance.
	 */
	static Bitmap bitmap;
    static Matrix matrix;
	public CustomProgress(Context context, AttributeSet attrs) {
		super(context, attrs);
		if (bitmap == null) {
			bitmap = DialogUtil.loadBitmap(context, "progress");
			int width = DialogUtil.getScreenWidth();
			// Keeps the image's aspect ratio with integer math; a 200x100 image on a 1080-wide
			// screen gives 1080*100/200 = 540.
			int height = width * bitmap.getHeight() / bitmap.getWidth();
			bitmap = Bitmap.createScaledBitmap(bitmap, width, height, true);
		}
		if (matrix == null) {
			matrix = new Matrix();
		}
	}

	public CustomProgress(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}


	@Override
	public void onDraw(Canvas canvas) {
		p.setAntiAlias(true); //提高抗锯齿
		p.setColor(Color.WHITE); //设置进度图形颜色
		p.setFilterBitmap(true);
		matrix.setRotate(angle,bitmap.getWidth() >>1,bitmap.getHeight() >> 1);
		matrix.postTranslate(0, 0);
		// 22.5 is exact in float, so after 16 steps the angle reaches exactly 360 and resets to 0.
		angle+=22.5;
		if (angle == 360) {
			angle = 0;
		}
		canvas.drawBitmap(bitmap, matrix, p);
		// 暂停后重绘，形成旋转动画
		try{
			Thread.sleep(80);
		}catch (InterruptedException e){
			DialogUtil.log();
		}
		// Schedules the next onDraw, so the loop continues about every 80 ms while the view is
		// shown.
		invalidate();
	}

	private float angle;//旋转角度
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Ignores the parent's specs; the view is always exactly the scaled bitmap's size.
		setMeasuredDimension(bitmap.getWidth(), bitmap.getHeight());
	}

	
}
