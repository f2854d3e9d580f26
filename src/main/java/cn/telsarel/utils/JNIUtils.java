/*
 * Exposes a native signing routine from the krsdk library, loaded once when the class initializes.
 */
package cn.telsarel.utils;

public class JNIUtils {
    public static native String getSign(String[] key, String[] values, String id);

    static {
        try {
            System.loadLibrary("krsdk");
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
}
