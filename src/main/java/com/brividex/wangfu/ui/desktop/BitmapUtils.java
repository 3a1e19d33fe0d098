/*
 * Helpers that shrink images or turn them into hex text. decodeSampledBitmapFromIntent reads the
 * image behind an intent's URI in two passes: it first gets the size, then decodes using a sample
 * size from computeInSampleSize. compressAndSaveBitmap lowers JPEG quality until the data is about
 * 100 KB and sends it through a file and back. bitmapToHexString encodes the full-quality JPEG
 * bytes from bitmapToJpegBytes.
 */
package com.brividex.wangfu.ui.desktop;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import com.brividex.wangfu.util.DialogUtil;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public final class BitmapUtils {

    // Grows the sample size until the decoded image has at most 384000 pixels.
    private static int computeInSampleSize(int width, int height) {
        int sampleSize = 1;
        // Images within 480 by 800 keep sample size 1. For 1200 wide by 1600 high the start is
        // round(1200/480)=3, and 1920000/9 is about 213333, so 3 is returned. For 2000 by 1000 the
        // start is round(1000/800)=1, and the loop climbs to 3.
        if (height > 800 || width > 480) {
            // The start can be 0, as for 1000 by 300 where round(300/800)=0; the float division by
            // zero gives infinity, so the loop still raises it to 1.
            if (width > height)
                sampleSize = Math.round((float) height / 800F);
            else
                sampleSize = Math.round((float) width / 480F);
            float f = width * height;
            for (; f / (sampleSize * sampleSize) > 384000F; sampleSize++) ;
            return sampleSize;
        }
        return sampleSize;
    }

    public static Bitmap decodeSampledBitmapFromIntent(Context context, Intent intent) {
        Bitmap bitmap = null;
        Uri uri = intent.getData();
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // This bounds-only pass allocates no pixels; it only fills outWidth and outHeight, and
            // the returned bitmap is null.
            options.inJustDecodeBounds = true;
            InputStream inputstream = context.getContentResolver().openInputStream(uri);
            bitmap = BitmapFactory.decodeStream(inputstream, null, options);
            inputstream.close();
            int i = options.outHeight;
            int j = options.outWidth;
            options.inSampleSize = computeInSampleSize(j, i);
            options.inJustDecodeBounds = false;
            options.inPreferredConfig = android.graphics.Bitmap.Config.RGB_565;
            // The bounds pass used up the first stream, so the URI is opened again for the real
            // decode.
            InputStream inputstream1 = context.getContentResolver().openInputStream(uri);
            try {
                bitmap = BitmapFactory.decodeStream(inputstream1, null, options);
            } finally {
                inputstream1.close();
            }
        } catch (Exception exception) {
            // a failed decode leaves the result null
        }
        // Any exception in either pass is swallowed, so callers get null on failure.
        return bitmap;
    }

    /**
     * Returns null for a null bitmap; otherwise it returns the bitmap decoded back from the JPEG
     * written to path s, so the quality loss shows in the result.
     */
    public static Bitmap compressAndSaveBitmap(Bitmap bitmap, String s) {
        if (bitmap == null)
            return null;
        ByteArrayOutputStream bytearrayoutputstream = new ByteArrayOutputStream();
        int i = 100;
        bitmap.compress(android.graphics.Bitmap.CompressFormat.JPEG, i, bytearrayoutputstream);
        do {
            // Integer division lets anything under 103424 bytes stop the loop; e.g. 300 KB at
            // quality 100 retries at 90, then 80, and so on.
            if (bytearrayoutputstream.toByteArray().length / 1024 <= 100)
                break;
            bytearrayoutputstream.reset();
            i -= 10;
            bitmap.compress(android.graphics.Bitmap.CompressFormat.JPEG, i, bytearrayoutputstream);
            String s1 = "length is :" + String.valueOf(bytearrayoutputstream.toByteArray().length / 1024);
            DialogUtil.log();
        } while (true);
        File file = new File(s);
        try {
            DataOutputStream dataoutputstream = new DataOutputStream(new FileOutputStream(file));
            try {
                bytearrayoutputstream.writeTo(dataoutputstream);
            } finally {
                dataoutputstream.close();
            }
        } catch (FileNotFoundException filenotfoundexception) {
            DialogUtil.log();
        } catch (IOException ioexception) {
            DialogUtil.log();
        }
        bitmap = BitmapFactory.decodeFile(s);
        file.delete();
        return bitmap;
    }

    public static String bitmapToHexString(Bitmap bitmap) {
        byte abyte0[] = bitmapToJpegBytes(bitmap);
        StringBuilder stringbuilder = new StringBuilder("");
        if (abyte0 != null && abyte0.length > 0) {
            for (int i = 0; i < abyte0.length; i++) {
                String s = Integer.toHexString(abyte0[i] & 0xff);
                // Each byte is masked to 0..255 and padded to two lowercase digits, so 10 becomes
                // "0a" and -1 becomes "ff".
                if (s.length() < 2)
                    stringbuilder.append(0);
                stringbuilder.append(s);
            }

            return stringbuilder.toString();
        } else {
            return null;
        }
    }

    private static byte[] bitmapToJpegBytes(Bitmap bitmap) {
        ByteArrayOutputStream bytearrayoutputstream = new ByteArrayOutputStream();
        bitmap.compress(android.graphics.Bitmap.CompressFormat.JPEG, 100, bytearrayoutputstream);
        try {
            bytearrayoutputstream.flush();
            bytearrayoutputstream.close();
        } catch (Exception exception) {
            DialogUtil.log();
        }
        return bytearrayoutputstream.toByteArray();
    }
}
