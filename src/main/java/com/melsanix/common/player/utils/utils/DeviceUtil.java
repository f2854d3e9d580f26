package com.melsanix.common.player.utils.utils;

import android.content.Context;

import java.net.NetworkInterface;
import java.util.Collections;

/**
 * Device identity of the MelsaNix player.
 */
public class DeviceUtil {

    /**
     * MAC of the first interface that has one, "aa:bb:cc:dd:ee:ff", or "" when there is none.
     */
    public static String getAddressMAC(Context context) {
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
        } catch (Exception ignored) {
        }
        return "";
    }
}
