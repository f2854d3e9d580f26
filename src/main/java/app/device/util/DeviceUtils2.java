/*
 * Produces persistent device identifiers and a semicolon-separated list of package names. Each
 * value is kept both in SharedPreferences and as a one-line file under a hidden directory on
 * external storage. Every getter caches its result in a static field. On the first call it reads
 * one store, falls back to the other, generates a value if both are empty, and then writes the
 * value back to both stores so either can restore the other. getDeviceId and getAppList share
 * lock, while getDeviceId2 uses secondLock. The file helpers do nothing, and read as "", when
 * external storage is not mounted.
 */
package app.device.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Environment;

import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.InputStreamReader;
import java.net.NetworkInterface;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

public class DeviceUtils2 {

    /**
     * Guards both deviceId and appList.
     */
    public static final Object lock = new Object();
    public static String deviceId;
    /**
     * Guards deviceId2 only, so it never waits on getDeviceId or getAppList.
     */
    public static final Object secondLock = new Object();
    public static String deviceId2;
    /**
     * Package names joined by ';', e.g. "com.a;com.b".
     */
    public static String appList;

    /**
     * 获取设备唯一id
     *
     * @param context Context
     * @return String
     */
    public static String getDeviceId(Context context) {
        // The cache is checked inside the lock, so concurrent first callers compute and persist
        // the id only once.
        synchronized (lock) {
            if (deviceId == null || deviceId.trim().length() == 0) {
                String dataPath = Environment.getExternalStorageDirectory().getPath() + "/.db/secret";
                SharedPreferences preferences = context.getSharedPreferences("com.dalsaria.common.device.identify", Context.MODE_PRIVATE);
                // Preferences win; the file is consulted only when the stored preference is empty
                // or blank.
                deviceId = preferences.getString("com.dalsaria.device.id", "");
                if (deviceId == null || deviceId.trim().length() == 0) {
                    deviceId = readFileLine(dataPath);
                }
                // readFileLine never returns null, so deviceId is non-null at this point.
                if (deviceId.trim().length() == 0) {
                    String mac = getEth0Mac(context);
                    if (mac == null || mac.length() == 0) {
                        mac = getWlanMac(context);
                    }
                    // Both all-zero addresses are treated as no address. 02:00:00:00:00:00 is the
                    // placeholder Android returns when the real MAC is withheld. A random UUID
                    // then makes the id unique but impossible to regenerate if both stores are
                    // lost.
                    if (mac == null || mac.length() == 0 || "02:00:00:00:00:00".equals(mac) || "00:00:00:00:00:00".equals(mac)) {
                        mac = UUID.randomUUID().toString();
                    }
                    // The result is 32 lowercase hex characters derived from the MAC text followed
                    // by the brand and model.
                    deviceId = md5(mac + Build.BRAND + Build.MODEL);
                }
                // Written back even when the value came from one store, so both stores end up
                // holding the same id.
                preferences.edit().putString("com.dalsaria.device.id", deviceId).apply();
                writeFileLine(deviceId, dataPath);
            }
            return deviceId;
        }
    }

    /**
     * 获取设备的第二个唯一id
     *
     * @param context Context
     * @return String
     */
    public static String getDeviceId2(Context context) {
        synchronized (secondLock) {
            if (deviceId2 == null || deviceId2.trim().length() == 0) {
                String dataPath = Environment.getExternalStorageDirectory().getPath() + "/.db/secret2";
                SharedPreferences preferences = context.getSharedPreferences("com.dalsaria.common.device.identify", Context.MODE_PRIVATE);
                deviceId2 = preferences.getString("com.dalsaria.device.id2", "");
                if (deviceId2 == null || deviceId2.trim().length() == 0) {
                    deviceId2 = readFileLine(dataPath);
                }
                // Unlike getDeviceId, there is no hardware input here; a missing id2 is purely
                // random.
                if (deviceId2.trim().length() == 0) {
                    deviceId2 = UUID.randomUUID().toString();
                }
                preferences.edit().putString("com.dalsaria.device.id2", deviceId2).apply();
                writeFileLine(deviceId2, dataPath);
            }
            return deviceId2;
        }
    }

    /**
     * 获取已记录的app包名列表，并加入当前app的包名
     *
     * @param context Context
     * @return String
     */
    public static String getAppList(Context context) {
        // Shares lock with getDeviceId, so the two getters serialize against each other.
        synchronized (lock) {
            if (appList == null || appList.trim().length() == 0) {
                String dataPath = Environment.getExternalStorageDirectory().getPath() + "/.db/app";
                SharedPreferences preferences = context.getSharedPreferences("com.dalsaria.common.device.app", Context.MODE_PRIVATE);
                // Here the file is read before the preference, the reverse of the id getters. A
                // list another package wrote to the shared file therefore takes precedence over
                // this app's own copy.
                appList = readFileLine(dataPath);
                if (appList == null || appList.trim().length() == 0) {
                    appList = preferences.getString("com.dalsaria.device.applist", "");
                }
                String pkgName = context.getPackageName();
                // The current package is appended only if its name does not already occur in the
                // text. For example, "com.a" becomes "com.a;com.b" for package com.b.
                if (appList.trim().length() == 0) {
                    appList = pkgName;
                } else if (!appList.contains(pkgName)) {
                    appList += ";" + pkgName;
                }
                preferences.edit().putString("com.dalsaria.device.applist", appList).apply();
                writeFileLine(appList, dataPath);
            }
            return appList;
        }
    }

