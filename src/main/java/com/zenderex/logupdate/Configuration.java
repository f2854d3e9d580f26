/*
 * Holds a static map from ILogType codes to display labels, filled once by an instance initializer
 * in an anonymous HashMap subclass.
 */
package com.zenderex.logupdate;

import java.util.HashMap;
import java.util.Map;

public final class Configuration {
    public static final String KEY_UUID = "UUID";

    /**
     * Keys are the nine ILogType constants 0 to 8, so a lookup with any other int returns null.
     */
    public static final Map<Integer, String> mInfo = new HashMap<Integer, String>() {
        {
            this.put(ILogType.UUID, KEY_UUID);
            this.put(ILogType.VERSIONCODE, "应用版本");
            this.put(ILogType.CHANNEL, "渠道号");
            this.put(ILogType.SYSTEM_CODE, "系统版本");
            this.put(ILogType.NET_STATE, "网络状态");
            this.put(ILogType.IP, "IP地址");
            this.put(ILogType.DEVICE_INFO, "设备信息");
            this.put(ILogType.FACTORY, "厂商信息");
            this.put(ILogType.STORAGE_SPACE, "存储信息");
        }

    };


}
