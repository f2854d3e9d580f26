/*
 * Gathers device details: brand, storage totals per mount point, total memory, CPU text and
 * network type. Storage figures come from StatFs block size times block count. Memory is read by
 * running a shell command on a background thread; its parsed output goes to an OutputCallback, and
 * logMemTotal stores the MemTotal result in cachedValue for later reads. Several methods catch
 * exceptions and return a default such as -1, null, "0" or a partial map instead of throwing.
 */
package app.system.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.os.storage.StorageManager;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public final class SystemInfoUtils {
    /**
     * Written on the command's worker thread and read from any thread, hence volatile; it stays
     * empty until a meminfo run completes.
     */
    public static volatile String cachedValue = "";
    public static final String TAG = "strictfp";

    public static String getBrand() {
        // A Build.BRAND of "unknown" is reported as an empty string.
        return Build.BRAND.equals("unknown") ? "" : Build.BRAND;
    }

    public static String getCachedValue() {
        return cachedValue;
    }

    public static long getExternalStorageSize() {
        try {
            if (isExternalStorageMounted()) {
                File externalStorageDirectory = Environment.getExternalStorageDirectory();
                StatFs statFs = new StatFs(externalStorageDirectory.getPath());
                long blockSize = (long) statFs.getBlockSize();
                return blockSize * ((long) statFs.getBlockCount());
            }
        } catch (Throwable unused) {
        }
        // Also returned when external storage is not in the mounted state.
        return -1;
    }

    public static StatFs createStatFs(String string) {
        try {
            return new StatFs(string);
        } catch (Throwable unused) {
            return null;
        }
    }

    public static float getStorageGb(StatFs statFs) {
        if (statFs != null) {
            // Divides by 2^30 bytes, so the result is in GiB. For example, 4096-byte blocks times
            // 7,864,320 blocks gives 30.0.
            return (((float) statFs.getBlockSize()) / 1.07374182E9f) * ((float) statFs.getBlockCount());
        }
        return 0.0f;
    }

    /**
     * Unlike the external variant, this does not catch exceptions thrown by StatFs.
     */
    public static long getInternalStorageSize() {
        StatFs statFs = new StatFs(Environment.getDataDirectory().getPath());
        long blockSize = (long) statFs.getBlockSize();
        return blockSize * ((long) statFs.getBlockCount());
    }

    public static boolean isExternalStorageMounted() {
        return Environment.getExternalStorageState().equals("mounted");
    }

    public static void logMemTotal() {
        try {
            // Runs asynchronously, so cachedValue changes some time after this method returns. The
            // stored text is MemTotal in MB with "MB" appended.
            runCommand("cat /proc/meminfo", new OutputCallback() {
                @Override
                public void onOutput(Map<String, String> map) {
                    if (map != null) {
                        SystemInfoUtils.setCachedValue(map.get("MemTotal") + "MB");
                    }
                }
            }, InfoType.mem);
        } catch (Exception unused) {
        }
    }

    public static String readCpuInfo() {
        BufferedReader bufferedReader = null;
        String value;
        try {
            FileInputStream fileInputStream = new FileInputStream(new File("/proc/cpuinfo"));
            bufferedReader = new BufferedReader(new InputStreamReader(fileInputStream, "utf-8"));
            // Reads only the first line of /proc/cpuinfo and returns the text after its first
            // colon and the whitespace that follows. An empty file or a line without a colon
            // throws, and the method returns null.
            value = bufferedReader.readLine().split(":\\s+", 2)[1];
        } catch (Throwable unused) {
            if (bufferedReader != null) {
                try {
                    bufferedReader.close();
                } catch (Exception unused2) {
                }
            }
            return null;
        }
        try {
            bufferedReader.close();
        } catch (Exception unused3) {
        }
        return value;
    }

    // Runs the command on a background thread and hands the parsed lines to the callback.
    public static void runCommand(final String str, final OutputCallback outputCallback, final InfoType infoType) {
        // Each call starts a new thread, and the callback runs on that thread, not on the
        // caller's.
        new Thread(new Runnable() {
            @Override
            public void run() {
                BufferedReader bufferedReader = null;
                Process process = null;
                try {
                    process = Runtime.getRuntime().exec(str);
                    // Waits for the process to exit before reading its standard output.
                    process.waitFor();
                    bufferedReader = new BufferedReader(new InputStreamReader(process.getInputStream(), "utf-8"));
                    String[] parts = new String[2];
                    HashMap<String, String> hashMap = new HashMap<>();
                    while (true) {
                        String readLine = bufferedReader.readLine();
                        if (readLine == null) {
                            break;
                        }
                        // Lines are filtered by infoType. Each kept line is split at colons and
                        // keyed by the trimmed text before the first one.
                        if (infoType == InfoType.cpu && (readLine.contains("Processor") || readLine.contains("processor"))) {
                            parts = readLine.split(":");
                            hashMap.put(parts[0].trim(), parts[1]);
                        } else if (infoType == InfoType.mem && (readLine.contains("MemTotal") || readLine.contains("MemFree"))) {
                            parts = readLine.split(":");
                            String value = parts[1];
                            try {
                                String lowerCase = value.toLowerCase(Locale.CHINA);
                                // Turns a value such as " 8000000 kB" into MB. It lowercases the
                                // text, cuts it one character before "kb", trims it, and divides
                                // by 1024: 8000000 / 1024 = 7812 by integer division.
                                value = String.valueOf(Integer.parseInt(lowerCase.substring(0, lowerCase.lastIndexOf("kb") - 1).trim()) / 1024);
                            } catch (Exception unused) {
                                // A value that cannot be parsed is replaced by a fixed marker
                                // string.
                                value = "\u03b4\u05aa";
                            }
                            parts[1] = value;
                            hashMap.put(parts[0].trim(), parts[1]);
                        } else if (infoType == InfoType.macs && !readLine.contains("IP")) {
                            // Splits on "0x2", or on "0x0" when that is present, since the later
                            // check wins. It then keeps the right side minus the last '*', the
                            // character before it and everything after. A line without '*' throws.
                            if (readLine.contains("0x2")) {
                                parts = readLine.split("0x2");
                            }
                            if (readLine.contains("0x0")) {
                                parts = readLine.split("0x0");
                            }
                            if (parts.length >= 2) {
                                String value = parts[1];
                                parts[1] = value.substring(0, value.lastIndexOf("*") - 1);
                                hashMap.put(parts[0].trim(), parts[1]);
                            }
                        }
                    }
                    if (outputCallback != null) {
                        outputCallback.onOutput(hashMap);
                    }
                } catch (Exception unused) {
                    // Any exception, including a failed exec, delivers null rather than the partly
                    // built map.
                    if (outputCallback != null) {
                        outputCallback.onOutput(null);
                    }
                } finally {
                    if (bufferedReader != null) {
                        try {
                            bufferedReader.close();
                        } catch (Exception unused) {
                        }
                    }
                    if (process != null) {
                        try {
                            // exitValue throws only if the process is still running, and only in
                            // that case is the process destroyed.
                            process.exitValue();
                        } catch (Exception unused) {
                            process.destroy();
                        }
                    }
                }
            }
        }).start();
    }

    /**
     * Calls StorageManager.getVolumePaths by reflection and maps each path, plus the data
     * directory, to its size in GiB. Sizes have two decimals in English locale, e.g. "30.00". A
     * path whose StatFs fails maps to "0.00". A reflection failure returns whatever was collected
     * before it.
     */
    @SuppressLint({"NewApi"})
    public static HashMap<String, String> getStorageVolumes(Context context) {
        HashMap<String, String> hashMap = new HashMap<>();
        StorageManager storageManager = (StorageManager) context.getSystemService("storage");
        try {
            Method method = StorageManager.class.getMethod("getVolumePaths", new Class[0]);
            method.setAccessible(true);
            Object invoke = method.invoke(storageManager, new Object[0]);
            for (int i = 0; i < ((String[]) invoke).length; i++) {
                String str = ((String[]) invoke)[i];
                hashMap.put(str, String.format(Locale.ENGLISH, "%.2f", new Object[]{Float.valueOf(getStorageGb(createStatFs(str)))}));
            }
            String absolutePath = Environment.getDataDirectory().getAbsolutePath();
            hashMap.put(absolutePath, String.format(Locale.ENGLISH, "%.2f", new Object[]{Float.valueOf(getStorageGb(createStatFs(absolutePath)))}));
        } catch (Throwable unused) {
        }
        return hashMap;
    }

    public static String setCachedValue(String str) {
        cachedValue = str;
        return str;
    }

    public static String getStorageInfo(Context context) {
        HashMap<String, String> storageVolumes = getStorageVolumes(context);
        if (storageVolumes != null) {
            for (Map.Entry<String, String> entry : storageVolumes.entrySet()) {
                try {
                    String lowerCase = entry.getKey().toLowerCase(Locale.ENGLISH);
                    String str = entry.getValue();
                    // Replaces a comma decimal separator with a dot before parsing.
                    if (!TextUtils.isEmpty(str) && str.contains(",")) {
                        str = str.replace(",", ".");
                    }
                    if (lowerCase.indexOf("sdcard") >= 0) {
                        Float.parseFloat(str);
                    } else if (lowerCase.indexOf("data") >= 0) {
                        Float.parseFloat(str);
                    }
                } catch (Throwable unused) {
                }
            }
            // The result is the internal and external byte totals added together and passed
            // through formatSize.
            return String.valueOf(formatSize(getInternalStorageSize() + getExternalStorageSize()));
        }
        return null;
    }

    public static String getNetworkType(Context context) {
        String str = "0";
        try {
            NetworkInfo activeNetworkInfo = ((ConnectivityManager) context.getSystemService("connectivity")).getActiveNetworkInfo();
            if (activeNetworkInfo != null) {
                // Connectivity type 1 is TYPE_WIFI and maps to "1". Any other active network gives
                // "2", and no active network or an exception gives "0".
                str = activeNetworkInfo.getType() == 1 ? "1" : "2";
            }
        } catch (Throwable unused) {
        }
        return str;
    }

    public static String formatSize(long j) {
        String str = "#0.00";
        DecimalFormat decimalFormat = new DecimalFormat(str);
        // Steps by 1024 and stops at MB, with two decimals in the default locale. For example,
        // 1536 gives "1.50KB" and 5 GiB gives "5120.00MB".
        return j < 1024 ? decimalFormat.format((double) j) + "B" : j < 1048576 ? decimalFormat.format(((double) j) / 1024.0d) + "KB" : decimalFormat.format(((double) j) / 1048576.0d) + "MB";
    }

    /**
     * Selects which output lines runCommand keeps and how it parses them.
     */
    public enum InfoType {
        cpu,
        mem,
        macs
    }

    /**
     * Receives the parsed map, or null when the command failed, on the worker thread.
     */
    public interface OutputCallback {
        void onOutput(Map<String, String> map);
    }
}
