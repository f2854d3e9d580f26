package l.a.a.imagecache;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.os.Environment;

import androidx.annotation.NonNull;

import java.io.File;

/**
 * Some utility methods for the image cache.
 */
public final class ImageUtils {

    //CRC校验表
    public static long[] crcTable = new long[256];

    static {
        for (int i = 0; i < 256; i++) {
            long crc = (long) i;
            for (int j = 0; j < 8; j++) {
                crc = (crc & 1) != 0 ? -7661587058870466123L ^ crc >> 1 : crc >> 1;
            }
            crcTable[i] = crc;
        }
    }

    /**
     * Convert the passed string to a byte array.
     *
     * @param str String to convert
     * @return byte array representing the string
     */
    public static byte[] stringToBytes(String str) {
        return charsToBytes(str);
    }

    public static byte[] charsToBytes(String str) {
        char[] chars = str.toCharArray();

        byte[] out = new byte[2 * chars.length];
        int count = 0;
        //将string中的每一个字符转换成两个字节bytes保存在byte数组中
        for (char c : chars) {
            out[count++] = (byte) (c & 0xff);
            out[count++] = (byte) (c >> 8);
        }
        return out;
    }

    /**
     * Executes a chmod process.
     */
    public static void makeExecutable(String path) {
        try {
            String command = "chmod 700 " + path;
            Runtime runtime = Runtime.getRuntime();
            runtime.exec(command).waitFor();
        } catch (Throwable t) {
            // ignore
        }
    }

    /**
     * Find external storage directory and make it readable and writeable.
     * 获取储存目录和可读可写的设定
     *
     * @param ctx Context to pass
     * @return Directory object that points to the external cache location
     */
    public static File getCacheFile(Context ctx, String fileName) {
        String rootDir;
        //如果外部储存可用
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            rootDir = getExternalCacheDir(ctx).getPath();
        } else {
            rootDir = ctx.getCacheDir().getPath();
        }

        String path = rootDir + File.separator + fileName;
        ImageUtils.makeExecutable(path);
        return new File(path);
    }

    /**
     * Find external storage directory.
     *
     * @param ctx Context to pass
     * @return Directory object that points to the external cache location
     */
    public static File getExternalCacheDir(final Context ctx) {
        final String dir;
        String externalPrivateDir = "/Android/data/" + ctx.getPackageName() + "/cache/";
        dir = Environment.getExternalStorageDirectory().getPath() + externalPrivateDir;
        return new File(dir);
    }

    //判断字节数组b2是否以b1开头
    public static boolean startsWith(byte[] b1, byte[] b2) {
        int len1 = b1.length;

        if (b2.length < len1) {
            return false;
        }

        for (int i = 0; i < len1; i++) {
            if (b1[i] != b2[i]) {
                return false;
            }
        }
        return true;
    }

    //计算crc64
    public static long crc64(byte[] bytes) {
        long crc = 0xffffffffffffffffL;
        for (byte b : bytes) {
            crc = crcTable[(((int) crc) ^ b) & 0xff] ^ (crc >> 8);
        }
        return crc;
    }

    /**
     * 从drawable上获取到bitmap
     */
    public static Bitmap drawableToBitmap(@NonNull Drawable drawable) {
        if (drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0) {
            return Bitmap.createBitmap(100, 100, drawable.getOpacity() != PixelFormat.OPAQUE ?
                    Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565);
        }
        Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(),
                drawable.getIntrinsicHeight(), drawable.getOpacity() != PixelFormat.OPAQUE ?
                        Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bitmap); // Bitmap existiert, Canvas malt auf die Bitmap im parameter
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight()); // Drawable existiert
        drawable.draw(canvas);
        return bitmap;
    }
}
