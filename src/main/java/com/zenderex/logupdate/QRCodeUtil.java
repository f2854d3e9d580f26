/*
 * Converts text into a QR code matrix with ZXing's QRCodeWriter, then copies it pixel by pixel
 * into a bitmap. The short overload supplies the defaults, and the long one sets only the hints
 * that are non-empty before encoding. LogView calls it from a worker thread with a 420 pt square
 * size.
 */
package com.zenderex.logupdate;

import android.graphics.Bitmap;
import android.text.TextUtils;

import androidx.annotation.ColorInt;
import androidx.annotation.Nullable;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;

import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.Hashtable;

/**
 * Renders a QR code into an ARGB_8888 bitmap. It returns null instead of throwing for empty
 * content, a size of zero or less, or a WriterException.
 */
public class QRCodeUtil {
    @Nullable
    public static Bitmap createQRCodeBitmap(String content, int width, int height) {
        // The defaults are UTF-8 text, error-correction level "L", zero quiet-zone margin, and
        // opaque black modules on opaque white.
        return createQRCodeBitmap(content, width, height, "UTF-8", "L", "0", 0xFF000000, 0xFFFFFFFF);
    }

    @Nullable
    public static Bitmap createQRCodeBitmap(String content, int width, int height,
                                            @Nullable String character_set, @Nullable String error_correction, @Nullable String margin,
                                            @ColorInt int color_black, @ColorInt int color_white) {
        // 字符串内容判空
        if (TextUtils.isEmpty(content)) {
            return null;
        }
        // 宽和高>0
        if (width <= 0 || height <= 0) {
            return null;
        }

        try {
            /** 设置二维码相关配置 */
            Hashtable<EncodeHintType, String> hints = new Hashtable<>();
            // 字符转码格式设置
            if (!TextUtils.isEmpty(character_set)) {
                hints.put(EncodeHintType.CHARACTER_SET, character_set);
            }
            // 容错级别设置
            if (!TextUtils.isEmpty(error_correction)) {
                hints.put(EncodeHintType.ERROR_CORRECTION, error_correction);
            }
            // 空白边距设置
            if (!TextUtils.isEmpty(margin)) {
                hints.put(EncodeHintType.MARGIN, margin);
            }

            // ZXing scales the code to the requested width and height, so the matrix can be read
            // at every x and y in that range.
            BitMatrix bitMatrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, width, height, hints);
            int[] pixels = new int[width * height];
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    if (bitMatrix.get(x, y)) {
                        // Pixels are stored row by row: with a width of 420, module (5, 2) lands
                        // at index 2 × 420 + 5 = 845.
                        pixels[y * width + x] = color_black;
                    } else {
                        pixels[y * width + x] = color_white;
                    }
                }
            }
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
            return bitmap;
        } catch (WriterException e) {
            e.printStackTrace();
            return null;
        }
    }
}
