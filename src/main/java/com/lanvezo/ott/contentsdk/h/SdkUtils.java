/*
 * Helpers for request signing, app version lookup and picking a device MAC address. The signature
 * sorts parameter names, joins the non-empty pairs as name=value with '&', appends the app key,
 * and returns the MD5 of that UTF-8 string as 32 uppercase hex digits. The MAC helper tries
 * Ethernet, then Wi-Fi, then a fixed all-zero address, so it never returns empty.
 */
package com.lanvezo.ott.contentsdk.h;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.lanvezo.ott.helper.SdkLog;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class SdkUtils {
    public static final char[] HEX_DIGITS = "0123456789ABCDEF".toCharArray();

    /**
     * Returns "" when appKey or the map is empty, and null if MD5 is unavailable. Example: {b=2,
     * a=1, c=""} with key k sorts to a, b, c, skips c for its empty value and hashes "a=1&b=2k".
     * If every value is empty, only the key itself is hashed.
     */
    public static String generateParameterSign(String appKey, Map<String, String> parameters) {
        if (appKey == null || appKey.isEmpty()) {
            SdkLog.warn("BesTVContent", "[Utils.generateParameterSign] appKey is empty");
            return "";
        }
        if (parameters.isEmpty()) {
            SdkLog.warn("BesTVContent", "[Utils.generateParameterSign] parameters is empty");
            return "";
        }
        StringBuilder sb = new StringBuilder();
        List<String> names = new ArrayList<>(parameters.keySet());
        Collections.sort(names);
        int size = names.size();
        for (int i = 0; i < size; i++) {
            String name = names.get(i);
            String value = parameters.get(name);
            if (name == null || name.isEmpty() || value == null || value.isEmpty()) {
                continue;
            }
            sb.append(name).append("=").append(value).append("&");
        }
        String data = sb.toString();
        // Removes just the final '&' left by the loop; data and sb have the same length at this
        // point, so sb.length() - 1 cuts one character.
        if (data.endsWith("&")) {
            data = data.substring(0, sb.length() - 1);
        }
        data += appKey;
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] digestResult = digest.digest(data.getBytes(StandardCharsets.UTF_8));
            return bytesToHex(digestResult);
        } catch (Exception e) {
            SdkLog.warn("BesTVContent", "[Utils.generateParameterSign]", e);
        }
        return null;
    }

    public static String getPackageVersionName(Context context) {
        PackageManager manager = context.getPackageManager();
        String pkgName = context.getPackageName();
        String versionName = "";
        try {
            // Flags 0 request only the basic package info; if the package is not found, the method
            // returns "".
            PackageInfo info = manager.getPackageInfo(pkgName, 0);
            versionName = info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            SdkLog.error("BesTVContent", "[Utils.getPackageVersionName]", e);
        }
        return versionName;
    }

    public static String bytesToHex(byte[] bytes) {
        // Two hex digits per byte and no separators, so a 16-byte MD5 digest becomes 32
        // characters.
        char[] hexChars = new char[2 * bytes.length];
        for (int j = 0; j < bytes.length; j++) {
            int v = bytes[j] & 0xFF;
            hexChars[2 * j] = HEX_DIGITS[v >>> 4];
            hexChars[2 * j + 1] = HEX_DIGITS[v & 0x0F];
        }
        return new String(hexChars);
    }

    public static String getDeviceMacAddress(Context context) {
        // Ethernet wins over Wi-Fi when both interfaces report an address.
        String mac = MacUtils.getEthernetMacAddress();
        if (mac.isEmpty()) {
            mac = MacUtils.getWifiMacAddress(context);
        }
        if (mac == null || mac.isEmpty()) {
            // 获取不到时，给一个固定值
            return "00:00:00:00:00:00";
        }
        return mac;
    }
}
