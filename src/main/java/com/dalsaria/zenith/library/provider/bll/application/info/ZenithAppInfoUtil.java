/*
 * Reads app, device and network details from Android system services for the rest of the library.
 * The network helpers query ConnectivityManager's active NetworkInfo on every call, and
 * getNetWorkStatus hands mobile links to getNetWorkClass. Version and package lookups take their
 * Context from the ZenithProviderApplication singleton rather than a parameter, so that
 * application must be set up before they run. The identifier helpers fall back through several
 * sources and swallow failures, and getMacAddress keeps a static cache shared by all callers.
 */
package com.dalsaria.zenith.library.provider.bll.application.info;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.dalsaria.zenith.library.provider.bll.application.ZenithProviderApplication;
import com.dalsaria.zenith.library.provider.util.DeviceInfoUtil;

import java.net.NetworkInterface;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;

public final class ZenithAppInfoUtil {

    private static final String TAG = ZenithAppInfoUtil.class.getSimpleName();

    private ZenithAppInfoUtil() {
    }

    /**
     * 简单获取当前网络状态
     *
     * @param context
     * @return 13124: 移动网络
     * 13125：wifi
     * 13126：无网络
     */
    public static int getNetWorkSimpleStatus(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetInfo = cm.getActiveNetworkInfo();
        // A network that is still connecting counts as online here, so it yields 13125 for Wi-Fi
        // or 13124 for any other type, not 13126.
        if (activeNetInfo != null && activeNetInfo.isConnectedOrConnecting()) {
            return cm.getActiveNetworkInfo().getType() == ConnectivityManager.TYPE_WIFI ? 13125 : 13124;
        }
        return 13126;
    }

    /**
     * 获取当前网络状态
     *
     * @param context
     * @return
     */
    public static int getNetWorkStatus(Context context) {
        // Stays 0 when there is no connected network or the type is neither Wi-Fi nor mobile, and
        // a mobile type that getNetWorkClass does not recognise also gives 0, so callers cannot
        // tell these cases apart.
        int netWorkState = 0;
        // 获取手机所有连接管理对象（包括对wi-fi,net等连接的管理）
        ConnectivityManager connectivityManager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // 获取网络连接管理的对象
        NetworkInfo info = connectivityManager.getActiveNetworkInfo();
        // Unlike getNetWorkSimpleStatus, a network that is only connecting counts as no network
        // here.
        if (info != null && info.isConnected()) {
            if (info.getType() == ConnectivityManager.TYPE_WIFI) {
                netWorkState = 1;
            } else if (info.getType() == ConnectivityManager.TYPE_MOBILE) {
                // 判断3G网
                netWorkState = getNetWorkClass(context);
            }
        }
        return netWorkState;
    }

    /**
     * 获取网络状态
     *
     * @param context
     * @return
     */
    public static int getNetWorkClass(Context context) {
        // Reads the radio's data network type directly, without checking whether the active
        // connection is mobile. For example NETWORK_TYPE_HSPAP maps to 3 and NETWORK_TYPE_LTE to
        // 4, and any type not listed falls to the default and returns 0.
        int netWorkStateCode = 0;
        int networkType = ((TelephonyManager) context
                .getSystemService(Context.TELEPHONY_SERVICE)).getNetworkType();
        switch (networkType) {
            /**
             * IS95A 或 IS95B.
             */
            case TelephonyManager.NETWORK_TYPE_CDMA:
                /**
             * EDGE(2G).
             * GRPS(2.5G).
             */
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_IDEN:
            case TelephonyManager.NETWORK_TYPE_1xRTT:
                // CDMA and EDGE fall through to here together with GPRS, iDEN and 1xRTT, so all
                // five give 2.
                netWorkStateCode = 2;
                break;
                case TelephonyManager.NETWORK_TYPE_UMTS://(3G).
                case TelephonyManager.NETWORK_TYPE_EVDO_0://(3G).
                case TelephonyManager.NETWORK_TYPE_EVDO_A://(3G).
                case TelephonyManager.NETWORK_TYPE_HSDPA://(3G).
                case TelephonyManager.NETWORK_TYPE_HSPA://(3G).
                case TelephonyManager.NETWORK_TYPE_HSUPA://(3G).
                case TelephonyManager.NETWORK_TYPE_EVDO_B://(3G).
                case TelephonyManager.NETWORK_TYPE_EHRPD://(3G).
                case TelephonyManager.NETWORK_TYPE_HSPAP://(3G).
                netWorkStateCode = 3;
                break;
                /**
                 * LTE.
                 */
                case TelephonyManager.NETWORK_TYPE_LTE://(4G).
                netWorkStateCode = 4;
                break;
            default:
                break;
        }
        return netWorkStateCode;
    }

