package com.norlelor.video.lib.framework.core.utils;

import java.net.NetworkInterface;
import java.util.Collections;

/**
 * Device helpers of the player SDK framework.
 */
public class DeviceUtils {

    /**
     * MAC address of the first interface that has one, as "aa:bb:..", or "" when none is found.
     */
    public static String getMacAddr() {
        try {
            for (NetworkInterface nif : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                byte[] mac = nif.getHardwareAddress();
                if (mac == null || mac.length == 0) {
                    continue;
                }
                StringBuilder sb = new StringBuilder();
                for (byte b : mac) {
                    if (sb.length() > 0) {
                        sb.append(':');
                    }
                    sb.append(String.format("%02x", b));
                }
                return sb.toString();
            }
        } catch (Exception e) {
            LogUtils.e("DeviceUtils", "getMacAddr ", e);
        }
        return "";
    }

    /**
     * Server time; the device clock stands for it while no server offset is known.
     */
    public static long getServerTimeMillis() {
        return System.currentTimeMillis();
    }
}
