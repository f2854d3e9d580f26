/*
 * Reads a device MAC address as text. It either finds a network interface by name and formats its
 * hardware bytes as colon-separated uppercase hex, or, on Android before M, asks WifiManager.
 * Failures are logged and become an empty string, so callers test for empty rather than null.
 */
package com.lanvezo.ott.contentsdk.h;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.wifi.WifiManager;
import android.os.Build;

import com.lanvezo.ott.helper.SdkLog;

import java.net.NetworkInterface;
import java.util.Enumeration;

public class MacUtils {
    public static final char[] HEX_DIGITS = "0123456789ABCDEF".toCharArray();

    /**
     * Matches interface names case-insensitively, so "ETH0" finds eth0. The first match is
     * returned, and an unmatched name or any exception during the lookup gives "".
     */
    public static String getMacAddressByInterface(String interfaceName) {
        if (interfaceName == null || interfaceName.isEmpty()) {
            return "";
        }
        try {
            Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces();
            while (en.hasMoreElements()) {
                NetworkInterface intf = en.nextElement();
                if (intf == null) {
                    continue;
                }
                if (intf.getName().equalsIgnoreCase(interfaceName)) {
                    byte[] mac = intf.getHardwareAddress();
                    return bytesToHex(mac);
                }
            }
        } catch (Exception e) {
            SdkLog.error("BesTVContent", "[MacUtils.getMacAddress]", e);
        }
        return "";
    }

    public static String bytesToHex(byte[] bytes) {
        // Each byte takes two hex digits plus a colon, except the last, which has no trailing
        // separator. Six bytes give 17 characters, e.g. 00:1A:2B:3C:4D:5E.
        char[] hexChars = new char[3 * bytes.length - 1];
        for (int j = 0; j < bytes.length; j++) {
            // Masking with 0xFF makes a negative byte such as -1 read as 255, so both nibble
            // indexes stay within 0..15 and it prints as "FF".
            int v = bytes[j] & 0xFF;
            hexChars[3 * j] = HEX_DIGITS[v >>> 4];
            hexChars[3 * j + 1] = HEX_DIGITS[v & 0x0F];
            if (j < (bytes.length - 1)) {
                hexChars[3 * j + 2] = ':';
            }
        }
        return new String(hexChars);
    }

    public static String getEthernetMacAddress() {
        return getMacAddressByInterface("eth0");
    }

    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static String getWifiMacAddress(Context context) {
        // From Android M on, the address comes from the wlan0 interface instead of WifiManager.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return getMacAddressByInterface("wlan0");
        }
        WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService
                (Context.WIFI_SERVICE);
        String mac = null;
        try {
            mac = wifiManager.getConnectionInfo().getMacAddress();
        } catch (Exception e) {
            SdkLog.error("BesTVContent", "[MacUtils.getWifiMacAddress]", e);
        }
        if ((mac == null) || mac.isEmpty()) {
            return "";
        }
        return mac;
    }
}