    /**
     * 是否为wifi连接
     *
     * @param context
     * @return
     */
    public static boolean isWifi(Context context) {
        // 获取手机所有连接管理对象（包括对wi-fi,net等连接的管理）
        ConnectivityManager connectivityManager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // 获取网络连接管理的对象
        NetworkInfo info = connectivityManager.getActiveNetworkInfo();
        // Only the type is checked, not the connection state, so an active Wi-Fi entry returns
        // true even while it is only connecting.
        if (info != null) {
            if (info.getType() == ConnectivityManager.TYPE_WIFI) {
                return true;
            }
        }
        return false;
    }

    /**
     * 当前是否有网络
     */
    public static boolean hasNetwork(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetInfo = cm.getActiveNetworkInfo();
        return activeNetInfo != null && activeNetInfo.isConnectedOrConnecting();
    }

    /**
     * 获得应用的版本名
     *
     * @return
     */
    public static String getVersionName() {
        // Stays "0" only when the package manager cannot find this app's own package, in which
        // case the exception is printed and swallowed.
        String versionName = "0";
        try {
            Context context = ZenithProviderApplication.getInstance().getApplication();
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(),
                    0);
            versionName = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return versionName;
    }

    /**
     * 获得应用的版本号
     *
     * @return
     */
    public static int getVersionCode() {
        // Falls back to 0 in the same way as getVersionName falls back to "0".
        int versionCode = 0;
        try {
            Context context = ZenithProviderApplication.getInstance().getApplication();
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(),
                    0);
            versionCode = packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return versionCode;
    }

    /**
     * 获取CPU型号
     *
     * @return
     */
    public static String getCPU() {
        // API 21 added SUPPORTED_ABIS, which is ordered by preference, so its first entry is the
        // primary ABI. Older releases only have CPU_ABI.
        return Build.VERSION.SDK_INT < 21 ? Build.CPU_ABI : Build.SUPPORTED_ABIS[0];
    }

    @SuppressLint("HardwareIds") public static String getDeviceIMEI(Context context) {
        String deviceIMEI = null;
        // If getDeviceId throws, for example without phone-state permission, the ANDROID_ID
        // fallback is used instead.
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            deviceIMEI = tm.getDeviceId();
        } catch (Throwable e) {
        }
        try {
            // A value of zero or one character is treated as missing, so an empty ID also falls
            // back to ANDROID_ID.
            if (deviceIMEI == null || deviceIMEI.length() <= 1) {
                deviceIMEI = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            }
        } catch (Throwable e) {
        }
        // "Unknown" is used only when both sources fail or give null, so the result is never null.
        if (deviceIMEI == null) {
            deviceIMEI = "Unknown";
        }

