/*
 * Renders a string as a black-and-white QR code Bitmap of the requested pixel size using ZXing,
 * returning null when encoding fails.
 */
package com.dalsaria.zenith.library.util;

import android.graphics.Bitmap;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;

import java.util.Hashtable;

public final class ZenithQrUtil {
    public static final String TAG = ZenithQrUtil.class.getSimpleName();

    private ZenithQrUtil() {
    }

    /**
     * 生成二维码
     *
     * @param url
     * @param width
     * @param height
     * @return
     */
    public static Bitmap createQrImageBitmap(String url, int width, int height) {
        Bitmap result = null;
        try {
            Hashtable<EncodeHintType, Object> hst = new Hashtable<EncodeHintType, Object>();
            // UTF-8 lets non-ASCII text be encoded, and a margin of 1 keeps the quiet zone around
            // the code to one module.
            hst.put(EncodeHintType.CHARACTER_SET, "utf-8");
            hst.put(EncodeHintType.MARGIN, 1);
            BitMatrix bitMatrix = new com.google.zxing.MultiFormatWriter().encode(url, BarcodeFormat.QR_CODE, width, height, hst);
            // Copies the matrix row by row into an ARGB array, with set cells opaque black and the
            // others opaque white. Each cell goes to index y * width + x, so with width 200 the
            // cell (3, 2) lands at 403.
            int[] pixels = new int[width * height];
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    if (bitMatrix.get(x, y)) {
                        pixels[y * width + x] = 0xff000000;
                    } else {
                        pixels[y * width + x] = 0xffffffff;
                    }
                }
            }
            // ARGB_4444 uses 2 bytes per pixel, and pure black and pure white survive its reduced
            // precision exactly.
            result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_4444);
            result.setPixels(pixels, 0, width, 0, 0, width, height);
        } catch (WriterException e) {
            result = null;
        }
        return result;
    }
}
