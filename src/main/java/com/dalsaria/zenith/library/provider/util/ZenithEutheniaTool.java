/*
 * Builds device and app identifiers and gathers device facts such as IMEI, model, MAC address,
 * process name and connectivity. The identifier methods pick the first non-empty source among
 * IMEI, Android ID and MAC, then hash it through ZenithEutheniaMD5Util. The app identifiers add
 * the package name, the ad manager key and a channel suffix, then hash again. MAC lookup uses a
 * static cache, then eth0, then Wi-Fi or wlan0, and every result is normalised by checkMac.
 * Several methods use DalsariaAdManager's application context, so that manager must already hold
 * one.
 */
package com.dalsaria.zenith.library.provider.util;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.ActivityManager;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.widget.Toast;

import com.dalsaria.euthenia.manager.DalsariaAdManager;

import java.io.File;
import java.io.IOException;
import java.net.NetworkInterface;
import java.util.Enumeration;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 描述：中级工具类
 */
public final class ZenithEutheniaTool {

    private static final String TAG = ZenithEutheniaTool.class.getSimpleName();

    /**
     * Static cache shared by all callers of getMacAddress; a non-empty value makes later calls
     * skip the interface and Wi-Fi lookups.
     */
    private static String macAddress = null;

    private ZenithEutheniaTool() {
    }

