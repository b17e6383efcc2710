/*
 * Decodes an image stream in two passes. The first pass reads only the image size and picks a
 * power-of-two sample size, so that neither side exceeds 1024 pixels or a smaller known texture
 * limit. The second pass decodes at that sample size.
 */
package com.mivorio.dev333687.app371919;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;

public final class ImageUtils {
    static int maxTextureWidth = 0;
    static int maxTextureHeight = 0;

    private static int calculateSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        int sampleSize = 1;
        int higherReqWidth = 1024;
        int higherReqHeight = 1024;
        if (maxTextureWidth > 0) {
            higherReqWidth = maxTextureWidth;
        }
        if (maxTextureHeight > 0) {
            higherReqHeight = maxTextureHeight;
        }
        // A texture limit takes effect only when it is below 1024; a larger limit leaves the cap
        // at 1024.
        if (1024 > higherReqWidth) {
            reqWidth = higherReqWidth;
        }
        if (1024 > higherReqHeight) {
            reqHeight = higherReqHeight;
        }
        final int height = options.outHeight;
        final int width = options.outWidth;
        if (height > reqHeight || width > reqWidth) {
            // Example: a 3000x2000 image against 1024 goes from 1 to 2 (1500 wide) to 4 (750x500),
            // so 4 is returned; with a maxTextureWidth of 512 it goes on to 8.
            while ((height / sampleSize) > reqHeight || (width / sampleSize) > reqWidth) {
                sampleSize *= 2;
            }
        }
        return sampleSize;
    }

    public static Bitmap decodeSampledBitmap(InputStream istr) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeStream(istr, null, options);

        options.inSampleSize = calculateSampleSize(options, 1024, 1024);
        options.inJustDecodeBounds = false;
        try {
            // The bounds pass has consumed the stream, so it is rewound for the real decode; if
            // reset fails, only a warning is logged.
            istr.reset();
        } catch (IOException e) {
            Log.w("ImageUtils", "Attempt to reset image stream failed: " + e);
        }
        return BitmapFactory.decodeStream(istr, null, options);
    }
}
