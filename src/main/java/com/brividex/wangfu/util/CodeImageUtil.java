package com.brividex.wangfu.util;

import android.graphics.Bitmap;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;

/** Card-number images drawn with zxing. */
public final class CodeImageUtil {

	public static Bitmap createQrCode(String text) throws WriterException {
		return draw(new MultiFormatWriter().encode(text, BarcodeFormat.QR_CODE, 400, 400));
	}

	public static Bitmap createBarCode(String text) throws WriterException {
		return draw(new MultiFormatWriter().encode(text, BarcodeFormat.CODE_128, 600, 150));
	}

	private static Bitmap draw(BitMatrix m) {
		int w = m.getWidth(), h = m.getHeight();
		int[] pixels = new int[w * h];
		for (int y = 0; y < h; y++)
			for (int x = 0; x < w; x++)
				pixels[y * w + x] = m.get(x, y) ? 0xFF000000 : 0xFFFFFFFF;
		return Bitmap.createBitmap(pixels, w, h, Bitmap.Config.ARGB_8888);
	}
}