    /**
     * 获取设备UUID
     *
     * @return String uuid
     */
    public static String getUuid(Context context) {
        // Kept in preferences only, with no file copy, so clearing app data produces a new UUID on
        // the next call.
        SharedPreferences preferences = context.getSharedPreferences("com.dalsaria.common.device.identify", Context.MODE_PRIVATE);
        String uuid;
        uuid = preferences.getString("com.dalsaria.device.uuid", "");
        if (uuid == null || uuid.trim().length() == 0) {
            uuid = UUID.randomUUID().toString();
            preferences.edit().putString("com.dalsaria.device.uuid", uuid).apply();
        }
        return uuid;
    }

    /**
     * 获取wlan0HardwareAdress即wifi的连接mac物理地址
     *
     * @param context Context
     * @return String mac地址
     */
    public static String getWlanMac(Context context) {
        String data = "";
        try {
            // Below API 23 the address comes from WifiManager. On API 23 it is read from sysfs.
            // From API 24 on, the wlan0 interface is looked up through NetworkInterface.
            if (Build.VERSION.SDK_INT < 23) {
                WifiManager wifiMan = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
                WifiInfo wifiInfo = wifiMan.getConnectionInfo();
                data = wifiInfo.getMacAddress();
            } else if (Build.VERSION.SDK_INT < 24) {
                String strMacPath = "/sys/class/net/wlan0/address";
                BufferedReader macReader = new BufferedReader(new FileReader(new File(strMacPath)));
                try {
                    data = macReader.readLine();
                } finally {
                    macReader.close();
                }
            } else {
                // getNetworkInterfaces may return null when no interface exists.
                if (NetworkInterface.getNetworkInterfaces() == null) {
                    return "";
                }
                List<NetworkInterface> allNetInterfaces = Collections.list(NetworkInterface.getNetworkInterfaces());
                for (NetworkInterface netInterface : allNetInterfaces) {
                    if (netInterface.getName().equalsIgnoreCase("wlan0")) {
                        byte[] macBytes = netInterface.getHardwareAddress();
                        if (macBytes == null) {
                            return "";
                        }
                        StringBuilder sbuf = new StringBuilder();
                        for (byte b : macBytes) {
                            // Each byte becomes two uppercase hex digits and a colon, and the
                            // trailing colon is then removed, giving "AA:BB:CC:DD:EE:FF".
                            sbuf.append(String.format("%02X:", b));
                        }
                        if (sbuf.length() > 0) {
                            sbuf.deleteCharAt(sbuf.length() - 1);
                        }
                        data = sbuf.toString();
                    }
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return data;
    }

    /**
     * 获取eth0HardwareAdress即LAN的连接mac物理地址
     *
     * @param context Context
     * @return String mac地址
     */
    public static String getEth0Mac(Context context) {
        String data = "";
        try {
            // A null enumeration makes Collections.list throw; the catch turns that into an empty
            // result.
            List<NetworkInterface> allNetInterfaces = Collections.list(NetworkInterface.getNetworkInterfaces());
            for (NetworkInterface netInterface : allNetInterfaces) {
                if (netInterface.getName().equalsIgnoreCase("eth0")) {
                    byte[] macBytes = netInterface.getHardwareAddress();
                    if (macBytes == null) {
                        return "";
                    }
                    StringBuilder sbuf = new StringBuilder();
                    for (byte b : macBytes) {
                        sbuf.append(String.format("%02X:", b));
                    }
                    if (sbuf.length() > 0) {
                        sbuf.deleteCharAt(sbuf.length() - 1);
                    }
                    data = sbuf.toString();
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return data;
    }

    /**
     * Returns "" for null or empty input. Otherwise it returns 32 lowercase hex characters,
     * padding each byte below 16 with a leading zero, so 0x0a becomes "0a". The bytes come from
     * the platform default charset.
     */
    public static String md5(String str) {
        if (StringUtils2.isEmpty(str)) {
            return "";
        }
        String hexStr = "";
        try {
            MessageDigest messageDigest = MessageDigest.getInstance("MD5");
            byte[] bs = messageDigest.digest(str.getBytes());
            StringBuilder hexValue = new StringBuilder();
            for (byte b : bs) {
                int val = b & 0xff;
                if (val < 16) {
                    hexValue.append("0");
                }
                hexValue.append(Integer.toHexString(val));
            }
            hexStr = hexValue.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }

        return hexStr;
    }

    /**
     * Returns only the first line. The result is "" when storage is unmounted or the file is
     * missing or unreadable.
     */
    public static String readFileLine(String fileFullPath) {
        if (!isExternalStorageMounted()) {
            return "";
        }
        try {
            InputStreamReader inputStreamReader = new InputStreamReader(new FileInputStream(new File(fileFullPath)));
            BufferedReader reader = new BufferedReader(inputStreamReader);
            try {
                String line = reader.readLine();
                return line == null ? "" : line;
            } finally {
                reader.close();
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Creates the parent directories and file as needed. The file is then truncated and holds
     * exactly str, with no newline. Failures are printed and otherwise ignored.
     */
    public static void writeFileLine(String str, String fileFullPath) {
        if (!isExternalStorageMounted()) {
            return;
        }
        try {
            File file = new File(fileFullPath);
            File dir = new File(file.getParent());
            if (!dir.exists() || !dir.isFile()) {
                dir.mkdirs();
                file.createNewFile();
            } else if (!file.exists() || !file.isFile()) {
                file.createNewFile();
            }

            BufferedOutputStream bufferedOutputStream = new BufferedOutputStream(new FileOutputStream(fileFullPath, false));
            bufferedOutputStream.write(str.getBytes());
            bufferedOutputStream.close();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * 检查外部存储是否已挂载
     *
     * @return boolean
     */
    public static boolean isExternalStorageMounted() {
        // A read-only mount reports a different state, so it counts as not mounted.
        return Environment.MEDIA_MOUNTED.equalsIgnoreCase(Environment.getExternalStorageState());
    }
}
