/*
 * Static settings and helpers shared by the image cache: on/off switches for memory and disk
 * caching, storage paths built from the package name, byte keys made from strings and hashed with
 * a table-driven 64-bit CRC, and file removal by renaming and then deleting. The static block
 * fills the CRC table before any call to crc64Long can run. init has to be called with a context
 * first, because getSaveFolderPath reads the package name and base paths it stores. The size
 * helpers turn byte counts into megabytes or kilobytes rounded to one decimal.
 */
package com.norlelor.afinal.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import com.norlelor.imageprovider.internal.StorageHelper;
import com.norlelor.imageprovider.util.ImageLog;

import java.io.File;

public class Utils {
	private static final String TAG = "ImageProvider/Utils";

    private static int M_SIZE = 1048576;
    /**
     * Lookup table with one entry per byte value, filled once by the static block and indexed by
     * the low byte of the running CRC.
     */
    private static long sCrcTable[] = new long[256];
    private static final long POLY64REV = 0x95AC9329AC4BC9B5L;
    private static final long INITIALCRC = 0xFFFFFFFFFFFFFFFFL;
    public static boolean ENABLE_ASHMEM_IN_MEMORY_CACHE = true;
    public static volatile boolean ENABLE_MEMORY_CACHE = true;
    public static volatile boolean ENABLE_DISK_CACHE = true;
    private static int KB_SIZE = 1024;

    public static int FORCE_IN_SAMPLE_SIZE = 2;

    public static boolean FORCE_SET_SAMPLE_RATIO = false;

    public static int FORCE_SET_SAMPLE_MIN_WIDTH = 0;

    public static int FORCE_SET_SAMPLE_MIN_HEIGHT = 0;

    static {
        int i;
        int j;
        long l;
        // For each byte value, shift right eight times and xor in the reversed polynomial whenever
        // the dropped bit was 1; this is the reflected form, which is why crc64Long also shifts
        // right.
        for (i = 0; i < 256; i++) {
            l = i;
            for (j = 0; j < 8; j++) {
                boolean flag = (((int) l) & 1) != 0;
                l >>= 1;
                if (flag) {
                    l ^= POLY64REV;
                }
            }

            sCrcTable[i] = l;
        }
    }

    private static String sSaveBasePath;
    private static String sSaveBasePathExternal;
    public static String sPackageName;

    /**
     * A null context clears all three fields. The external path is set only if external storage is
     * available at the moment init runs.
     */
    public static void init(Context context) {
        sPackageName = context != null ? context.getPackageName() : null;
        if (sPackageName != null) {
            sSaveBasePath = "/data/data/" + sPackageName + "/files/customimages/";
            if (StorageHelper.isExternalStorageAvailable()) {
                sSaveBasePathExternal = Environment.getExternalStorageDirectory().getPath() + "/Android/data/" + sPackageName + "/cache/customimages/";
            } else {
                sSaveBasePathExternal = null;
            }
        } else {
            sSaveBasePath = null;
            sSaveBasePathExternal = null;
        }
    }
    
    
    /**
     * Uses the internal cache dir when external storage is unavailable; otherwise, for cacheName
     * "img", it gives <external storage>/Android/data/<package>/cache/img.
     */
    public static File getDiskCacheDir(Context context, String cacheName) {
        File targetFile = null;

        if (!StorageHelper.isExternalStorageAvailable()) {
            targetFile = getFileFromAppSpace(context, cacheName);
        } else {
            final String cachePath = Utils.getExternalCacheDir(context).getPath();
            targetFile = new File(cachePath + File.separator + cacheName);
        }
        return targetFile;

    }

    public static File getFileFromAppSpace(Context context, String cacheName) {
        final String cacheDir = context.getCacheDir().getPath();
        return new File(cacheDir + File.separator + cacheName);
    }

    /**
     * Counts bytes as rowBytes times height, so rowBytes 400 and height 50 give 20000; a null
     * bitmap counts as 0.
     */
    public static int getBitmapSize(Bitmap value) {
        return value == null ? 0 : value.getRowBytes() * value.getHeight();
    }

    public static File getExternalCacheDir(Context context) {
        final String cacheDir = "/Android/data/" + context.getPackageName() + "/cache/";
        return new File(Environment.getExternalStorageDirectory().getPath() + cacheDir);
    }

    /**
     * Returns null for an empty folder name, an empty package name or an unset base path. External
     * or internal storage is picked by availability now rather than at init, so if storage became
     * available after init it still returns null. For folder "a" the result ends in
     * "customimages/a/", with exactly one trailing separator.
     */
    public static String getSaveFolderPath(String folderName) {
        String path = null;
        if (!TextUtils.isEmpty(folderName)) {

            if (TextUtils.isEmpty(sPackageName)) {
                ImageLog.warn(TAG, "sPackageName is empty");
            } else {
                if (StorageHelper.isExternalStorageAvailable()) {
                    if (TextUtils.isEmpty(sSaveBasePathExternal)) {
                        return path;
                    }
                    path = sSaveBasePathExternal + folderName;
                } else {
                    if (TextUtils.isEmpty(sSaveBasePath)) {
                        return path;
                    }
                    path = sSaveBasePath + folderName;
                }

                if (!path.endsWith(File.separator)) {
                    path += File.separator;
                }
            }

        }

        return path;
    }


