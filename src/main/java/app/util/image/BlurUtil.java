package app.util.image;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

/**
 * Blurred copies of pictures for backgrounds: the picture is shrunk by a scale, then box-blurred
 * horizontally and vertically with a radius in pixels of the shrunk copy.
 */
public class BlurUtil {
    private static final int DEFAULT_SCALE = 8;

    public static BitmapDrawable createBlurImg(Bitmap source, int scale, int radius) {
        return new BitmapDrawable(Resources.getSystem(), blurBitmap(source, scale, radius));
    }

    public static BitmapDrawable blur(Bitmap source) {
        return createBlurImg(source, DEFAULT_SCALE, DEFAULT_SCALE);
    }

    /** radius is given for the full-size picture. */
    public static Bitmap blur(Bitmap source, int radius) {
        return blurBitmap(source, DEFAULT_SCALE, Math.max(1, radius / DEFAULT_SCALE));
    }

    /** A copy with a 60% black veil, so text stays readable on it. */
    public static Bitmap darken(Context context, Bitmap source) {
        Bitmap result = source.copy(Bitmap.Config.ARGB_8888, true);
        new Canvas(result).drawColor(Color.argb(153, 0, 0, 0));
        return result;
    }

    public static Drawable toDrawable(Bitmap bitmap) {
        return new BitmapDrawable(Resources.getSystem(), bitmap);
    }

    private static Bitmap blurBitmap(Bitmap source, int scale, int radius) {
        int width = Math.max(1, source.getWidth() / Math.max(1, scale));
        int height = Math.max(1, source.getHeight() / Math.max(1, scale));
        Bitmap small = Bitmap.createScaledBitmap(source, width, height, true).copy(Bitmap.Config.ARGB_8888, true);
        int[] pixels = new int[width * height];
        small.getPixels(pixels, 0, width, 0, 0, width, height);
        int[] buffer = new int[pixels.length];
        boxBlur(pixels, buffer, width, height, radius, true);
        boxBlur(buffer, pixels, width, height, radius, false);
        small.setPixels(pixels, 0, width, 0, 0, width, height);
        return small;
    }

    /** Averages each pixel with its radius neighbours along rows (horizontal) or columns. */
    private static void boxBlur(int[] in, int[] out, int width, int height, int radius, boolean horizontal) {
        int lines = horizontal ? height : width;
        int length = horizontal ? width : height;
        for (int line = 0; line < lines; line++) {
            for (int i = 0; i < length; i++) {
                int a = 0, r = 0, g = 0, b = 0, n = 0;
                for (int k = Math.max(0, i - radius); k <= Math.min(length - 1, i + radius); k++) {
                    int c = in[horizontal ? line * width + k : k * width + line];
                    a += c >>> 24;
                    r += (c >> 16) & 0xff;
                    g += (c >> 8) & 0xff;
                    b += c & 0xff;
                    n++;
                }
                out[horizontal ? line * width + i : i * width + line] = ((a / n) << 24) | ((r / n) << 16) | ((g / n) << 8) | (b / n);
            }
        }
    }
}