        return deviceIMEI;
    }

    /**
     * 该应用是否存在
     *
     * @param pkgName
     * @return
     */
    public static boolean isPackageInstalled(String pkgName) {
        // Builds the full, unfiltered list on every call, which means one package manager query
        // per check, and matches the name exactly.
        List<String> pkgs = getAllInstalledPackage(false, null);
        return pkgs.contains(pkgName);
    }

    /**
     * 获取已安装应用的 packageName
     *
     * @param isSystemPackage 是否过滤系统应用
     * @return
     */
    public static List<String> getAllInstalledPackage(boolean isSystemPackage,
            List<String> blacklistInstalledPackage) {
        // Flags 0 requests no extra details; only packageName and applicationInfo are read below.
        List<PackageInfo> info = ZenithProviderApplication.getInstance().getApplication().getPackageManager()
                .getInstalledPackages(0);

        List<String> pkgs = new ArrayList<>();
        if (info != null) {
            int size = info.size();
            for (int i = 0; i < size; i++) {
                // Despite the parameter name, true means system apps are skipped. A package is
                // kept when the parameter is false or its FLAG_SYSTEM bit is clear.
                if (!isSystemPackage || (info.get(i).applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 0) {
                    String pkgName = info.get(i).packageName;
                    // A null blacklist keeps every name. Otherwise names are compared with
                    // List.contains, so matching is exact and case-sensitive.
                    if (blacklistInstalledPackage == null || !blacklistInstalledPackage.contains(pkgName)) {
                        pkgs.add(pkgName);
                    }
                }
            }
        }
        return pkgs;
    }

    /**
     * 获取包名对应的信息
     */
    public static PackageInfo getPackageInfo(String pkgName) {
        PackageManager pm = ZenithProviderApplication.getInstance().getApplication().getPackageManager();
        PackageInfo pi = null;
        try {
            // When pkgName is not installed, the stack trace is printed and null is returned.
            pi = pm.getPackageInfo(pkgName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return pi;
    }

    /**
     * Process-wide cache for getMacAddress. A null or empty value means nothing is cached yet, so
     * lookups repeat on each call until a cached source succeeds.
     */
    private static String macAddress = null;

    @SuppressLint({"NewApi", "HardwareIds"}) public static String getMacAddress(Context context) {
        // The order is the cache, then eth0, then wlan0 on API 23 and above while a network is
        // present, else WifiManager. Only the eth0 result and, below API 23, the WifiManager
        // result are stored in the cache.
        if (!TextUtils.isEmpty(macAddress)) {
            return macAddress;
        } else {
            // The eth0 result is written straight into the cache, so a device without eth0 leaves
            // the cache null.
            macAddress = getLocalEthernetMacAddress();
            if (!TextUtils.isEmpty(macAddress)) {
                return macAddress;
            }
            try {
                String current = DeviceInfoUtil.getCurrentNetworkType(context);
                // Below API 23 the WifiManager branch runs whether or not a network is present. On
                // API 23 and above it runs only when the network type reads "0".
                if (!"0".equals(current) && (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)) { //判断是否以连接网络
                    byte[] b = null;
                    NetworkInterface anInterface = NetworkInterface.getByName("wlan0");
                    if (anInterface != null) {
                        b = anInterface.getHardwareAddress();
                        if (b != null && b.length > 0) {
                            StringBuilder buf = new StringBuilder();
                            for (byte aB : b) {
                                // Formatter prints a negative byte as its unsigned value, so -86
                                // becomes "AA:". This path gives upper-case hex, while the eth0
                                // path gives lower case.
                                buf.append(String.format("%02X:", aB));
                            }
                            if (buf.length() > 0) {
                                // Drops the trailing colon left by the loop, so six bytes give a
                                // form like "AA:BB:CC:DD:EE:FF".
                                buf.deleteCharAt(buf.length() - 1);
                            }
                            // The wlan0 address is returned without being cached, so the next call
                            // repeats the lookup.
                            return buf.toString();
                        }
                    }
                } else { //通过WiFiManager获取MacAddress
                    WifiManager wifi = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
                    if (null != wifi) {
                        WifiInfo info = wifi.getConnectionInfo();
                        if (null != info) {
                            String wifiMac = info.getMacAddress();
                            if (null != wifiMac && wifiMac.length() > 0) {
                                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                                    macAddress = wifiMac;
                                }
                                return wifiMac;
                            }
                        }
                    }
                }
            } catch (Throwable e) {
            }
            // Reached when every source failed or threw, so the caller gets an empty string rather
            // than null.
            return "";
        }
    }

    /**
     * 获取以太网的MacAddress
     */
    private static String getLocalEthernetMacAddress() {
        String mac = null;
        try {
            String Name;
            // Interfaces are matched by display name, and the first one named exactly "eth0" ends
            // the loop. Any exception, including a null hardware address reaching convertToMac,
            // leaves the result null because mac is only assigned after conversion returns.
            Enumeration<NetworkInterface> netInterfaces = NetworkInterface.getNetworkInterfaces();
            while (netInterfaces != null && netInterfaces.hasMoreElements()) {
                NetworkInterface nif = netInterfaces.nextElement();
                Name = nif.getDisplayName();
                if (Name != null && "eth0".equals(Name)) {
                    //获取硬件地址
                    byte[] macBytes = nif.getHardwareAddress();
                    mac = convertToMac(macBytes);
                    if (mac.startsWith("0:")) {
                        mac = "0" + mac;
                    }
                    break;
                }
            }
        } catch (Throwable t) {
        }
        return mac;
    }

    /**
     * 根据字节数组转换成mac字符串
     */
    private static String convertToMac(byte[] macBytes) throws Throwable {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < macBytes.length; i++) {
            // Java bytes are signed, so each one widens to an int from -128 to 127 and is sorted
            // into three ranges. For example 5 becomes "05", 26 becomes "1a", and -86 becomes 256
            // - 86 = 170, which is "aa".
            int iMac = macBytes[i];
            if (iMac >= 0 && iMac < 16) {
                sb.append('0').append(Integer.toHexString(iMac));
            } else if (iMac >= 16) {
                sb.append(Integer.toHexString(iMac));
            } else {
                // 负数字节转为无符号值
                iMac = 256 + iMac;
                sb.append(Integer.toHexString(iMac));
            }
            // Colons go only between bytes, so {0, 26, -86} gives "00:1a:aa".
            if (i != macBytes.length - 1) {
                sb.append(':');
            }
        }
        return sb.toString();
    }
}