    /**
     * Writes each char as two bytes, low byte first, so "ab" gives {0x61, 0, 0x62, 0}; a null
     * string throws.
     */
    public static byte[] getBytes(String s) {
        byte[] abyte0 = new byte[s.length() * 2];
        int j = 0;
        for (char c : s.toCharArray()) {
            abyte0[j++] = (byte) (c & 0xff);
            abyte0[j++] = (byte) (c >> 8);
        }
        return abyte0;
    }

    // true when key1 is a prefix of key2
    public static boolean isSameKey(byte[] key1, byte[] key2) {
        if (key1 == null || key2 == null) {
            return false;
        }
        // An empty key1 matches any non-null key2.
        int size = key1.length;
        if (key2.length < size) {
            return false;
        }

        for (int i = 0; i < size; i++) {
            if (key1[i] != key2[i]) {
                return false;
            }
        }

        return true;
    }

    public static byte[] makeKey(String key) {
        return Utils.getBytes(key);
    }

    public static final long crc64Long(byte buffer[]) {
        // Starts from all ones and returns the register without a final inversion; an empty buffer
        // returns the initial value unchanged.
        long crc = INITIALCRC;
        int length = buffer.length;
        int index = 0;
        while (index < length) {
            // The byte is sign-extended in the xor, but the & 0xff keeps only the low eight bits,
            // so the table index stays within 0..255.
            crc = sCrcTable[(((int) crc) ^ buffer[index++]) & 0xff] ^ crc >> 8;
        }
        return crc;
    }

    /**
     * True when ashmem caching is switched off or the device runs API 21 or later.
     */
    public static final boolean shouldInJavaHeap() {
        return !ENABLE_ASHMEM_IN_MEMORY_CACHE || Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    }


    /**
     * Works only on regular files directly inside the folder, and every file gets the same suffix.
     * A missing, non-directory or unwritable folder returns true with nothing done. A failed file
     * sets false, but the loop goes on with the remaining files.
     */
    public static boolean renameAndDeleteFilesInFolder(String folderName) {

        boolean ret = true;
        try {

            File folderFile = new File(folderName);
            if (folderFile.exists() && folderFile.isDirectory() && folderFile.canWrite()) {

                String unionSuffix = System.currentTimeMillis() + "";
                File[] files = folderFile.listFiles();
                if (files != null) {
                    for (File file : files) {
                        if (file != null && file.exists() && file.isFile()) {
                            if (!Utils.renameAndDelete(file, unionSuffix)) {
                                ret = false;
                            }
                        }
                    }
                }
            }
        } catch (Exception ex) {
            ImageLog.error(TAG, ex.getMessage(), ex);
            ret = false;
        }
        return ret;
    }

    /**
     * Renames the file to its path plus the suffix, then deletes the renamed file, using the
     * current time as the suffix when none is given. The result is false for a null file or when
     * either step fails. With debug logging on, successes are also logged at error level along
     * with a stack trace.
     */
    public static boolean renameAndDelete(File file, String suffix) {
        boolean r = false;
        boolean renameSuccess = false;
        if (file != null) {

            if (TextUtils.isEmpty(suffix)) {
                suffix = System.currentTimeMillis() + "";
            }
            File tmpFile = new File(file.getAbsolutePath() + suffix);
            renameSuccess = file.renameTo(tmpFile);
            if (renameSuccess) {
                r = tmpFile.delete();
            }

            if (!r) {
                ImageLog.error(TAG, "renameAndDeleteFile:ret=" + r + " file=" + file.getAbsolutePath() + " suffix=" + suffix + " renameSuccess=" + renameSuccess);
                backTrace(TAG);
            } else {
                if (ImageLog.debug) {
                    ImageLog.error(TAG, "renameAndDeleteFile:ret=" + r + " file=" + file.getAbsolutePath() + " suffix=" + suffix + " renameSuccess=" + renameSuccess);

                    backTrace(TAG);
                }
            }
        }

        return r;
    }

    /*
     * Dumps the current stack trace manually
     */
    public static void backTrace(String TAG) {
        StackTraceElement[] stackTraceElements = Thread.currentThread().getStackTrace();
        // Starts at index 4 to skip the top frames, which include getStackTrace and this method.
        for (int i = 4; i < stackTraceElements.length; i++) {
            StackTraceElement stackTraceElement = stackTraceElements[i];
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append("        ");
            stringBuilder.append(stackTraceElement.toString());
            Log.e(TAG, stringBuilder.toString());
        }
    }


    public static float getMSize(int bytesize) {
        float result = 0.0f;

        // Rounds to one decimal: 1572864 bytes gives 15.0 after the division and rounding, then
        // 1.5. Multiplying by a float avoids int overflow.
        result = Math.round(bytesize * 10.0f / (float) M_SIZE) / 10.0f;
        return result;
    }

    public static float getKBSize(int bytesize) {
        float KBSize = 0.0f;
        // 1536 bytes gives 15360 / 1024 = 15, so the result is 1.5.
        KBSize = Math.round(bytesize * 10.0f / (float) KB_SIZE) / 10.0f;
        return KBSize;
    }

}