    @SuppressLint("HardwareIds")
    @TargetApi(3)
    private static String generateDeviceId2(Context context) {
        // Mixes several sources into one hash: IMEI plus MAC plus hashed Android ID, else MAC plus
        // hashed Android ID, else the raw Android ID, else the MAC alone. Any throwable falls back
        // to hashing the MAC.
        String uuid = "";
        try {
            if (!TextUtils.isEmpty(getIMEI(context))) {
                uuid = ZenithEutheniaMD5Util.getInstance().md5(getIMEI(context) + getMacAddress(context) + getAndroidId(context));
            } else if (!TextUtils.isEmpty(getMacAddress(context))) {
                uuid = ZenithEutheniaMD5Util.getInstance().md5(getMacAddress(context) + getAndroidId(context));
            } else if (!TextUtils.isEmpty(Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID))) {
                uuid = ZenithEutheniaMD5Util.getInstance().md5(Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID));
            } else {
                uuid = ZenithEutheniaMD5Util.getInstance().md5(getMacAddress(context));
            }
        } catch (Throwable ignored) {
            uuid = ZenithEutheniaMD5Util.getInstance().md5(getMacAddress(context));
        }
        return uuid;
    }

    @SuppressLint("HardwareIds")
    public static String generateDeviceId(Context context) {
        // Hashes a single source, in this order: IMEI, then raw Android ID, then MAC. If anything
        // throws, the empty string is returned, not a hash.
        String uuid = "";
        try {
            if (!TextUtils.isEmpty(getIMEI(context))) {
                uuid = ZenithEutheniaMD5Util.getInstance().md5(getIMEI(context));
            } else if (!TextUtils.isEmpty(Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID))) {
                uuid = ZenithEutheniaMD5Util.getInstance().md5(Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID));
            } else {
                uuid = ZenithEutheniaMD5Util.getInstance().md5(getMacAddress(context));
            }
        } catch (Throwable ignored) {
        }
        return uuid;
    }

    @SuppressLint({"NewApi", "HardwareIds"})
    public static String getAndroidId(Context context) {
        return ZenithEutheniaMD5Util.getInstance().md5(Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID));
    }

    /**
     * Hashes the device id, package name and ad manager key, plus a suffix for two named channels.
     * It uses generateDeviceId, so its result differs from generateAppId2 on the same device and
     * the two must not be compared.
     */
    public static String generateAppId(Context context) {
        String uuid;
        if (DalsariaAdManager.getInstance().getChannel().equals("alidb")) {
            uuid = generateDeviceId(context) + context.getPackageName() + DalsariaAdManager.getInstance().getKey() + "yunos";
        } else if (DalsariaAdManager.getInstance().getChannel().equals("aligamedb")) {
            uuid = generateDeviceId(context) + context.getPackageName() + DalsariaAdManager.getInstance().getKey() + "aligamedb";
        } else {
            uuid = generateDeviceId(context) + context.getPackageName() + DalsariaAdManager.getInstance().getKey();
        }

        return ZenithEutheniaMD5Util.getInstance().md5(uuid);
    }

    /**
     * Same layout as generateAppId, but built on the multi-source generateDeviceId2.
     */
    public static String generateAppId2(Context context) {
        String uuid = "";
        switch (DalsariaAdManager.getInstance().getChannel()) {
            case "alidb":
                uuid = generateDeviceId2(context) + context.getPackageName() + DalsariaAdManager.getInstance().getKey() + "yunos";
                break;
            case "aligamedb":
                uuid = generateDeviceId2(context) + context.getPackageName() + DalsariaAdManager.getInstance().getKey() + "aligamedb";
                break;
            default:
                uuid = generateDeviceId2(context) + context.getPackageName() + DalsariaAdManager.getInstance().getKey();
                break;
        }
        return ZenithEutheniaMD5Util.getInstance().md5(uuid);
    }


    public static String getIMEI(Context context) {
        // Returns "" rather than null when the service is missing, the id is null or empty, the id
        // has more than 25 non-space characters, or the call throws (for example a
        // SecurityException without phone-state permission).
        String result = "";
        try {
            TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            if (manager != null) {
                result = manager.getDeviceId();
                if ((result == null) || (result.length() <= 0) || (result.replace(" ", "").length() > 25))
                    result = "";
            }
        } catch (Throwable e) {
            result = "";
        }
        return result;
    }

    public static String getDeviceName() {
        // Build.MODEL normalised so callers never receive null.
        String result = Build.MODEL;
        if (result == null || result.isEmpty())
            result = "";
        return result;
    }

    /**
     * 获取有线网的马甲地址
     *
     * @return, String
     */
    private static String getLocalEthernetMacAddress() {
        // Returns the first interface whose display name is exactly "eth0". A null hardware
        // address makes convertToMac throw, and the catch turns that into "".
        String mac = "";
        try {
            Enumeration enumeration = NetworkInterface.getNetworkInterfaces();
            while (enumeration != null && enumeration.hasMoreElements()) {
                NetworkInterface nif = (NetworkInterface) enumeration.nextElement();
                String name = nif.getDisplayName();
                if (name != null) {
                    if ("eth0".equals(name)) {
                        byte[] address = nif.getHardwareAddress();
                        mac = convertToMac(address);
                        if (mac.startsWith("0:")) {
                            mac = "0" + mac;
                            Toast.makeText(DalsariaAdManager.getInstance().getApplicationContext(), "\"0\" + mac", Toast.LENGTH_LONG).show();
                        }
                        return mac;
                    }
                }
            }
        } catch (Throwable e) {
        }
        return "";
    }

    /**
     * Writes lowercase hex joined by ':'. Negative bytes are shifted into 0..255, so -1 becomes -1
     * + 256 = 255 = "ff". A byte of 5 is padded to "05".
     */
    private static String convertToMac(byte[] byte_array) throws Throwable {
        StringBuilder str_builder = new StringBuilder();
        for (int i = 0; i < byte_array.length; i++) {
            int byte_element = byte_array[i];
            if (byte_element >= 0 && byte_element <= 0x10) {
                str_builder.append('0').append(Integer.toHexString(byte_element));
            } else if (byte_element > 0x10) {
                str_builder.append(Integer.toHexString(byte_element));
            } else {
                byte_element = byte_element + 256;
                str_builder.append(Integer.toHexString(byte_element));
            }
            if (i != byte_array.length - 1) {
                str_builder.append(':');
            }
        }
        return str_builder.toString();
    }

    /**
     * Lookup order is the cache, then eth0, then WifiManager. Only the eth0 branch and, below API
     * 23, the Wi-Fi branch write the cache. The result always passes through checkMac, so it is
     * never null.
     */
    @SuppressLint({"NewApi", "HardwareIds"})
    public static String getMacAddress(Context context) {
        // This local shadows the static cache, so the cache is reached only through the
        // class-qualified name.
        String macAddress = "";
        if (!TextUtils.isEmpty(ZenithEutheniaTool.macAddress)) {
            macAddress = ZenithEutheniaTool.macAddress;
        } else if (!TextUtils.isEmpty(ZenithEutheniaTool.macAddress = getLocalEthernetMacAddress())) {
            macAddress = ZenithEutheniaTool.macAddress;
        } else {
            try {
                // Uses WifiManager when the network type reports "0" or the API level is below 23;
                // otherwise it reads wlan0 directly. Because the cache is written only below 23,
                // newer devices repeat this lookup on each call.
                if ("0".equals(DeviceInfoUtil.getCurrentNetworkType(context)) || Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                    WifiManager wifiMgr = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
                    WifiInfo wifiInfo = wifiMgr.getConnectionInfo();
                    macAddress = "";
                    if ((wifiInfo != null) && (!TextUtils.isEmpty(wifiInfo.getMacAddress()))) {
                        macAddress = wifiInfo.getMacAddress();
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                            ZenithEutheniaTool.macAddress = macAddress;
                        }
                    }
                } else {
                    macAddress = getMacFromWlan();
                }
            } catch (Throwable e) {
            }
        }

        return checkMac(macAddress);
    }

    public static String getMacFromWlan() {
        String macAddress = "";
        try {
            // Formats as uppercase hex with %02X. A byte argument prints as its unsigned two-digit
            // form, so {0x0A, -1} becomes "0A:FF". The trailing ':' is then removed.
            NetworkInterface nif = NetworkInterface.getByName("wlan0");
            if (nif != null) {
                byte[] macBytes = nif.getHardwareAddress();
                if (macBytes != null && macBytes.length > 0) {
                    StringBuilder sb = new StringBuilder();
                    for (byte b : macBytes) {
                        sb.append(String.format("%02X:", b));
                    }
                    if (sb.length() > 0) {
                        sb.deleteCharAt(sb.length() - 1);
                    }
                    macAddress = sb.toString();
                }
            }
        } catch (Throwable ignore) {
        }
        return macAddress;
    }

    public static String checkMac(String s) {
        // Six two-digit hex groups, in either case, pass through unchanged. Anything else is
        // rebuilt group by group.
        if (TextUtils.isEmpty(s)) {
            s = "";
        } else {
            if (!isRegularRptCode(s)) {
                // split drops trailing empty pieces, so a trailing ':' adds no group, while empty
                // inner pieces become "00".
                String[] mStartDate = s.split(":");
                StringBuffer stringBuffer = new StringBuffer();
                boolean flag = true;
                for (String item : mStartDate) {
                    String subItem = item;
                    // Groups longer than two characters keep their last two, one-character groups
                    // get a leading 0. For example "0:1a:2b3" becomes "00:1a:b3".
                    if (item.length() > 2) {
                        subItem = item.substring(item.length() - 2, item.length());
                    } else if (item.length() == 1) {
                        subItem = "0" + item;
                    } else if (item.length() == 0) {
                        subItem = "00";
                    }
                    if (flag) {
                        flag = false;
                    } else {
                        stringBuffer.append(':');
                    }
                    stringBuffer.append(subItem);
                }
                s = stringBuffer.toString();
            }
        }
        return s;
    }

    private static boolean isRegularRptCode(String s) {
        // matches() requires the whole string to fit, so longer or shorter addresses fail and go
        // to normalisation.
        Pattern p = Pattern.compile("[0-9a-fA-F]{2}:[0-9a-fA-F]{2}:[0-9a-fA-F]{2}:[0-9a-fA-F]{2}:[0-9a-fA-F]{2}:[0-9a-fA-F]{2}");
        Matcher m = p.matcher(s);
        return m.matches();
    }

    public static String getCurrentProcessName() {
        // Finds the running-process entry whose pid is this process's pid. If none matches, it
        // returns "".
        int pid = android.os.Process.myPid();
        String processName = "";
        ActivityManager manager = (ActivityManager) DalsariaAdManager.getInstance().getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningAppProcessInfo process : manager.getRunningAppProcesses()) {
            if (process.pid == pid) {
                processName = process.processName;
                break;
            }
        }
        return processName;
    }

    public static boolean isConnectedToInternet() {
        // Reports only that the active network is connected, not that a remote host is reachable.
        // Any throwable yields false.
        boolean ret = false;
        try {
            ConnectivityManager cm = (ConnectivityManager) DalsariaAdManager.getInstance().getApplicationContext()
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = cm.getActiveNetworkInfo();
            if (info != null && info.isConnected()) {
                ret = true;
            }
        } catch (Throwable ignored) {
        }
        return ret;
    }

    @Nullable
    public static File createFile(String rootPath, String fileName) throws Throwable {
        // Creates the root directories if needed. It returns the existing file, or a newly created
        // and writable one. It returns null when the directories cannot be made, creation fails or
        // throws IOException, or the new file is not writable. An existing file is returned
        // without a writability check.
        File resultFile = null;
        File rootFile = new File(rootPath);
        if (rootFile.exists() || rootFile.mkdirs()) {
            boolean isFileCreat = false;
            File newFile = new File(rootFile, fileName);
            if (!newFile.exists()) {
                try {
                    isFileCreat = newFile.createNewFile();
                    if (!newFile.canWrite()) {
                        return null;
                    }
                } catch (IOException e) {
                }
            } else {
                isFileCreat = true;
            }
            if (isFileCreat) {
                resultFile = newFile;
            }
        }
        return resultFile;
    }

}
