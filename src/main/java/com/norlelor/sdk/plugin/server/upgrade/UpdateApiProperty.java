/*
 * Keeps one shared map of string properties, keyed by the constants below, filled through
 * putString and read whole via getPropertyMap.
 */
package com.norlelor.sdk.plugin.server.upgrade;

import java.util.HashMap;
import java.util.Map;

public class UpdateApiProperty {
    public static final String KEY_APKVER = "apkVer";
    public static final String KEY_ARMTYPE = "armType";
    public static final String KEY_AUTH = "Authorization";
    public static final String KEY_CHIP = "chip";
    public static final String KEY_MEM = "mem";
    public static final String KEY_OPVER = "opVer";
    public static final String KEY_PLATFORMMODEL = "platformModel";
    public static final String KEY_PRODUCTMODEL = "productModel";
    public static final String KEY_SDKVER = "sdkVer";
    public static UpdateApiProperty sInstance = null;
    /**
     * Returned as is by getPropertyMap, so callers see later puts.
     */
    public final Map<String, String> mPropertyMap = new HashMap();

    /**
     * Creates the instance on first call; later calls return that same object, so all callers
     * share one map.
     */
    public static UpdateApiProperty getInstance() {
        if (sInstance == null) {
            sInstance = new UpdateApiProperty();
        }
        return sInstance;
    }

    public Map<String, String> getPropertyMap() {
        return this.mPropertyMap;
    }

    /**
     * An existing key has its earlier value replaced.
     */
    public void putString(String key, String value) {
        this.mPropertyMap.put(key, value);
    }
}
