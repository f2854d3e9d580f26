package app.device2;

import android.graphics.Bitmap;

import java.io.Closeable;

public final class IoUtils {

    public static void close(Closeable... closeables) {
        for (Closeable closeable : closeables) {
            if (closeable == null) continue;
            try {
                closeable.close();
            } catch (Exception ignored) {
            }
        }
    }

    public static void recycleBitmap(Bitmap bitmap) {
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
    }

    public static void recycle(Bitmap bitmap) {
        recycleBitmap(bitmap);
    }
}
