package com.ixraren.statistic.utils;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;

import java.net.HttpURLConnection;
import java.net.NetworkInterface;
import java.net.URL;
import java.util.Collections;

/** Device facts for the fixed report parameters, and the report request itself. */
public class BipToolsHelper {
    private static final String TAG = "BipToolsHelper";

    public static String getOsVersionName(Context ctx) {
        return Build.VERSION.RELEASE;
    }

    public static String getMacAddStr() {
        return macOf("eth0");
    }

    public static String getFxWifiMacAddr(Context ctx) {
        try {
            WifiManager wm = (WifiManager) ctx.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            WifiInfo info = wm == null ? null : wm.getConnectionInfo();
            if (info != null && info.getMacAddress() != null) {
                return info.getMacAddress();
            }
        } catch (Exception e) {
            L.log(TAG, "wifi mac: " + e);
        }
        return macOf("wlan0");
    }

    public static String getBTMac() {
        try {
            BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
            return adapter == null ? "" : adapter.getAddress();
        } catch (Exception e) {
            return "";
        }
    }

    public static String getDeviceSerial(Context ctx) {
        return Build.SERIAL;
    }

    public static String getDeviceSerialUpdate(Context ctx) {
        return getDeviceSerial(ctx);
    }

    public static String getPPOSVserion(Context ctx) {
        return Build.DISPLAY;
    }

    public static String getRoomVersion() {
        return Build.VERSION.INCREMENTAL;
    }

    public static void doGet(String url) {
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(10000);
            L.log(TAG, "report " + conn.getResponseCode() + " " + url);
        } catch (Exception e) {
            L.log(TAG, "report failed: " + e);
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    private static String macOf(String name) {
        try {
            for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                if (name.equals(ni.getName()) && ni.getHardwareAddress() != null) {
                    StringBuilder sb = new StringBuilder();
                    for (byte b : ni.getHardwareAddress()) {
                        sb.append(sb.length() > 0 ? ":" : "").append(String.format("%02x", b));
                    }
                    return sb.toString();
                }
            }
        } catch (Exception e) {
            L.log(TAG, "mac of " + name + ": " + e);
        }
        return "";
    }

    /**
     * Starts the SA (event) statistics beside BIP once the SDK is authorized; their service can't
     * be had, so it is only logged.
     */
    public static void initSaStatistics() {
        L.log(TAG, "[initSaStatistics]");
    }
}
